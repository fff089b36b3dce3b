package nl.cynevo.t4.exception

/**
 * A call that needs CynevoServices.init (its preferences) came before it.
 */
class SdkNotInitializedException : IllegalStateException(
    "The SDK is not initialized. Call CynevoServices.init first"
)

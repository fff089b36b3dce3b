package network.api

/**
 * What went wrong in a call. The callers pass these as codes counted from 1 in this order
 * (2 = Unauthorized, 8 = RemoteConfig, 9 = SignInSetup, 10 = SignIn, 11 = SignInCancelled).
 */
enum class ApiErrorType {
  /** Nothing below fits. */
  Unknown,
  /** No signed-in account or valid token (sign-in, or HTTP 401/403). */
  Unauthorized,
  /** The server could not be reached. */
  Network,
  /** The server did not answer in time. */
  Timeout,
  /** HTTP 5xx. */
  Server,
  /** Any other HTTP error status: the server refused the request. */
  Request,
  /** The body could not be read. */
  Parse,
  /** The remote configuration could not be fetched. */
  RemoteConfig,
  /** The sign-in client could not be created. */
  SignInSetup,
  /** The interactive sign-in failed. */
  SignIn,
  /** The user cancelled the interactive sign-in. */
  SignInCancelled
}

/*
 * Wraps a configuration parse failure and keeps the original exception as its cause.
 */
package nl.cynevo.t4.exception

class InvalidConfigurationException(exception: Exception) : Exception(
        "Failed to parse configuration file. Make sure you use a valid configuration file with schema version 2",
        exception
)

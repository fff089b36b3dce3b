/*
 * Status with an optional error: 1 is posted on success, 2 on failure.
 */
package app.repository

import network.api.ApiError

class AuthState(val status: Int, val error: ApiError?)

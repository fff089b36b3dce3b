/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. The result of a sign-in.
 */
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    /** The access token, a JWT whose payload carries the user's claims. */
    String getAccessToken();

    IAccount getAccount();
}

/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. A signed-in account.
 */
package com.microsoft.identity.client;

public interface IAccount {
    /** The account's id: the user's object id, the policy and the tenant. */
    String getId();

    /** The raw ID token (a JWT) of the account's last sign-in. */
    String getIdToken();
}

/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. How the sign-in page treats a
 * user who is already signed in (the stand-in always shows its page).
 */
package com.microsoft.identity.client;

public enum Prompt {
    LOGIN,
    WHEN_REQUIRED
}

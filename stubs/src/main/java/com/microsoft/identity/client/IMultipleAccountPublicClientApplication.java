/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. A client application that keeps
 * several signed-in accounts.
 */
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IMultipleAccountPublicClientApplication extends IPublicClientApplication {
    PublicClientApplicationConfiguration getConfiguration();

    void getAccounts(LoadAccountsCallback callback);

    void acquireToken(AcquireTokenParameters parameters);

    void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters);

    void removeAccount(IAccount account, RemoveAccountCallback callback);

    interface RemoveAccountCallback {
        void onRemoved();

        void onError(MsalException exception);
    }
}

/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. What a token request without user
 * interaction asks for.
 */
package com.microsoft.identity.client;

import java.util.List;

public final class AcquireTokenSilentParameters {
    final List<String> scopes;
    final SilentAuthenticationCallback callback;
    final IAccount account;
    final String authority;

    private AcquireTokenSilentParameters(Builder builder) {
        scopes = builder.scopes;
        callback = builder.callback;
        account = builder.account;
        authority = builder.authority;
    }

    public static final class Builder {
        private List<String> scopes;
        private SilentAuthenticationCallback callback;
        private IAccount account;
        private String authority;

        public Builder withScopes(List<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder withCallback(SilentAuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder forAccount(IAccount account) {
            this.account = account;
            return this;
        }

        public Builder fromAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        public AcquireTokenSilentParameters build() {
            return new AcquireTokenSilentParameters(this);
        }
    }
}

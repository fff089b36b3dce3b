/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. What every token request asks
 * for: the scopes, the account and the authority.
 */
package com.microsoft.identity.client;

import java.util.List;

public abstract class TokenParameters {
    final List<String> scopes;
    final IAccount account;
    final String authority;

    TokenParameters(Builder<?> builder) {
        scopes = builder.scopes;
        account = builder.account;
        authority = builder.authority;
    }

    public abstract static class Builder<B extends Builder<B>> {
        private List<String> scopes;
        private IAccount account;
        private String authority;

        abstract B self();

        public B withScopes(List<String> scopes) {
            this.scopes = scopes;
            return self();
        }

        public B forAccount(IAccount account) {
            this.account = account;
            return self();
        }

        public B fromAuthority(String authority) {
            this.authority = authority;
            return self();
        }
    }
}

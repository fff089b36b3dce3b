/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. What a token request without user
 * interaction asks for.
 */
package com.microsoft.identity.client;

public final class AcquireTokenSilentParameters extends TokenParameters {
    final SilentAuthenticationCallback callback;

    private AcquireTokenSilentParameters(Builder builder) {
        super(builder);
        callback = builder.callback;
    }

    public static final class Builder extends TokenParameters.Builder<Builder> {
        private SilentAuthenticationCallback callback;

        @Override
        Builder self() {
            return this;
        }

        public Builder withCallback(SilentAuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public AcquireTokenSilentParameters build() {
            return new AcquireTokenSilentParameters(this);
        }
    }
}

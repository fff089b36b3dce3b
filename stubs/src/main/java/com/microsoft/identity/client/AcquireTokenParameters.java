/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. What an interactive sign-in asks for.
 */
package com.microsoft.identity.client;

import android.app.Activity;

public final class AcquireTokenParameters extends TokenParameters {
    final Activity activity;
    final AuthenticationCallback callback;

    private AcquireTokenParameters(Builder builder) {
        super(builder);
        activity = builder.activity;
        callback = builder.callback;
    }

    public static final class Builder extends TokenParameters.Builder<Builder> {
        private Activity activity;
        private AuthenticationCallback callback;

        @Override
        Builder self() {
            return this;
        }

        public Builder startAuthorizationFromActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The stand-in's sign-in page is always shown, whatever the prompt. */
        public Builder withPrompt(Prompt prompt) {
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(this);
        }
    }
}

/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. The configuration read from the sign-in
 * configuration file.
 */
package com.microsoft.identity.client;

import com.microsoft.identity.common.internal.authorities.Authority;

import java.util.List;

public final class PublicClientApplicationConfiguration {
    final String clientId;
    private final List<Authority> authorities;

    PublicClientApplicationConfiguration(String clientId, List<Authority> authorities) {
        this.clientId = clientId;
        this.authorities = authorities;
    }

    /** The authorities (one for each sign-in policy), the default one first. */
    public List<Authority> getAuthorities() {
        return authorities;
    }
}

/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. One authority (sign-in policy endpoint)
 * of the configuration.
 */
package com.microsoft.identity.common.internal.authorities;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;

public final class Authority {
    private final String url;

    public Authority(String url) {
        this.url = url;
    }

    public Uri getAuthorityUri() {
        return Uri.parse(url);
    }

    public URL getAuthorityURL() {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(url, e);
        }
    }
}

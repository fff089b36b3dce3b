/*
 * Holds an analytics connector provider and an empty untyped map; the Context passed to the
 * constructor is not kept.
 */
package client.cache;

import android.content.Context;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.HashMap;

public final class ClientCache {
    public final HashMap map = new HashMap();
    public final Provider<AnalyticsConnector> provider;

    public ClientCache(Context context, Provider<AnalyticsConnector> url) {
        this.provider = url;
    }
}

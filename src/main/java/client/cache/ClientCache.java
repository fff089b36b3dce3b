package client.cache;

import android.content.Context;

import inject.LazyProvider;

import client.api.ApiClient;

import java.util.HashMap;

public final class ClientCache {
    public final HashMap map = new HashMap();
    public final LazyProvider<ApiClient> provider;

    /**
     * The context is not kept; only the provider is stored.
     */
    public ClientCache(Context context, LazyProvider<ApiClient> url) {
        this.provider = url;
    }
}

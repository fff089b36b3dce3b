/*
 * Stand-in for Microsoft sign-in (MSAL, com.microsoft.identity), a sign-in service that is not
 * rebuilt here: the members the app calls, written from its calls. The client application reads
 * the sign-in configuration file (client id, one authority for each sign-in policy) that the app
 * wrote from the configuration it downloaded. Its sign-in page is a dialog over the app's
 * activity that asks for an email address and a name; from what the user enters it builds the
 * account and its ID and access tokens (unsigned JWTs with the user's claims). Signed-in accounts
 * are kept in the app's shared preferences, as the service's own token cache is.
 */
package com.microsoft.identity.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.common.internal.authorities.Authority;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class PublicClientApplication implements IMultipleAccountPublicClientApplication {
    private static final String CACHE = "com.microsoft.identity.client.standin.accounts";

    private final SharedPreferences cache;
    private final PublicClientApplicationConfiguration configuration;
    private final Handler main = new Handler(Looper.getMainLooper());

    private PublicClientApplication(Context context, PublicClientApplicationConfiguration configuration) {
        this.cache = context.getApplicationContext().getSharedPreferences(CACHE, Context.MODE_PRIVATE);
        this.configuration = configuration;
    }

    /** Reads the configuration file; the listener hears of the application on the main thread. */
    public static void createMultipleAccountPublicClientApplication(
            Context context, File configFile, IMultipleAccountApplicationCreatedListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8));
            List<Authority> authorities = new ArrayList<>();
            JSONArray list = json.getJSONArray("authorities");
            for (int i = 0; i < list.length(); i++) {
                authorities.add(new Authority(list.getJSONObject(i).getString("authority_url")));
            }
            PublicClientApplication application = new PublicClientApplication(context,
                    new PublicClientApplicationConfiguration(json.getString("client_id"), authorities));
            main.post(() -> listener.onCreated(application));
        } catch (IOException | JSONException e) {
            main.post(() -> listener.onError(new MsalException("invalid_configuration", e.toString())));
        }
    }

    @Override
    public PublicClientApplicationConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void getAccounts(LoadAccountsCallback callback) {
        List<IAccount> accounts = new ArrayList<>();
        for (String id : cache.getAll().keySet()) {
            accounts.add(cached(id).getAccount());
        }
        main.post(() -> callback.onTaskCompleted(accounts));
    }

    /** Hands back the cached sign-in of the account, if it has one. */
    @Override
    public void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters) {
        Result result = parameters.account == null ? null : cached(parameters.account.getId());
        main.post(() -> {
            if (result == null) {
                parameters.callback.onError(new MsalException("no_account_found", "no cached sign-in for this account"));
            } else {
                parameters.callback.onSuccess(result);
            }
        });
    }

    /** Forgets the account and its cached sign-in; the callback hears of it on the main thread. */
    @Override
    public void removeAccount(IAccount account, RemoveAccountCallback callback) {
        cache.edit().remove(account.getId()).apply();
        main.post(callback::onRemoved);
    }

    /** Shows the sign-in page of the authority (the default one when none is given). */
    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        List<Authority> authorities = configuration.getAuthorities();
        String authority = parameters.authority != null ? parameters.authority
                : authorities.isEmpty() ? null : authorities.get(0).getAuthorityURL().toString();
        if (authority == null) {
            main.post(() -> parameters.callback.onError(new MsalException("unknown_authority", "no authority")));
            return;
        }
        Activity activity = parameters.activity;
        EditText email = new EditText(activity);
        email.setHint("Email");
        email.setTag("email");
        EditText name = new EditText(activity);
        name.setHint("Name");
        name.setTag("name");
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(email);
        page.addView(name);
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(page)
                .setPositiveButton("Sign in", (dialog, which) -> {
                    String address = email.getText().toString().trim();
                    if (address.isEmpty()) {
                        parameters.callback.onError(new MsalException("invalid_grant", "no email address entered"));
                        return;
                    }
                    Result result = signIn(authority, address, name.getText().toString().trim(), parameters.scopes);
                    cache.edit().putString(result.account.id, result.toJson().toString()).apply();
                    parameters.callback.onSuccess(result);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> parameters.callback.onCancel())
                .show();
    }

    /** The account and tokens of a user who signed in at the authority (".../tfp/TENANT/POLICY/"). */
    private Result signIn(String authority, String email, String name, List<String> scopes) {
        List<String> path = Uri.parse(authority).getPathSegments();
        String tenant = path.get(path.size() - 2);
        String policy = path.get(path.size() - 1);
        // The account's object id comes from the lowercased email address, so the same address
        // always signs in as the same account; the service assigns object ids itself and does not
        // derive them from the email.
        String objectId = UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)).toString();
        try {
            // Unlike tokens from the service, these claims carry no "exp", so a cached sign-in
            // never runs out in this stub and the silent path never has to refresh it.
            JSONObject claims = new JSONObject()
                    .put("sub", objectId)
                    .put("email", email)
                    .put("tfp", policy)
                    .put("iss", authority)
                    .put("aud", configuration.clientId)
                    .put("iat", System.currentTimeMillis() / 1000);
            if (!name.isEmpty()) {
                int space = name.indexOf(' ');
                claims.put("name", name)
                        .put("given_name", space < 0 ? name : name.substring(0, space))
                        .putOpt("family_name", space < 0 ? null : name.substring(space + 1));
            }
            String idToken = jwt(claims);
            // The access token is the ID token's claims plus "scp"; the ID token lacks "scp"
            // because it was encoded before this put.
            String accessToken = jwt(claims.put("scp", scopes == null ? "" : String.join(" ", scopes)));
            String id = (objectId + "-" + policy + "." + tenant).toLowerCase(Locale.ROOT);
            return new Result(new Account(id, idToken), accessToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String jwt(JSONObject claims) {
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        String header = Base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8), flags);
        return header + "." + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
    }

    private Result cached(String id) {
        String stored = cache.getString(id, null);
        if (stored == null) return null;
        try {
            JSONObject json = new JSONObject(stored);
            return new Result(new Account(id, json.getString("idToken")), json.getString("accessToken"));
        } catch (JSONException e) {
            return null;
        }
    }

    private static final class Account implements IAccount {
        final String id;
        final String idToken;

        Account(String id, String idToken) {
            this.id = id;
            this.idToken = idToken;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getIdToken() {
            return idToken;
        }
    }

    private static final class Result implements IAuthenticationResult {
        final Account account;
        final String accessToken;

        Result(Account account, String accessToken) {
            this.account = account;
            this.accessToken = accessToken;
        }

        @Override
        public String getAccessToken() {
            return accessToken;
        }

        @Override
        public IAccount getAccount() {
            return account;
        }

        JSONObject toJson() {
            try {
                return new JSONObject().put("idToken", account.idToken).put("accessToken", accessToken);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

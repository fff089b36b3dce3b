/*
 * Packs many small callbacks into one class: the kind number chosen at construction selects which
 * branch each interface method runs, and target holds the one object that branch works on, cast to
 * the type that branch expects. Task completions either forward a finished task into a completion
 * source or finish a remote config activation. Observer updates route product lists, auth states,
 * device states, booleans and earbuds to the screens and view models they belong to. Input method
 * content becomes a clip payload offered to the target view, while the mapper, guarded-work and
 * lazy-component callbacks each make one call on their target.
 */
package app.input;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.firebase.abt.AbtException;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.BaseApp;
import com.galvemex.sennheiser.tvclear.service.FCMService;
import com.galvemex.sennheiser.tvclear.ui.account.AccountActivity;
import com.galvemex.sennheiser.tvclear.ui.onboarding.login.AccountBenefitsActivity;
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.OnboardingPairingIntroActivity;

import app.databinding.TextButtonToolbarBinding;
import app.db.FirmwareDataSource;
import app.db.ProductDao;
import app.devicestatus.DeviceStatusFragment;
import app.devicestatus.DeviceStatusViewModel;
import app.link.LinkHandle;
import app.model.Product;
import app.repository.AuthRepository;
import app.repository.AuthState;
import app.repository.FirmwareFetchCoroutine;
import app.repository.FirmwareMapper;
import app.repository.RegisterProductSuspend;
import app.repository.RegistrationDaoHolder;
import app.ui.extensions.ViewExtKt;
import arch.Mapper;
import callbacks.EventSource;
import configstore.ConfigCache;
import configstore.ConfigFile;
import configstore.ConfigSnapshot;
import connection.ConnectionListener;
import contentinfo.ContentPayload;
import contentinfo.ViewContent;
import coroutines.CoroutineLauncher;
import crashlytics.NativeComponent;
import crashlytics.NativeComponentProxy;
import deferred.ComponentProvider;
import deferred.LazyComponent;
import device.DeviceState;
import enums.ValueMapper;
import guard.LockGuard;
import network.api.ApiError;
import nl.cynevo.t4.device.CynevoEarbuds;
import remoteconfig.RemoteConfig;
import runtime.BooleanHolder;
import runtime.NullChecks;
import settings.SettingsFragment;
import settings.SettingsViewModel;
import store.EventLog;
import tasks.PendingTask;
import tasks.TaskCompletion;
import tasks.TaskContinuation;
import tasks.TaskFactory;
import utils.TaskUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Instances are immutable, but the same kind number means different things in different methods,
 * so a kind must be paired with a target of the type the called method casts to, or a
 * ClassCastException follows.
 */
public final class CallbackDispatcher implements DataCollectionViewModel, Mapper, LockGuard.GuardedWork, LazyComponent.Handler, TaskContinuation, EventSource.Receiver, Observer {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 6 copies the task's outcome into the completion source held as target: the result on
     * success, otherwise the exception, which must be non-null or requireNonNull throws. Every
     * other kind treats target as the remote config and returns true exactly when the task
     * succeeded.
     */
    @Override // tasks.TaskContinuation
    public final Object onComplete(PendingTask task) {
        boolean z;
        switch (this.kind) {
            case 6:
                TaskCompletion completionSource = (TaskCompletion) this.target;
                ExecutorService executor = TaskUtils.timeoutExecutor;
                if (task.isSuccessful()) {
                    completionSource.setResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    Objects.requireNonNull(exception);
                    completionSource.setException(exception);
                }
                return null;
            default:
                RemoteConfig remoteConfig = (RemoteConfig) this.target;
                if (task.isSuccessful()) {
                    ConfigCache configCache = remoteConfig.fetchedCache;
                    // Resets the cached fetched task to a completed null result under the cache
                    // lock, then deletes the backing file under the file lock. The two locks are
                    // taken one after the other, so they are never held together here.
                    synchronized (configCache) {
                        configCache.cachedTask = TaskFactory.completed(null);
                    }
                    ConfigFile configFile = configCache.storage;
                    synchronized (configFile) {
                        configFile.context.deleteFile(configFile.fileName);
                    }
                    // A successful task still yields true when the snapshot is null or its
                    // experiments fail to parse; those cases are only logged.
                    if (task.getResult() != null) {
                        JSONArray jSONArray = ((ConfigSnapshot) task.getResult()).experiments;
                        // Experiments are replaced only when an A/B testing component is present;
                        // JSON errors and A/B testing errors are logged at different levels and
                        // then swallowed.
                        if (remoteConfig.abTesting != null) {
                            try {
                                ArrayList experiments = RemoteConfig.parseExperiments(jSONArray);
                                remoteConfig.abTesting.replaceExperiments(experiments);
                            } catch (JSONException e2) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e2);
                            } catch (AbtException e3) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e3);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
        }
    }

    /**
     * Returns true only when the view accepts the offered content. A failed permission request
     * returns false before anything is offered, so the caller can fall back to its own handling.
     */
    public final boolean commitContentFromIme(ImeContent info, int flags, Bundle opts) {
        View view = (View) this.target;
        int i = Build.VERSION.SDK_INT;
        boolean handled = false;
        // flag 1 asks for read permission on the content URI
        if (i >= 25 && (flags & 1) != 0) {
            try {
                info.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return handled;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) info.impl.getInfo();
            // The extras are copied rather than edited, so the caller's bundle never gains the
            // content info entry; a null bundle becomes a fresh empty one.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The clip carries a single item, the content URI, labelled with the content's clip
        // description.
        ClipData clipData = new ClipData(info.impl.getDescription(), new ClipData.Item(info.impl.getContentUri()));
        // source 2 marks content that comes from an input method
        ContentPayload.Builder builder = i >= 31 ? new ContentPayload.Api31Builder(clipData, 2) : new ContentPayload.LegacyBuilder(clipData, 2);
        builder.setLinkUri(info.impl.getLinkUri());
        builder.setExtras(opts);
        // A null return from performReceiveContent is taken as handled; any other return leaves
        // handled false.
        if (ViewContent.performReceiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }

    /**
     * Stores the provided native component in the proxy's holder. The debug line is written only
     * when the tag is loggable at DEBUG level (3).
     */
    @Override // deferred.LazyComponent.Handler
    public final void onAvailable(ComponentProvider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        proxy.component.set((NativeComponent) provider.get());
    }

    /**
     * The kind picks the observed type: 0 product lists, 1 auth states, 2 and 4 device states, 3
     * booleans, and any other kind earbuds, where null counts as disconnected.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean z;
        int kind = this.kind;
        switch (kind) {
            case 0:
                BooleanHolder checkFirmwareAfterNextConnectionChange = (BooleanHolder) this.target;
                List products = (List) obj;
                BaseApp.Lock lock = BaseApp.lock;
                NullChecks.checkParameterNotNull(checkFirmwareAfterNextConnectionChange, "$checkFirmwareAfterNextConnectionChange");
                NullChecks.checkValueNotNull(products, "it");
                // For each product, registration starts only when an account is cached, and topic
                // subscriptions are made for the earbuds model and also for the cradle model when
                // one is set.
                Iterator it = products.iterator();
                while (it.hasNext()) {
                    Product product = (Product) it.next();
                    List<String> scopes = AuthRepository.msalScopes;
                    if (AuthRepository.cacheStore.hasAccount()) {
                        ProductDao dao = RegistrationDaoHolder.dao;
                        NullChecks.checkParameterNotNull(product, "product");
                        // Both coroutines get a fresh live data preset to state 3 with no error;
                        // this method keeps no reference to it afterwards.
                        MutableLiveData liveData = new MutableLiveData(new AuthState(3, null));
                        CoroutineLauncher.launch(new RegisterProductSuspend(product, liveData, null));
                    }
                    FCMService.TopicSubscriber.subscribeToProduct(product.earbudsModel);
                    String str = product.cradleModel;
                    if (str != null) {
                        FCMService.TopicSubscriber.subscribeToProduct(str);
                    }
                    // The flag is cleared inside the loop, so one set flag triggers at most one
                    // firmware check, on the first product seen. For example, three products with
                    // the flag true fetch firmware for the first only and leave the flag false.
                    if (checkFirmwareAfterNextConnectionChange.value) {
                        checkFirmwareAfterNextConnectionChange.value = false;
                        FirmwareDataSource firmwareDao = FirmwareMapper.firmwareDao;
                        MutableLiveData liveData2 = new MutableLiveData(new AuthState(3, null));
                        CoroutineLauncher.launch(new FirmwareFetchCoroutine(product, liveData2, null));
                    }
                }
                return;
            case 1:
                AccountActivity accountActivity = (AccountActivity) this.target;
                AuthState authState = (AuthState) obj;
                NullChecks.checkParameterNotNull(accountActivity, "this$0");
                // A toast appears for status ordinal 1 unless the error maps to 1. Example: a null
                // error gives type 0, mapped becomes -1, and the general error toast is shown.
                if (ValueMapper.ordinal(authState.status) == 1) {
                    ApiError apiError = authState.error;
                    int errorType = 0;
                    if (apiError != null) {
                        errorType = apiError.type;
                    }
                    int mapped = errorType == 0 ? -1 : AccountActivity.EnumOrdinalMap.mapping[ValueMapper.ordinal(errorType)];
                    if (mapped != 1) {
                        Toast.makeText(accountActivity, accountActivity.getString(R.string.error_general), 1).show();
                    }
                }
                return;
            case 2:
                DeviceStatusFragment deviceStatusFragment = (DeviceStatusFragment) this.target;
                DeviceState deviceState = (DeviceState) obj;
                NullChecks.checkParameterNotNull(deviceStatusFragment, "this$0");
                // Forwards each device state unchanged to the fragment's view model.
                DeviceStatusViewModel deviceStatusViewModel = (DeviceStatusViewModel) deviceStatusFragment.getViewModel();
                deviceStatusViewModel.deviceStatus.state.post(deviceState);
                return;
            case 3:
                AccountBenefitsActivity benefitsActivity = (AccountBenefitsActivity) this.target;
                Boolean it2 = (Boolean) obj;
                NullChecks.checkParameterNotNull(benefitsActivity, "this$0");
                TextView textView = ((TextButtonToolbarBinding) benefitsActivity.getBinding()).btnSkip;
                NullChecks.checkValueNotNull(textView, "binding.btnSkip");
                NullChecks.checkValueNotNull(it2, "it");
                // The skip button shows only when the value is true and skipping is not disabled;
                // a false value hides it even when skipping is allowed.
                if (!it2.booleanValue() || benefitsActivity.isSkipDisabled()) {
                    z = false;
                } else {
                    z = true;
                }
                ViewExtKt.setVisibleOrGone(textView, z);
                return;
            case 4:
                OnboardingPairingIntroActivity introActivity = (OnboardingPairingIntroActivity) this.target;
                DeviceState pairingState = (DeviceState) obj;
                NullChecks.checkParameterNotNull(introActivity, "this$0");
                // Onboarding continues only for a non-null, active state; null or inactive updates
                // are ignored.
                if (pairingState != null && pairingState.active) {
                    introActivity.continueOnboarding();
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                CynevoEarbuds cynevoEarbuds = (CynevoEarbuds) obj;
                NullChecks.checkParameterNotNull(settingsFragment, "this$0");
                SettingsViewModel settingsViewModel = (SettingsViewModel) settingsFragment.getViewModel();
                // A null earbuds value is posted as false, and any earbuds object as true.
                boolean connected = cynevoEarbuds != null;
                settingsViewModel.deviceStatus.state.post(Boolean.valueOf(connected));
                return;
        }
    }

    /**
     * Kind 1 sends the target string as a command to the given connection listener; every other
     * kind ignores the argument and releases the target link handle. Both paths return null.
     */
    @Override // arch.Mapper
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                String command = (String) this.target;
                ((ConnectionListener) obj).execute(command);
                return null;
            default:
                ((LinkHandle) this.target).release();
                return null;
        }
    }

    /**
     * Ignores kind: run as guarded work, it purges the target event log and returns whatever the
     * purge returns.
     */
    @Override // guard.LockGuard.GuardedWork
    public final Object execute() {
        EventLog eventLog = (EventLog) this.target;
        return eventLog.purge();
    }
}

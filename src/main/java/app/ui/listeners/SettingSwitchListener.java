package app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.analytics.AnalyticsLogger;
import app.ui.base.BaseActivity;
import app.ui.review.SettingsPrefs;
import app.setup.AccessState;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvemex.sennheiser.tvclear.ui.about.privacy.PrivacyActivity;
import com.galvemex.sennheiser.tvclear.ui.drarirex.DrariRexActivity;

import j5.g1_2;
import j5.x1_2;

import kotlin.NoWhenBranchMatchedException;

import nl.cynevo.t4.CynevoServices;
import nl.cynevo.t4.device.CynevoEarbuds;

import app.bramenia.EarbudCallback;

import common.NamedParam;

import core.AppProvider;

import utils.BluetoothUtils;

import ui.drarirex.DrariRexViewModel;

/**
 * switchId 0 handles the data collection switch. Every other value handles the voice prompt
 * switch, so owner must be the activity type that branch casts to.
 */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseActivity owner;
    public final int switchId;

    public SettingSwitchListener(BaseActivity activity, int i) {
        this.switchId = i;
        this.owner = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.switchId) {
            default:
                BaseActivity baseActivity = this.owner;
                DrariRexActivity drariRexActivity = (DrariRexActivity) baseActivity;

                CynevoEarbuds.VoicePromptPreference result;
                if (!checked) {
                    result = CynevoEarbuds.VoicePromptPreference.On;
                } else {
                    result = CynevoEarbuds.VoicePromptPreference.Off;
                }

                ((DrariRexViewModel) drariRexActivity.getViewModel()).viewData.voicePromptSetting.set(result);
                // The view data changes even with no earbuds connected. The preference is sent
                // only when earbuds are present.
                CynevoEarbuds earbuds = CynevoServices.connectedEarbuds.getValue();
                if (earbuds != null) {
                    earbuds.setVoicePromptPreference(result, new EarbudCallback(3));
                }
                String settingName;
                switch (result) {
                    case On:
                        settingName = "on";
                        break;
                    case Off:
                        settingName = "off";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                NamedParam[] params = {new NamedParam<>("new_setting", settingName)};

                // Logged whether or not earbuds were connected, with "new_setting" set to "on" or
                // "off".
                AnalyticsLogger.logEvent(25, BluetoothUtils.bundleOf(params));
                break;
            case 0:
                //Privacy
                BaseActivity baseActivity2 = this.owner;
                PrivacyActivity privacyActivity = (PrivacyActivity) baseActivity2;


                AccessState consentState;
                if (checked) {
                    consentState = AccessState.Allowed;
                } else {
                    consentState = AccessState.Denied;
                }
                ((SettingsViewModel) baseActivity2.getViewModel()).viewData.dataCollection.f(consentState);

                FirebaseAnalytics analytics = AppProvider.getAnalytics();
                // Collection is enabled only for Allowed. Denied disables it.
                boolean allowed;
                if (consentState != AccessState.Allowed) {
                    allowed = false;
                } else {
                    allowed = true;
                }
                // enable or disable analytics collection to match the consent
                x1_2 analyticsClient = analytics.a;
                analyticsClient.b(new g1_2(analyticsClient, allowed, 0));
                SharedPreferences.Editor editor = SettingsPrefs.editor;
                // Stored as the AccessState value string. apply() writes asynchronously, so the
                // value may not be on disk yet when this returns.
                editor.putString("com.sennheiser.tvclear.prefs.DATA_COLLECTION", consentState.value);
                editor.apply();
                break;
        }
    }
}

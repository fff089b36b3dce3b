/*
 * Reacts to the onboarding data-collection switch. The checked state becomes an AccessState, which
 * is written to the screen's view model and toggles analytics collection. It is then saved in the
 * settings preferences as the state's label.
 */
package app.datacollection;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.OnboardingDataCollectionActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui.review.SettingsPrefs;

import app.setup.AccessState;

import com.galvemex.sennheiser.tvclear.BaseApp;

public final class DataCollectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OnboardingDataCollectionActivity activity;

    public DataCollectionCheckListener(OnboardingDataCollectionActivity onboardingDataCollectionActivity) {
        this.activity = onboardingDataCollectionActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OnboardingDataCollectionActivity onboardingDataCollectionActivity = this.activity;
        int i = OnboardingDataCollectionActivity.defaultCode;
        Intrinsics.checkNotNullParameter(onboardingDataCollectionActivity, "this$0");
        // Checked maps to Allowed and unchecked to Denied, so only these two states are ever
        // stored from here.
        AccessState accessState = isChecked ? AccessState.Allowed : AccessState.Denied;
        ((OnboardingDataCollectionViewModel) onboardingDataCollectionActivity.getViewModel()).viewData.dataCollectionPreference.set(accessState);
        // Analytics follow the same choice at once, before the preference is written.
        BaseApp.analytics.setAnalyticsCollectionEnabled(accessState == AccessState.Allowed);
        SharedPreferences.Editor editor = SettingsPrefs.INSTANCE.getPrefsEditor();
        editor.putString("com.sennheiser.tvclear.prefs.DATA_COLLECTION", accessState.getLabel());
        // apply() writes to disk asynchronously, so the stored label can briefly lag the view
        // model value set above.
        editor.apply();
    }
}

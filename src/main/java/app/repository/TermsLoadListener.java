/*
 * Waits for a Boolean task and, on success, parses the remote config "terms" JSON into a response
 * with a privacy policy section and a license agreement section. Each section becomes a
 * LegalContent holding its document type and version, plus one LegalContentLanguage per entry of
 * its languages map, and the two are wrapped as LegalContentHasLanguages. Both bundles go to
 * saveLegal inside a launched coroutine. The LiveData then receives status 1, or status 2 with a
 * RemoteConfig error if the task failed.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import app.coroutines.CoroutineLauncher;
import app.model.LegalContent;
import app.model.LegalContentLanguage;
import app.model2.LegalInformationResponse;
import app.setup.LegalDocument;
import legalcontent.LegalContentHasLanguages;
import kotlin.collections.CollectionsKt;
import network.api.ApiError;
import network.api.ApiErrorType;

/**
 * Builds privacy policy and license agreement content with their language variants from the
 * "terms" JSON in remoteConfig, and hands both to saveLegal.
 */
public final class TermsLoadListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final MutableLiveData<AuthState> call;

    @Override
    public final void onComplete(Task<Boolean> task) {
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        MutableLiveData<AuthState> call = this.call;
        LegalDocument licenseAgreement = LegalDocument.LicenseAgreement;
        LegalDocument privacyPolicy = LegalDocument.PrivacyPolicy;
        if (task.isSuccessful()) {
            String json = remoteConfig.getString("terms");
            // Both sections must be present in the JSON; a missing one leaves its getter returning
            // null and the next lines throw.
            LegalInformationResponse terms = new Gson().fromJson(json, LegalInformationResponse.class);
            LegalContent privacyContent = new LegalContent(privacyPolicy, terms.getPrivacyPolicy().getVersion());
            Iterable privacyEntries = terms.getPrivacyPolicy().getLanguages().entrySet();
            // collectionSizeOrDefault yields the size of a Collection and 10 otherwise; an entry
            // set is a Collection, so three languages give a capacity of 3.
            ArrayList privacyLanguages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(privacyEntries, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) privacyEntries) {
                // Key and value are passed in that order and tagged with PrivacyPolicy, so each
                // language entry carries its document type.
                privacyLanguages.add(new LegalContentLanguage((String) entry.getKey(), (String) entry.getValue(), privacyPolicy));
            }
            LegalContentHasLanguages privacy = new LegalContentHasLanguages(privacyContent, privacyLanguages);
            LegalContent licenseContent = new LegalContent(licenseAgreement, terms.getLicenseAgreement().getVersion());
            Iterable licenseEntries = terms.getLicenseAgreement().getLanguages().entrySet();
            ArrayList licenseLanguages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(licenseEntries, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) licenseEntries) {
                licenseLanguages.add(new LegalContentLanguage((String) entry.getKey(), (String) entry.getValue(), licenseAgreement));
            }
            LegalContentHasLanguages license = new LegalContentHasLanguages(licenseContent, licenseLanguages);
            // Stores both documents together with their language variants
            CoroutineLauncher.launch((scope, continuation) -> LegalSaveCoroutineKt.saveLegal(privacy, license, continuation));
            // Nothing here checks the result of saveLegal before success is posted.
            call.postValue(new AuthState(1, null));
        } else {
            ApiError error = new ApiError(ApiErrorType.RemoteConfig);
            call.postValue(new AuthState(2, error));
        }
    }

    public TermsLoadListener(FirebaseRemoteConfig remoteConfig, MutableLiveData<AuthState> call) {
        this.remoteConfig = remoteConfig;
        this.call = call;
    }
}

package app.repository;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import app.model.LegalContent;
import app.model.LegalContentLanguage;
import app.model2.LegalInformationResponse;
import app.setup.LegalDocument;
import legalcontent.LegalContentHasLanguages;
import network.api.ApiError;
import uc.CollectionsKt;
import v5.OnCompleteListener;
import v5.Task;

/**
 * Builds privacy policy and license agreement content with their language variants from the
 * "terms" JSON in remoteConfig, and hands both to SaveLegalContent.
 */
public final class TermsLoadListener implements OnCompleteListener {
    public final q8.b_2 remoteConfig;
    public final androidx.lifecycle.s call;

    @Override
    public final void onComplete(Task task) {
        q8.b_2 remoteConfig = this.remoteConfig;
        androidx.lifecycle.s call = this.call;
        LegalDocument licenseAgreement = LegalDocument.LicenseAgreement;
        LegalDocument privacyPolicy = LegalDocument.PrivacyPolicy;
        if (task.m()) {
            String json = remoteConfig.d("terms");
            // There is no empty-value fallback here; the parsed object and both sections are
            // dereferenced directly.
            LegalInformationResponse terms = new Gson().fromJson(json, LegalInformationResponse.class);
            LegalContent privacyContent = new LegalContent(privacyPolicy, terms.getPrivacyPolicy().getContent());
            Iterable privacyEntries = terms.getPrivacyPolicy().getLanguages().entrySet();
            // entrySet() is a Collection, so the list is presized to the exact language count;
            // entries keep map iteration order and are tagged PrivacyPolicy.
            ArrayList privacyLanguages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(privacyEntries, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) privacyEntries) {
                privacyLanguages.add(new LegalContentLanguage((String) entry.getKey(), (String) entry.getValue(), privacyPolicy));
            }
            LegalContentHasLanguages privacy = new LegalContentHasLanguages(privacyContent, privacyLanguages);
            LegalContent licenseContent = new LegalContent(licenseAgreement, terms.getLicenseAgreement().getContent());
            Iterable licenseEntries = terms.getLicenseAgreement().getLanguages().entrySet();
            // Same conversion for the license agreement, tagged LicenseAgreement.
            ArrayList licenseLanguages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(licenseEntries, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) licenseEntries) {
                licenseLanguages.add(new LegalContentLanguage((String) entry.getKey(), (String) entry.getValue(), licenseAgreement));
            }
            LegalContentHasLanguages license = new LegalContentHasLanguages(licenseContent, licenseLanguages);
            // Stores both documents together with their language variants
            e7.a_2.F(new SaveLegalContent(privacy, license, null));
            // Status 1 is posted only if parsing and both conversions completed without throwing.
            call.k(new CallResult(1, null));
        } else {
            ApiError error = new ApiError(8, 6);
            call.k(new CallResult(2, error));
        }
    }

    public TermsLoadListener(q8.b_2 remoteConfig, androidx.lifecycle.s call) {
        this.remoteConfig = remoteConfig;
        this.call = call;
    }
}

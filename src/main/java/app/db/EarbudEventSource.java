package app.db;

import androidx.lifecycle.LiveData;

import app.model.LegalContentLanguage;
import app.setup.LegalDocument;
import legalcontent.LegalContentHasLanguages;

/**
 * Legal documents (privacy policy, license agreement) and their texts per language (implemented
 * by LegalContentRepository).
 */
public interface EarbudEventSource {
  LiveData<LegalContentLanguage> findContentLanguage(LegalDocument type, String language);

  void saveBundle(LegalContentHasLanguages item);

  int getVersion();
}

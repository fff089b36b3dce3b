package app.db;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import app.model.BetaCode;

/**
 * The beta (test) codes the user entered (implemented by BetaCodeDao).
 */
public interface BetaCodeDataSource {
  LiveData<List<BetaCode>> observeAll();

  ArrayList<BetaCode> getAll();

  void deleteByCode(String code);

  void upsert(BetaCode item);
}

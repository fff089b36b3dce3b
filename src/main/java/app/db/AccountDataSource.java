package app.db;

import androidx.lifecycle.LiveData;

import app.model.Account;

/**
 * The signed-in account, kept in the Account table (implemented by AccountDao).
 */
public interface AccountDataSource {
  void insert(Account account);

  LiveData<Account> observeAccount();

  boolean hasAccount();

  void deleteAll();
}

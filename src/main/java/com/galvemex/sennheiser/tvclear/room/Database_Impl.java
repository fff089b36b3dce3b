/*
 * Maps the Room database onto seven SQLite tables and hands out one lazily built data-access
 * object per accessor. Room calls createOpenHelper once, and the RoomOpenHelper delegate it
 * installs creates the tables, records the identity hash, and starts change tracking when the
 * database opens. TABLES is the shared list of table names: dropAllTables, clearAllTables and the
 * invalidation tracker all read it, so it must match the CREATE statements. Each DAO getter builds
 * its object on first use with double-checked locking on this instance; after that, every call
 * returns the same object.
 */
package com.galvemex.sennheiser.tvclear.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.AccountDao;
import app.db.AccountDataSource;
import app.db.BetaCodeDao;
import app.db.BetaCodeDataSource;
import app.db.EarbudEventSource;
import app.db.FirmwareDao;
import app.db.FirmwareDao2;
import app.db.FirmwareDataSource;
import app.db.LegalContentRepository;
import app.db.ProductDao;
import app.db.ProductDaoImpl;
import app.db.ProductRegistrationDaoImpl;

/**
 * The implementation of Database that Room's annotation processor would generate (this build has
 * none): the tables of the entities, the open helper and the DAO getters. Room.databaseBuilder
 * finds it by name.
 */
public final class Database_Impl extends Database {
  /**
   * The schema version given to RoomOpenHelper. If a CREATE statement changes, this number and
   * IDENTITY_HASH have to change with it, or Room opens an existing file under a schema it does
   * not match.
   */
  public static final int VERSION = 1;

  /** MD5 of the CREATE TABLE statements below; Room compares it with the stored one on open. */
  private static final String IDENTITY_HASH = "bd2ae853f0015e22d7d54899bcc1a05b";

  /**
   * The table names in the same spelling as the CREATE statements below. The DROP, DELETE and
   * change-tracking code all loop over this array, so a table left out here is never dropped,
   * cleared or observed.
   */
  private static final String[] TABLES = {"Account", "BetaCode", "Firmware", "LegalContent",
      "LegalContentLanguage", "Product", "ProductRegistration"};

  /**
   * Each of the six holders below is volatile so that the unlocked null check in its getter sees
   * an object that is fully constructed.
   */
  private volatile AccountDataSource accountDao;

  private volatile ProductDao productRegistrationDao;

  private volatile BetaCodeDataSource betaCodeDao;

  private volatile FirmwareDataSource firmwareDao;

  private volatile EarbudEventSource legalContentDao;

  private volatile FirmwareDao2 productDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // RoomOpenHelper runs the delegate: createAllTables on a new file, and onValidateSchema plus
    // onOpen on every open. It receives IDENTITY_HASH twice, as the identity hash and as the
    // legacy hash.
    final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config,
        new RoomOpenHelper.Delegate(VERSION) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // The Account table holds one row per id; email is required and the name parts are
        // nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `country` TEXT, `name` TEXT, `givenName` TEXT, `familyName` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BetaCode` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Firmware` (`version` TEXT NOT NULL, `type` TEXT NOT NULL, `model` TEXT NOT NULL, `language` TEXT, `url` TEXT NOT NULL, `sha256` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Because type is the key, each legal document type has one stored version.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LegalContent` (`type` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // The composite key (language, type) allows one text per language for each document type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LegalContentLanguage` (`language` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`language`, `type`))");
        // A product is keyed by its left earbud serial. Storing the same left serial again
        // therefore targets the existing row and does not add a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`leftSerial` TEXT NOT NULL, `rightSerial` TEXT NOT NULL, `cradleSerial` TEXT NOT NULL, `leftEarbudsFirmware` TEXT NOT NULL, `rightEarbudsFirmware` TEXT NOT NULL, `cradleFirmware` TEXT, `lastKnownLeftButtonAction` TEXT NOT NULL, `lastKnownRightButtonAction` TEXT NOT NULL, `leftEarbudClassicBdAddress` TEXT, `rightEarbudClassicBdAddress` TEXT, `earbudsModel` TEXT NOT NULL, `cradleModel` TEXT, `lastConnected` TEXT NOT NULL, PRIMARY KEY(`leftSerial`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductRegistration` (`id` TEXT NOT NULL, `productId` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `skuBundleInfo` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads the row with id 42 on each open and compares its hash with the expected one.
        // INSERT OR REPLACE keeps a single row there.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // room_master_table is not in TABLES, so this loop leaves it in place.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The database has to be set here, before the tracker starts, because the tracker needs an
        // open connection to set up its triggers.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
            .callback(callback).build();
    // The file name comes from config.name. A null name gives the in-memory database that Room's
    // in-memory builder requests.
    return config.sqliteOpenHelperFactory.create(configuration);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of queries on these tables are notified after writes. Any table missing from
    // TABLES raises no notifications.
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread, because deleting every table and vacuuming block on disk.
    assertNotMainThread();
    final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      // All the DELETEs run in one transaction, so readers see either every table full or every
      // table empty.
      beginTransaction();
      for (String table : TABLES) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // This closes the transaction and then checkpoints the write-ahead log, so the deleted pages
      // are written back to the main file before VACUUM.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
      // transaction, the vacuum is skipped.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AccountDataSource profileDao() {
    // First call: the first null check avoids taking the lock once the object exists. The second
    // check, under the lock, stops two threads from each building one.
    if (accountDao == null) {
      synchronized (this) {
        if (accountDao == null) {
          accountDao = new AccountDao(this);
        }
      }
    }
    return accountDao;
  }

  @Override
  public ProductDao pairingDao() {
    if (productRegistrationDao == null) {
      synchronized (this) {
        if (productRegistrationDao == null) {
          productRegistrationDao = new ProductRegistrationDaoImpl(this);
        }
      }
    }
    return productRegistrationDao;
  }

  @Override
  public BetaCodeDataSource firmwareDao() {
    if (betaCodeDao == null) {
      synchronized (this) {
        if (betaCodeDao == null) {
          betaCodeDao = new BetaCodeDao(this);
        }
      }
    }
    return betaCodeDao;
  }

  @Override
  public FirmwareDataSource settingsDao() {
    if (firmwareDao == null) {
      synchronized (this) {
        if (firmwareDao == null) {
          firmwareDao = new FirmwareDao(this);
        }
      }
    }
    return firmwareDao;
  }

  @Override
  public EarbudEventSource sessionDao() {
    if (legalContentDao == null) {
      synchronized (this) {
        if (legalContentDao == null) {
          legalContentDao = new LegalContentRepository(this);
        }
      }
    }
    return legalContentDao;
  }

  @Override
  public FirmwareDao2 eventDao() {
    if (productDao == null) {
      synchronized (this) {
        if (productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
      }
    }
    return productDao;
  }
}

/*
 * Stores legal documents in Room: one LegalContent row holding a version for each document type,
 * and LegalContentLanguage rows holding the text for each language. Two insertion adapters bind
 * entity fields into INSERT OR REPLACE statements and store the enum as its name string through
 * legalTypeToString; toLegalType converts it back on reads. saveBundle wraps both inserts in one
 * outer transaction, and the nested transactions of insertContent and insertContentLanguages join
 * it, so a failure in either rolls back both. findContentLanguage returns LiveData that is
 * recomputed when the language table changes, and getVersion reads synchronously.
 */
package app.db;

import android.database.Cursor;

import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import app.model.LegalContent;
import app.model.LegalContentLanguage;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.setup.LegalDocument;
import kotlin.jvm.internal.Intrinsics;
import legalcontent.LegalContentHasLanguages;

public final class LegalContentRepository implements EarbudEventSource {
    public final RoomDatabase database;
    /**
     * Binds a LegalContent as parameter 1 = type string and parameter 2 = version.
     */
    public final EntityInsertionAdapter contentInsertAdapter;
    /**
     * Binds a LegalContentLanguage as parameters 1 = language, 2 = content and 3 = type string.
     */
    public final EntityInsertionAdapter languageInsertAdapter;

    public LegalContentRepository(RoomDatabase linkDatabase) {
        database = linkDatabase;
        contentInsertAdapter = new EntityInsertionAdapter(linkDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object x) {
                LegalContent content = (LegalContent) x;
                LegalDocument type = content.type;
                // A missing type is stored as SQL NULL instead of being converted.
                if (type == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, legalTypeToString(type));
                }
                statement.bindLong(2, content.version);
            }

            @Override
            public final String createQuery() {
                // A row that conflicts with a uniqueness constraint replaces the existing row
                // instead of failing, so saving again overwrites.
                return "INSERT OR REPLACE INTO `LegalContent` (`type`,`version`) VALUES (?,?)";
            }
        };
        languageInsertAdapter = new EntityInsertionAdapter(linkDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object x) {
                LegalContentLanguage entity = (LegalContentLanguage) x;
                String string = entity.language;
                if (string == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, string);
                }
                String string2 = entity.content;
                if (string2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, string2);
                }
                LegalDocument type = entity.type;
                if (type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, legalTypeToString(type));
                }
            }

            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `LegalContentLanguage` (`language`,`content`,`type`) VALUES (?,?,?)";
            }
        };
    }

    /**
     * Reverses legalTypeToString, so stored values round-trip. Null gives null, and any other
     * unknown string throws; for example, "Privacy" fails because only the exact names match.
     */
    public static LegalDocument toLegalType(LegalContentRepository repository, String value) {
        if (value == null) {
            return null;
        }
        if (value.equals("LicenseAgreement")) {
            return LegalDocument.LicenseAgreement;
        }
        if (value.equals("PrivacyPolicy")) {
            return LegalDocument.PrivacyPolicy;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
    }

    /**
     * The strings returned here are the ones written to the type column and compared in WHERE
     * clauses.
     */
    public static String legalTypeToString(LegalDocument value) {
        if (value == null) {
            return null;
        }
        switch (value) {
        case PrivacyPolicy:
            return "PrivacyPolicy";
        case LicenseAgreement:
            return "LicenseAgreement";
        default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(String.valueOf(value)));
        }
    }

    @Override
    public final LiveData findContentLanguage(LegalDocument type, String language) {
        // The two placeholders are bound in order: the type name first, then the language code.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LegalContentLanguage WHERE type=? AND language=?", 2);
        String _tmp = legalTypeToString(type);
        _statement.bindString(1, _tmp);
        _statement.bindString(2, language);
        // The table list tells the invalidation tracker to re-run the callable after any write to
        // LegalContentLanguage. The true flag runs each query inside a transaction, and the
        // callable takes over the statement for its lifetime.
        return database.getInvalidationTracker().createLiveData(new String[]{"LegalContentLanguage"}, true, new ContentLanguageCallable(this, _statement));
    }

    @Override
    public final void saveBundle(LegalContentHasLanguages item) {
        database.beginTransaction();
        try {
            // The null check runs after the transaction has begun; if it throws, the finally block
            // ends the transaction without success.
            Intrinsics.checkNotNullParameter(item, "item");
            insertContent(item.legalContent);
            insertContentLanguages(item.languages);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int getVersion() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT version FROM LegalContent WHERE type=?", 1);
        String _tmp = legalTypeToString(LegalDocument.LicenseAgreement);
        _statement.bindString(1, _tmp);
        // Room rejects this blocking read if it is called inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        RoomDatabase _db = database;
        Cursor _cursor = _db.query(_statement);
        try {
            // Without a row the version defaults to 0; for example, before any license agreement
            // is saved, this returns 0.
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            // This query runs only once, so its statement goes back to the pool right away, unlike
            // the one handed to the LiveData callable.
            _statement.release();
        }
    }

    public final void insertContent(LegalContent item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Inside saveBundle this transaction nests in the outer one, so it commits only when
            // the outer transaction succeeds.
            contentInsertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void insertContentLanguages(List<LegalContentLanguage> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list is inserted through one compiled statement; an empty list inserts
            // nothing.
            languageInsertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

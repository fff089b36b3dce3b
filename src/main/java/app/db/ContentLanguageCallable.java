/*
 * Loads at most one LegalContentLanguage row from a prepared query, run as the body of an
 * observable query. Each call opens a transaction, runs the query, maps the first row's language,
 * content and type columns into a new entity, marks the transaction successful, then closes the
 * cursor and ends the transaction. The bound statement is kept across calls and released only in
 * finalize, so call can be re-run whenever the data changes.
 */
package app.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.model.LegalContentLanguage;
import app.setup.LegalDocument;
import androidx.room.util.CursorUtil;

public final class ContentLanguageCallable implements Callable {
    public final LegalContentRepository owner;
    public final RoomSQLiteQuery statement;

    public ContentLanguageCallable(LegalContentRepository contentRepository, RoomSQLiteQuery statement) {
        owner = contentRepository;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        owner.database.beginTransaction();
        try {
            RoomDatabase linkDatabase = owner.database;
            RoomSQLiteQuery query = statement;
            LegalContentLanguage _result = null;
            Cursor _cursor = linkDatabase.query(query);
            try {
                // Columns are found by name because the query selects every column of the table.
                int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
                int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
                int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
                // If nothing matches, the result stays null; if several rows match, only the first
                // is used.
                if (_cursor.moveToFirst()) {
                    String _tmpLanguage;
                    if (_cursor.isNull(_cursorIndexOfLanguage)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    }
                    String _tmpContent;
                    if (_cursor.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                    }
                    // A null type yields null, but any string other than the two known names
                    // throws IllegalArgumentException. That exception skips
                    // setTransactionSuccessful, so the finally blocks roll back.
                    LegalDocument _tmpType = LegalContentRepository.toLegalType(owner, _cursor.getString(_cursorIndexOfType));
                    _result = new LegalContentLanguage(_tmpLanguage, _tmpContent, _tmpType);
                }
                owner.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            owner.database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The statement is released only when this object is collected, because call may run many
        // times.
        statement.release();
    }
}

/*
 * Placeholder implementations of the SQLite open-helper interfaces, with nested holder and
 * statement types, that give callers no working database; any attempt to open, query or configure
 * one fails.
 */
package app.screens.callbacks2;

import java.io.IOException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import dbsupport.ViewModelHolder;

/**
 * Every member except getOpenHelper runs throw null and so raises NullPointerException;
 * getOpenHelper returns null.
 */
public final class StubOpenHelper implements SupportSQLiteOpenHelper, OpenHelperOwner {
    @Override public String getDatabaseName() { throw null; }
    @Override public void setWriteAheadLoggingEnabled(boolean enabled) { throw null; }
    @Override public SupportSQLiteDatabase getWritableDatabase() { throw null; }
    @Override public SupportSQLiteDatabase getReadableDatabase() { throw null; }
    @Override public ViewModelHolder open() { throw null; }
    @Override public void close() { throw null; }
    /**
     * Callers that ask this class for its open helper must handle a null result, since no helper
     * exists behind it.
     */
    @Override public SupportSQLiteOpenHelper getOpenHelper() {
        return null;
    }

    /**
     * Closing this holder, even inside try-with-resources, raises NullPointerException instead of
     * an IOException.
     */
    public static final class StubDatabase implements ViewModelHolder {
        @Override public void close() throws IOException { throw null; }
    }

    public static final class StubStatement implements SupportSQLiteDatabase {
    }
}

package app.screens.callbacks2;

import java.io.IOException;

import dbsupport.SupportDatabase;
import dbsupport.SupportOpenHelper;
import dbsupport.ViewModelHolder;

/**
 * Every member except getOpenHelper runs throw null and so raises NullPointerException;
 * getOpenHelper returns null.
 */
public final class StubOpenHelper implements SupportOpenHelper, OpenHelperOwner {
    @Override public String getDatabaseName() { throw null; }
    @Override public void setWriteAheadLoggingEnabled(boolean enabled) { throw null; }
    @Override public ViewModelHolder open() { throw null; }
    @Override public void close() { throw null; }
    @Override public SupportOpenHelper getOpenHelper() {
        return null;
    }

    public static final class StubDatabase implements ViewModelHolder {
        @Override public void close() throws IOException { throw null; }
    }

    public static final class StubStatement implements SupportDatabase {
    }
}

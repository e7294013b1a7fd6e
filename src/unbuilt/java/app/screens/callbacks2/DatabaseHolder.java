/*
 * Shares one prepared database handle among callers, using an atomic flag as a lock-free claim on
 * it. The first caller to win the flag prepares and caches the handle. Callers that find it
 * claimed get a fresh uncached handle, and releaseDatabase frees the claim only for the cached
 * one.
 */
package app.screens.callbacks2;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DatabaseHolder {
    public final RegistrationMethod owner;
    public volatile SupportSQLiteDatabase cachedDatabase;
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public abstract String getDatabaseName();

    public DatabaseHolder(RegistrationMethod owner) {
        this.owner = owner;
    }

    // Hands out the cached handle while it is free; otherwise prepares a fresh one.
    public final SupportSQLiteDatabase getDatabase() {
        owner.ensureAccess();
        SupportSQLiteDatabase database;
        // compareAndSet succeeds for just one caller until releaseDatabase resets the flag.
        if (inUse.compareAndSet(false, true)) {
            if (cachedDatabase == null) {
                String sql = getDatabaseName();
                owner.ensureAccess();
                owner.ensureState();
                database = owner.openHelper.open().prepare(sql);
                cachedDatabase = database;
            } else
                database = cachedDatabase;
        } else {
            String sql = getDatabaseName();
            owner.ensureAccess();
            owner.ensureState();
            //noinspection ConstantConditions
            database = owner.openHelper.open().prepare(sql);
        }
        return database;
    }

    public final void releaseDatabase(SupportSQLiteDatabase database) {
        // Uncached handles leave the flag untouched, so releasing one cannot free another caller's
        // claim.
        if (database == cachedDatabase)
            inUse.set(false);
    }
}

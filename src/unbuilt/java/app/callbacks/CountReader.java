/*
 * Reads a single count from a cursor, and separately prints any throwable it receives.
 */
package app.callbacks;

import android.database.Cursor;

import consumers.ActivityCallback;

public final class CountReader implements EventDatabase.CursorMapper, ActivityCallback {
    public final int kind;

    public CountReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // The first column of the first row as a Long, or 0 when the cursor has no rows.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Throwable th = (Throwable) obj;
        switch (kind) {
            default:
                th.printStackTrace();
                return;
        }
    }
}

/*
 * Maps a cursor's first row to an EventRecord pairing its first column with the stored long.
 */
package app.callbacks;

import android.database.Cursor;

import records.EventRecord;

public final class RowIdMapper implements EventDatabase.CursorMapper {
    public final long userId;

    @Override
    public final Object apply(Object obj) {
        long userId = this.userId;
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        // Column 0 is passed first, the stored userId second.
        return new EventRecord(cursor.getLong(0), userId);
    }

    public RowIdMapper(final long userId) {
        this.userId = userId;
    }
}

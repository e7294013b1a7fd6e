/*
 * Writes next_request_ms for one transport context as an upsert. It first runs an UPDATE keyed on
 * backend name and numeric priority, and if no row matched it inserts a new row with all three
 * columns.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class NextRequestUpdater implements a0_2.a_2 {
    /**
     * The value written to next_request_ms in both the update and the insert path.
     */
    public final long nextRequestMs;
    public final p6.s_2 transportContext;

    public NextRequestUpdater(long nextRequestMs, p6.s_2 transportContext) {
        this.nextRequestMs = nextRequestMs;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object obj) {
        long nextRequestMs = this.nextRequestMs;
        p6.s_2 transportContext = this.transportContext;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(nextRequestMs));
        // Insert the context row when no existing row was updated.
        if (sQLiteDatabase.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{transportContext.b(), String.valueOf(a7.a_2.a(transportContext.d()))}) < 1) {
            contentValues.put("backend_name", transportContext.b());
            // Uses the same a7.a_2.a conversion as the WHERE arguments, so a later update for this
            // context matches the inserted row.
            contentValues.put("priority", Integer.valueOf(a7.a_2.a(transportContext.d())));
            sQLiteDatabase.insert("transport_contexts", null, contentValues);
        }
        return null;
    }
}

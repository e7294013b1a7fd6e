/*
 * Prunes the events table below a timestamp cutoff, first reporting how many rows each transport
 * will lose through a cursor callback.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

public final class EventPruner implements EventDatabase.CursorMapper {
    public final EventDatabase eventDatabase;
    /**
     * Despite its name, this long is bound as the timestamp_ms cutoff in both statements.
     */
    public final long userId;

    // Counts events per transport older than the cutoff, then deletes them.
    @Override
    public final Object apply(final Object userAccount) {
        final EventDatabase userId;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) userAccount;
        userId = this.eventDatabase;
        final long userId2 = this.userId;
        userId.getClass();
        final String[] selection = {String.valueOf(userId2)};
        // The count runs before the delete so the grouped totals match the rows about to be
        // removed.
        EventDatabase.withCursor(sqLiteDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selection), new ConnectionsAdapter(0, userId));
        // Returns the number of rows deleted, boxed.
        return sqLiteDatabase.delete("events", "timestamp_ms < ?", selection);
    }

    public EventPruner(final EventDatabase eventDatabase, final long userId) {
        super();
        this.eventDatabase = eventDatabase;
        this.userId = userId;
    }
}

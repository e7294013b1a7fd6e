/*
 * Maps a cursor of dropped-event rows: each row's int in column 0 and string in column 1 go to the
 * target database's recordDropped with the max-retries reason. An empty cursor records nothing,
 * and the mapper always returns null.
 */
package app.callbacks;

// SDK internals (datatransport's SQLiteEventStore dropped-event cursor mapper, package-private there) that the shrinker merged into ResultCallback, under shrunk names (EventDatabase = SQLiteEventStore, DroppedEvent = LogEventDropped). No app code calls them; moved here out of ResultCallback so that it can compile; left out of the build.

import logging.DroppedEvent;

    @Override
    public final Object apply(Object obj) {
        // Same as the too-old mapper, except rows are recorded under the max-retries reason.
        EventDatabase database = (EventDatabase) this.target;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String transportName = cursor.getString(1);
            database.recordDropped(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, transportName);
        }
        return null;
    }


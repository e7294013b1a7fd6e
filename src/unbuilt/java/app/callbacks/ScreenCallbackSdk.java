/*
 * Records dropped events from a cursor: each row's count and transport name go to recordDropped on
 * the target database with the too-old reason.
 */
package app.callbacks;

// SDK internals (datatransport's SQLiteEventStore dropped-event cursor mapper, package-private there) that the shrinker merged into ScreenCallback, under shrunk names (EventDatabase = SQLiteEventStore, DroppedEvent = LogEventDropped). No app code calls them; moved here out of ScreenCallback so that it can compile; left out of the build.

import logging.DroppedEvent;

    @Override
    public final Object apply(Object obj) {
        // Each cursor row is a dropped count and a transport name; every row is recorded as
        // dropped for being too old. Returns null, so callers get nothing back.
        EventDatabase database = (EventDatabase) this.target;
        Cursor cursor = (Cursor) obj;
        // moveToNext starts before the first row, so each row is read once and an empty cursor
        // records nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String transportName = cursor.getString(1);
            database.recordDropped(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, transportName);
        }
        return null;
    }


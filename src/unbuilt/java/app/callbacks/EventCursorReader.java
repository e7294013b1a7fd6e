/*
 * Reads each remaining row of an events cursor into an Event and appends it, with its row id and
 * the given target, as a PersistedEvent to the list supplied at construction. apply returns null
 * because the shared list is the output, so results are read from that list. Rows whose flag
 * column is set carry their payload bytes inline; other rows have their bytes rebuilt from the
 * event_payloads table. A null encoding column falls back to EventDatabase.DEFAULT_ENCODING in
 * both cases.
 */
package app.callbacks;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import formats.Encoding;
import transport.Event;
import transport.EventTarget;
import transport.Payload;

public final class EventCursorReader implements EventDatabase.CursorMapper {
    public final EventDatabase database;
    public final List events;
    public final EventTarget eventTarget;

    public EventCursorReader(EventDatabase database, ArrayList events, EventTarget eventTarget) {
        this.database = database;
        this.events = events;
        this.eventTarget = eventTarget;
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabase database = this.database;
        List events = this.events;
        EventTarget eventTarget = this.eventTarget;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // Column 7 selects the payload source: any non-zero value means the bytes sit in
            // column 5 of this row.
            boolean inline = cursor.getInt(7) != 0;
            Event.Builder builder = new Event.Builder();
            builder.metadata = new HashMap<>();
            builder.setTransportName(cursor.getString(1));
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            if (inline) {
                String string = cursor.getString(4);
                Encoding encoding = string == null ? EventDatabase.DEFAULT_ENCODING : new Encoding(string);
                byte[] blob = cursor.getBlob(5);
                builder.setPayload(new Payload(encoding, blob));
            } else {
                String string = cursor.getString(4);
                Encoding encoding = string == null ? EventDatabase.DEFAULT_ENCODING : new Encoding(string);
                // Payloads that are not stored inline are split into ordered chunks in event_payloads.
                Cursor payloadCursor = database.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num");
                byte[] bytes;
                try {
                    Encoding defaultEncoding = EventDatabase.DEFAULT_ENCODING;
                    ArrayList chunks = new ArrayList<>();
                    // Chunks are gathered first so their total length is known, then copied into
                    // one array in sequence_num order; for example, chunks of 3 and 5 bytes give
                    // an 8-byte array with the second copied at offset 3, and no chunks give an
                    // empty array.
                    int totalLength = 0;
                    while (payloadCursor.moveToNext()) {
                        byte[] blob = payloadCursor.getBlob(0);
                        chunks.add(blob);
                        totalLength += blob.length;
                    }
                    bytes = new byte[totalLength];
                    int offset = 0;
                    for (int index = 0; index < chunks.size(); index++) {
                        byte[] chunk = (byte[]) chunks.get(index);
                        System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                        offset += chunk.length;
                    }
                } finally {
                    payloadCursor.close();
                }
                builder.setPayload(new Payload(encoding, bytes));
            }
            // The code is set only when column 6 is non-null; otherwise the builder keeps its own
            // default.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            Event event = builder.build();
            events.add(new PersistedEvent(id, eventTarget, event));
        }
        return null;
    }
}

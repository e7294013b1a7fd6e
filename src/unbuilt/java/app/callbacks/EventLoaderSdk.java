// SDK internals that the shrinker merged into app/callbacks/EventLoader, under shrunk names: Google datatransport's
// SQLiteEventStore event loader (a0_2.a_2.apply: reads a transport context's events and their metadata from the event
// database). No app code builds EventLoader for this role; moved here verbatim out of EventLoader so that it can
// compile; left out of the build.

public final class EventLoader implements a0_2.a_2, Observer {
    @Override
    public final Object apply(Object obj) {
        a0_2 eventDatabase = (a0_2) this.owner;
        p6.s_2 transportContext = (p6.s_2) this.context;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        eventDatabase.getClass();
        ArrayList arrayList = new ArrayList();
        // A null id means the context has no row, so no events are read and the result is empty.
        Long v = a0_2.v(sQLiteDatabase, transportContext);
        if (v != null) {
            // At most eventDatabase.C.c() events are read per call, passed as the query's LIMIT.
            a0_2.B(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{v.toString()}, null, null, null, String.valueOf(eventDatabase.C.c())), new n_2(eventDatabase, arrayList, transportContext));
        }
        HashMap hashMap = new HashMap();
        // Builds a list of event ids: ids 4, 7, 9 give "event_id IN (4,7,9)". With no events the
        // clause is "event_id IN ()", which SQLite treats as matching no rows.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        int i = 0;
        while (i < arrayList.size()) {
            stringBuilder.append(((j_2) arrayList.get(i)).b());
            if (i < arrayList.size() - 1) {
                stringBuilder.append(',');
            }
            i++;
        }
        stringBuilder.append(')');
        a0_2.B(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null), new m_2(0, hashMap));
        // An event with metadata is replaced in place by a rebuilt copy with the same id and
        // context, so list order is kept. Events without metadata stay as read.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            j_2 event = (j_2) listIterator.next();
            if (hashMap.containsKey(Long.valueOf(event.b()))) {
                p6.h_2.a_2 eventBuilderEditor = event.a().i();
                for (a0_2.b_2 metadataEntry : (Set<a0_2.b_2>) hashMap.get(Long.valueOf(event.b()))) {
                    eventBuilderEditor.a(metadataEntry.a, metadataEntry.b);
                }
                long b = event.b();
                p6.s_2 c = event.c();
                p6.h_2 eventBuilder = eventBuilderEditor.b();
                listIterator.set(new b_2(b, c, eventBuilder));
            }
        }
        return arrayList;
    }

/*
 * Keeps registrations in a list and can cancel the handles of every registration that belongs to a
 * given registrant.
 */
package ads;

import java.util.ArrayList;
import java.util.Iterator;

public final class RegistrationList implements Iterable {
    public final ArrayList entries = new ArrayList<>();

    public final boolean cancelTasksFor(Registrant registrant) {
        // Matches are collected first and cancelled in a second pass, so iteration over entries
        // finishes before any handle is cancelled.
        ArrayList arrayList = new ArrayList();
        Iterator<Registration> it = iterator();
        while (it.hasNext()) {
            Registration next = it.next();
            // Matching uses reference identity, not equals.
            if (next.registrant == registrant) {
                arrayList.add(next);
            }
        }
        // Returns false when nothing matched; otherwise it cancels each match and returns true.
        if (arrayList.isEmpty()) {
            return false;
        }
        Iterator<Registration> it2 = arrayList.iterator();
        while (it2.hasNext()) {
            it2.next().handle.cancel();
        }
        return true;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.entries.iterator();
    }
}

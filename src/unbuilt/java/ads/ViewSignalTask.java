/*
 * A reflective task that passes the previous values for keys 1 and 2, the environment's context
 * and the anchor view to a reflected static method. It stores the updated values back into the
 * attribute map. It then writes the two other returned values into the shared client signals
 * builder while holding that builder's lock.
 */
package ads;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class ViewSignalTask extends ReflectiveTask {

    public final Map attributes;
    public final View anchor;

    public ViewSignalTask(TaskEnvironment environment, ClientSignalsBuilder builder, int i, HashMap attributes, View view) {
        super(environment, "", "", builder, i, 85);
        this.attributes = attributes;
        this.anchor = view;
    }

    @Override // ads.ReflectiveTask
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // A key that is absent from the map is passed to the method as Long.MIN_VALUE.
        long missing = Long.MIN_VALUE;
        long[] previous = {this.attributes.containsKey(1) ? ((Long) this.attributes.get(1)).longValue() : Long.MIN_VALUE, this.attributes.containsKey(2) ? ((Long) this.attributes.get(2)).longValue() : missing};
        // The reflected call returns two values to record and the updated values for keys 1 and 2.
        long[] result = (long[]) method.invoke(null, previous, environment.context, this.anchor);
        // The returned array needs at least four elements, or indexing throws
        // ArrayIndexOutOfBoundsException.
        long firstValue = result[0];
        this.attributes.put(1, Long.valueOf(result[1]));
        long secondValue = result[2];
        this.attributes.put(2, Long.valueOf(result[3]));
        // Both writes happen under the builder's lock, so code that synchronizes on the builder
        // never sees one value without the other.
        synchronized (builder) {
            ProtoBuilder first = builder;
            // When the builder is marked built, copyOnWrite runs before the first write and the
            // flag is cleared, so the second check skips the copy.
            if (first.isBuilt) {
                first.copyOnWrite();
                first.isBuilt = false;
            }
            ClientSignals.setFirstValue((ClientSignals) first.instance, firstValue);
            ProtoBuilder second = builder;
            if (second.isBuilt) {
                second.copyOnWrite();
                second.isBuilt = false;
            }
            ClientSignals.setSecondValue((ClientSignals) second.instance, secondValue);
        }
    }
}

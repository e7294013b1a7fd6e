/*
 * Groups several small helpers. An enable toggle forwards to FacebookSdk.e. A payload transformer
 * serializes a push Message to bytes with the shared proto encoder. A factory builds a user-agent
 * Combiner from all registered UserAgent instances and a lazily created Registry singleton. Two
 * lookups map small integer codes to collection and status names.
 */
package app.tasks;

import com.facebook.FacebookSdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Set;

import components.DependencyContainer;
import components.InstanceFactory;
import encoding.StreamEncoder;
import push.ProtoCodecs;
import pushmodel.Message;
import sdkinternal.SearchType;
import transport.PayloadTransformer;
import useragent.Combiner;
import useragent.Registry;
import useragent.UserAgent;

public final class StatusFormatter implements SearchType.Listener, PayloadTransformer, InstanceFactory {
    @Override
    public void setEnabled(boolean enabled) {
        FacebookSdk.e(enabled);
    }

    @Override
    public Object apply(Object obj) {
        Message message = (Message) obj;
        StreamEncoder encoder = ProtoCodecs.ENCODER;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // An IOException is swallowed, so the caller gets whatever bytes were written before
            // the failure, possibly an empty array.
            encoder.encode(message, stream);
        } catch (IOException e) {
        }
        return stream.toByteArray();
    }

    @Override
    public Object create(DependencyContainer container) {
        Set d = container.getAll(UserAgent.class);
        Registry registry = Registry.instance;
        // Double-checked creation: the unlocked read is the fast path, and the second read under
        // the class lock stops two threads from each building a Registry.
        if (registry == null) {
            synchronized (Registry.class) {
                registry = Registry.instance;
                if (registry == null) {
                    registry = new Registry();
                    Registry.instance = registry;
                }
            }
        }
        return new Combiner(d, registry);
    }

    /**
     * Codes 1 to 4 map to events, people, anonymous_people and groups; any other code reaches
     * throw null, which raises NullPointerException.
     */
    public static String collectionName(int i) {
        if (i == 1) {
            return "events";
        }
        if (i == 2) {
            return "people";
        }
        if (i == 3) {
            return "anonymous_people";
        }
        if (i != 4) {
            throw null;
        }
        return "groups";
    }

    /**
     * Codes 1 to 3 give REMOVED, PUBLISHED and DRAFTED; anything else returns the literal text
     * "null", not a null reference.
     */
    public static String statusName(int i) {
        if (i == 1) {
            return "REMOVED";
        }
        if (i == 2) {
            return "PUBLISHED";
        }
        if (i == 3) {
            return "DRAFTED";
        }
        return "null";
    }
}

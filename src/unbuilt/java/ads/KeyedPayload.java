/*
 * Holds a handler, data, a serializable value and a name. One constructor stores an event handler,
 * event data and a Long value. The other stores an EC private key as the value and wraps that key
 * in a ModeWrapper with mode 5 as the handler.
 */
package ads;

import java.io.Serializable;
import java.security.interfaces.ECPrivateKey;

public final class KeyedPayload implements Payload {

    public final Object handler;
    public final Object data;
    public final Serializable value;
    public final String name;

    public KeyedPayload(EventHandler handler, EventData data, Long value, String name) {
        this.handler = handler;
        this.data = data;
        this.value = value;
        this.name = name;
    }

    public KeyedPayload(ECPrivateKey key, byte[] data, String name) {
        this.value = key;
        this.handler = new ModeWrapper(5, key);
        this.data = data;
        this.name = name;
    }
}

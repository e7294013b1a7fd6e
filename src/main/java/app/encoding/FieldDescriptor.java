/*
 * Names a field to encode together with a map of extra properties keyed by class. Two descriptors
 * are equal only when both the name and the property map are equal.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * A descriptor made here equals another only if that one also has no properties.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FieldDescriptor))
            return false;
        FieldDescriptor descriptor = (FieldDescriptor) other;
        return (!this.name.equals(descriptor.name) || !this.properties.equals(descriptor.properties)) ? false :
                true;
    }

    @Override
    public int hashCode() {
        // Combines the same two parts that equals compares, so equal descriptors share a hash.
        return this.name.hashCode() * 31 + this.properties.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("FieldDescriptor{name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", properties=");
        // Only the property values are printed, not their class keys.
        stringBuilder.append(this.properties.values());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}

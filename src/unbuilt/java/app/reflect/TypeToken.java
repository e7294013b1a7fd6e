/*
 * Captures a generic type at run time, canonicalized by TypeUtils, along with its raw class and a
 * hash computed once. Two tokens are equal when TypeUtils considers their types equal.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import typeutil.TypeUtils;

public class TypeToken<T> {
    public final int typeHash;
    public final Type type;
    public final Class<? super T> rawClass;

    @SuppressWarnings({"unchecked", "cast"})
    public TypeToken() {
        // Get the Type object for type parameter T
        Type superClass = getClass().getGenericSuperclass();
        // The no-argument constructor needs an anonymous subclass with a concrete type argument,
        // as in new TypeToken<List<String>>() {}. A direct instance or a raw subclass has a Class
        // superclass, and the constructor throws.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        Type canonicalType = TypeUtils.canonicalize(((ParameterizedType) superClass)
                .getActualTypeArguments()[0]);
        this.type = canonicalType;
        this.rawClass = (Class<? super T>) TypeUtils.getRawType(canonicalType);
        this.typeHash = canonicalType.hashCode();
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        // The given type must be non-null; null throws NullPointerException.
        Objects.requireNonNull(type);
        this.type = TypeUtils.canonicalize(type);
        this.rawClass = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof TypeToken) {
            TypeToken<?> value = (TypeToken<?>) object;
            return TypeUtils.typesEqual(this.type, value.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return typeHash;
    }

    @Override
    public String toString() {
        return TypeUtils.typeToString(this.type);
    }
}

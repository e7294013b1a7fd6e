/*
 * Contract for types that can render themselves as a JSON element tree.
 */
package json;

public interface JsonSerializable<T> {

    JsonElement toJsonElement();

}

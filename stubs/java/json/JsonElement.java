// Stand-in for Gson's JsonElement (com.google.gson.JsonElement): the base of the json tree classes
// in src/**/json. Gson's own cannot be their base, since it asks each subclass for a deepCopy that
// the shipped classes do not have.
package json;

/**
 * Declares none of Gson's members, such as isJsonObject or getAsString.
 */
public abstract class JsonElement {
}

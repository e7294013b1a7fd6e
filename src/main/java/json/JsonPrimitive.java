/*
 * Wraps a single boolean, number or string JSON value and compares these values by meaning rather
 * than by Java class. Integral numbers compare by long value, other numbers by double value, and
 * strings and booleans by their own equals. So Integer 5 equals Long 5, and Integer 2 equals
 * Double 2.0. A string is not equal to a number, even when its text is numeric.
 */
package json;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement {

  public final Serializable value;

  public JsonPrimitive(Boolean bool) {
    // getClass() dereferences the argument, so a null argument throws NullPointerException here.
    // The same check is used in the other two constructors.
    bool.getClass(); // null check
    value = bool;
  }

  public JsonPrimitive(Number number) {
    number.getClass(); // null check
    value = number;
  }

  public JsonPrimitive(String string) {
    string.getClass(); // null check
    value = string;
  }

  @Override public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    JsonPrimitive other = (JsonPrimitive) obj;
    if (value == null) {
      return other.value == null;
    }

    if (isIntegral(this) && isIntegral(other)) {
      // When both values are integral they compare as longs, so Short 7 and Long 7 are equal.
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    if (value instanceof Number && other.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      double b = other.getAsNumber().doubleValue();

      // NaN never equals itself under ==, so it is matched explicitly to keep a NaN primitive
      // equal to itself. Mixed pairs such as Integer 2 and Double 2.0 reach this test and compare
      // equal as doubles.
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }

    return value.equals(other.value);
  }

  public final boolean getAsBoolean() {
    if (value instanceof Boolean) {
      return (Boolean) value;
    } else {
      // Check to see if the value as a String is "true" in any case.
      return Boolean.parseBoolean(getAsString());
    }
  }

  public final Number getAsNumber() {
    // A string value is wrapped in a LazilyParsedNumber, which parses only when a numeric accessor
    // is called. A boolean value fails the cast with ClassCastException.
    return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
  }

  @Override public final int hashCode() {
    if (value == null) {
      return 31;
    }

    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      // Folds the 64-bit value into 32 bits the same way Long.hashCode does.
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      // Folds the bit pattern of the double value into 32 bits.
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  public final String getAsString() {
    if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    } else {
      return (String) value;
    }
  }

  /**
   * True only for BigInteger, Long, Integer, Short and Byte. Float, Double, BigDecimal and
   * LazilyParsedNumber all count as non-integral.
   */
  public static boolean isIntegral(JsonPrimitive element) {
    if (element.value instanceof Number) {
      Number number = (Number) element.value;
      return number instanceof BigInteger || number instanceof Long || number instanceof Integer
          || number instanceof Short || number instanceof Byte;
    }
    return false;
  }
}

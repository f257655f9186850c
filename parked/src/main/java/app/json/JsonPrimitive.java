package app.json;

import com.google.android.gms.internal.measurement.W1_2;

import support.LazyNumber;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

/**
 * Wraps exactly one non-null Boolean, Number or String; each constructor rejects null with
 * NullPointerException.
 */
public final class JsonPrimitive extends JsonElement {
  public final Serializable value;

  public JsonPrimitive(Boolean bool) {
    this.value = Objects.requireNonNull(bool);
  }

  /**
   * Only BigInteger and the boxed whole-number types count. A BigDecimal, Double or LazyNumber is
   * non-integral even when whole, for example a BigDecimal of 5.
   */
  public static boolean isIntegral(JsonPrimitive primitive) {
    Serializable value = primitive.value;
    if (value instanceof Number) {
      Number num = (Number) value;
      return num instanceof BigInteger
          || num instanceof Long
          || num instanceof Integer
          || num instanceof Short
          || num instanceof Byte;
    }
    return false;
  }

  /**
   * convenience method to get this element as a boolean value.
   *
   * <p>A boolean primitive returns its value; any other primitive returns the result of
   * {@link Boolean#parseBoolean(String)} on its string value.
   */
  @Override
  public final boolean getAsBoolean() {
    if (value instanceof Boolean) {
      return ((Boolean) value).booleanValue();
    }
    return Boolean.parseBoolean(getAsString());
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj==null || getClass()!=obj.getClass()) {
      return false;
    }

    JsonPrimitive other = (JsonPrimitive) obj;
    if (this.value == null) {
      return other.value == null;
    }

    // Integral values compare by long value, so Integer 1 equals Long 1. A BigInteger on either
    // side switches to exact BigInteger comparison, so large values are not truncated.
    if (JsonPrimitive.isIntegral(this) && isIntegral(other)) {
      if (!(value instanceof BigInteger) && !(other.value instanceof BigInteger)) {
        return getAsNumber().longValue()==other.getAsNumber().longValue();
      }
      return getAsBigInteger().equals(other.getAsBigInteger());
    }

    if (value instanceof Number && other.value instanceof Number) {
      if (value instanceof BigDecimal && other.value instanceof BigDecimal) {
        // This even ignores scale differences, so 1.0==1.00 is true
        BigDecimal left = value instanceof BigDecimal ? (BigDecimal) value : W1_2.m(getAsString());
        BigDecimal right = other.value instanceof BigDecimal ? (BigDecimal) other.value : W1_2.m(other.getAsString());
        return left.compareTo(right) == 0;
      }

      // All other number pairs compare as doubles, so Integer 1 equals Double 1.0 and digits
      // beyond double precision are ignored.
      double a = getAsDouble();
      double b = other.getAsDouble();
      // Equality should hold for NaN
      return a==b || (Double.isNaN(a) && Double.isNaN(b));
    }

    // Strings and booleans use the wrapped value's equals, so the string "1" never equals the
    // number 1.
    return value.equals(other.value);
  }

  /**
   * convenience method to get this element as a long.
   *
   * @return get this element as a long.
   * @throws NumberFormatException if the value contained is not a valid long.
   */
  @Override
  public final long getAsLong() {
    // A non-number is parsed from its string form: "12" gives 12, and a Boolean throws
    // NumberFormatException.
    return value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
  }

  @Override
  public final int hashCode() {
    // Numbers hash by their double bits, as equals compares mixed numbers as doubles, so Integer 1,
    // Long 1 and Double 1.0 share a hash.
    if (value == null) {
      return 31;
    }

    if (JsonPrimitive.isIntegral(this)) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  /**
   * convenience method to get this element as a String.
   *
   * @return get this element as a String.
   */
  @Override
  public final String getAsString() {
    if (value instanceof String) {
      return (String) value;
    } else if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    } else {
      // Reached only if value is none of the three types that the constructors accept.
      throw new AssertionError("Unexpected value type: " + value.getClass());
    }
  }

  /**
   * convenience method to get this element as a {@link BigInteger}.
   *
   * @return get this element as a {@link BigInteger}.
   * @throws NumberFormatException if the value contained is not a valid {@link BigInteger}.
   */
  public final BigInteger getAsBigInteger() {
    if (value instanceof BigInteger) {
      return (BigInteger) value;
    }
    // Integral non-BigInteger values widen through long. Anything else is parsed from its string,
    // so a Double 1.5 throws NumberFormatException.
    if (isIntegral(this)) {
      return BigInteger.valueOf(getAsNumber().longValue());
    }
    String string = getAsString();
    W1_2.d(string);
    return new BigInteger(string);
  }

  /**
   * convenience method to get this element as a double.
   *
   * <p>Note that doubles can represent most JSON numbers only approximately.
   *
   * @throws NumberFormatException if the value contained is not a valid double.
   */
  public final double getAsDouble() {
    return value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
  }

  /**
   * A Boolean has no number form and throws UnsupportedOperationException. A String is returned
   * wrapped, without being parsed first.
   */
  public final Number getAsNumber() {
    if (value instanceof Number) {
      return (Number) value;
    }

    if (value instanceof String) {
      // Use a lazy number to avoid eagerly parsing the string
      return new LazyNumber((String) value);
    }

    throw new UnsupportedOperationException("Primitive is neither a number nor a string");
  }

  /**
   * Creates a primitive wrapping a number.
   *
   * @param number the number of the primitive.
   */
  public JsonPrimitive(Number number) {
    this.value = Objects.requireNonNull(number);
  }

  /**
   * Creates a primitive wrapping a string.
   *
   * @param string the string value of the primitive.
   * @throws NullPointerException if {@code string} is null
   */
  public JsonPrimitive(String string) {
    this.value = Objects.requireNonNull(string);
  }
}

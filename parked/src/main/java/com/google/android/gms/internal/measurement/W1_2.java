package com.google.android.gms.internal.measurement;

import java.math.BigDecimal;

/** The R8-merged helper the parked Gson copy calls: each member hands on to the library it stands for. */
public final class W1_2 {
  private W1_2() {}

  /** Gson's NumberLimits.parseBigDecimal. */
  public static BigDecimal m(String s) {
    return com.google.gson.internal.NumberLimits.parseBigDecimal(s);
  }

  /** Gson's NumberLimits.checkNumberStringLength (private there): refuses a number string longer than 10,000. */
  public static void d(String s) {
    if (s.length() > 10_000) throw new NumberFormatException("Number string too large: " + s.substring(0, 30) + "...");
  }

  /** $Gson$Preconditions.checkArgument. */
  public static void b(boolean condition) {
    com.google.gson.internal.$Gson$Preconditions.checkArgument(condition);
  }
}

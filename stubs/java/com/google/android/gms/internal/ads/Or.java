package com.google.android.gms.internal.ads;

/** Stands in for an internal callback type of the ads SDK, which is not served here (ads are not rebuilt). */
public interface Or {
  void d(Object target);
}

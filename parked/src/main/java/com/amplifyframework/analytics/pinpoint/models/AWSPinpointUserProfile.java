/*
 * Extends the base user profile with one extra value, a set of analytics properties called user
 * attributes. The nested builder collects these alongside the base fields, and build() passes the
 * builder itself to the constructor, which lets the superclass take its part before copying the
 * attributes. Equality, hashing and the text form each add the attributes on top of the superclass
 * result.
 */
package com.amplifyframework.analytics.pinpoint.models;

import androidx.annotation.NonNull;

import com.amplifyframework.analytics.AnalyticsProperties;
import com.amplifyframework.analytics.UserProfile;

import java.util.Objects;

public final class AWSPinpointUserProfile extends UserProfile {
  private final AnalyticsProperties userAttributes;

  public AWSPinpointUserProfile(@NonNull Builder builder) {
    super(builder);
    // Null when the builder's userAttributes setter was never called, since that setter rejects
    // null.
    this.userAttributes = builder.userAttributes;
  }

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    boolean result = false;
    // Both the inherited fields must match and the other object must be this subtype; the
    // attributes are then compared null-safely.
    if (super.equals(o) && o instanceof AWSPinpointUserProfile) {
      AWSPinpointUserProfile that = (AWSPinpointUserProfile)o;
      result = Objects.equals(this.userAttributes, that.userAttributes);
    }

    return result;
  }

  public AnalyticsProperties getUserAttributes() {
    return this.userAttributes;
  }

  @Override
  public int hashCode() {
    // Base hash times 31 plus the attributes hash, e.g. base 2 and attributes 5 give 67; null
    // attributes add 0.
    int result = super.hashCode() * 31;
    AnalyticsProperties attributes = this.userAttributes;
    int attributesHash;
    if (attributes != null) {
      attributesHash = attributes.hashCode();
    } else {
      attributesHash = 0;
    }

    return result + attributesHash;
  }

  @Override
  @NonNull
  public String toString() {
    String name = this.getName();
    String email = this.getEmail();
    String plan = this.getPlan();
    Location location = this.getLocation();
    String customProperties = String.valueOf(this.getCustomProperties());
    String userProperties = String.valueOf(this.userAttributes);
    // Null fields print as the text null, since String.valueOf and StringBuilder.append both write
    // it.
    StringBuilder builder = (new StringBuilder()).append("UserProfile{name='").append(name).append('\'').append(", email='").append(email).append('\'').append(", plan='").append(plan).append('\'').append(", location=").append(location).append(", customProperties=").append(customProperties).append(", userProperties=").append(userProperties).append('}');
    return builder.toString();
  }

  public static final class Builder extends com.amplifyframework.analytics.UserProfile.Builder<AWSPinpointUserProfile.Builder, AWSPinpointUserProfile> {
    private AnalyticsProperties userAttributes;

    @NonNull
    public AWSPinpointUserProfile.Builder userAttributes(@NonNull AnalyticsProperties userAttributes) {
      // A null argument throws NullPointerException here, when the builder is filled, rather than
      // later.
      this.userAttributes = (AnalyticsProperties)Objects.requireNonNull(userAttributes);
      return this;
    }

    @Override
    @NonNull
    public AWSPinpointUserProfile build() {
      return new AWSPinpointUserProfile(this);
    }
  }
}

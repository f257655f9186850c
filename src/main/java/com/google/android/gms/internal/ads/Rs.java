/*
 * Builder for the Hilt activity component. It keeps the app and data components it is given, takes
 * the activity through activity(), and build() creates an ActivityComponent from all three.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.BaseActivity;
import app.di.DataComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/** Builds the activity component for one activity from the app and retained components. */
public final class Rs implements ActivityComponentBuilder {
  public final AppComponent appComponent;
  public final DataComponent dataComponent;
  private Activity activity;

  public Rs(AppComponent appComponent, DataComponent dataComponent) {
    this.appComponent = appComponent;
    this.dataComponent = dataComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    // Returns this so the calls chain; activity() must come before build(), which reads the stored
    // field.
    this.activity = activity;
    return this;
  }

  @Override
  public dagger.hilt.android.components.ActivityComponent build() {
    // The cast throws ClassCastException for an activity that is not a BaseActivity.
    return new ActivityComponent(appComponent, dataComponent, (BaseActivity) activity);
  }
}

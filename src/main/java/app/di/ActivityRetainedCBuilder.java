/*
 * Supplies the activity-retained component behind Hilt's builder interface: each build call wraps
 * the app component in a new DataComponent.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Builds the retained (data) component for an activity from the app component. */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  public final AppComponent appComponent;

  public ActivityRetainedCBuilder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    // The saved-state holder is ignored; build never uses it.
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new DataComponent(appComponent);
  }
}

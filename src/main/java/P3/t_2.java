package P3;

import app.di.AppComponent;
import app.di.DataComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Builds the retained (data) component for an activity from the app component. */
public final class t_2 implements ActivityRetainedComponentBuilder {
  public final AppComponent appComponent;

  public t_2(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new DataComponent(appComponent);
  }
}

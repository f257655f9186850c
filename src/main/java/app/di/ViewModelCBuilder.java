/*
 * Collects what one ViewModel's component needs and hands it over in build: the app and data
 * components come from the constructor, and the SavedStateHandle is set through savedStateHandle
 * beforehand. If it is never set, build passes null.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Builds a ViewModel component with the ViewModel's SavedStateHandle. */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
  public final AppComponent appComponent;
  public final int kind;
  public final DataComponent dataComponent;
  private SavedStateHandle savedStateHandle;

  public ViewModelCBuilder(AppComponent appComponent, int kind, DataComponent dataComponent) {
    this.appComponent = appComponent;
    this.kind = kind;
    this.dataComponent = dataComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    // The lifecycle is accepted and dropped; build does not pass it on.
    return this;
  }

  @Override
  public dagger.hilt.android.components.ViewModelComponent build() {
    return new ViewModelComponent(appComponent, dataComponent, savedStateHandle);
  }
}

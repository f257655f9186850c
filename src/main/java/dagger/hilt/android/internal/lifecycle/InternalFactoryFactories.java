package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import java.util.Map;

/** Lets the app's hand-written activity component build Hilt's InternalFactoryFactory, whose constructor is package-private. */
public final class InternalFactoryFactories {
  private InternalFactoryFactories() {}

  public static DefaultViewModelFactories.InternalFactoryFactory create(
      Map<Class<?>, Boolean> keySet, ViewModelComponentBuilder viewModelComponentBuilder) {
    return new DefaultViewModelFactories.InternalFactoryFactory(keySet, viewModelComponentBuilder);
  }
}

/*
 * Builds the application-wide component and uses it to inject the application during onCreate. The
 * component manager asks the supplier for the component, which is built from an AppModule holding
 * this application. generatedComponent() hands that component to callers, including the injection
 * in onCreate.
 */
package app.di;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              // AppModule receives this application, which other code reads back as
              // appModule.context and casts to BaseApplication.
              return
                  DaggerAppComponent.builder()
                      .appModule(new AppModule(BaseApplication.this))
                      .build();
            }
          });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag keeps injection to a single run. It runs before super.onCreate(), and the cast
    // allows only com.belvolin.app.Application.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) this.generatedComponent()).inject((com.belvolin.app.Application) this);
    }
    // Runs after injection, so injected fields are already set when the platform's onCreate runs
    // and when any subclass code follows its own super call.
    super.onCreate();
  }
}

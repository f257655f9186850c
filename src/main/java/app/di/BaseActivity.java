/*
 * Gives activity subclasses dependency injection. The constructor registers a listener that
 * injects fields once the context is available. componentManager() lazily creates a single
 * ActivityComponentManager under a lock, and view model creation goes through the component's
 * factory. onCreate fetches a saved-state holder from that manager, and onDestroy clears it, so
 * those two calls bracket the holder's use.
 */
package app.di;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Written once under componentLock. It is volatile so that a thread seeing it non-null also sees
   * a fully constructed manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock=new Object();
  public BaseActivity() {
    // Registered in the constructor so the listener is in place before onCreate runs. It fires
    // once the context is ready and performs the field injection.
    this.addOnContextAvailableListener(new ContextInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the lazily created manager, so the first call here also creates that manager.
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory () {
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    // Wraps the platform default so view models known to the component are built from its
    // bindings, while the default factory still serves any others.
    return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
  }

  public final ActivityComponentManager componentManager() {
      // Double-checked locking. The unlocked check skips the lock once the field is set, and the
      // locked check stops two threads from each creating a manager.
      if (this.componentManager==null) {
        synchronized (this.componentLock) {
          if (this.componentManager==null) {
            this.componentManager=new ActivityComponentManager(this);
          }
        }
      }
    return this.componentManager;
  }

  public SavedStateHandleHolder savedStateHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skipped when the application does not implement GeneratedComponentManager. savedStateHolder
    // then stays null, which onDestroy checks for.
    if ((this.getApplication() instanceof GeneratedComponentManager)) {
      // The retained view model holds the saved state holder across configuration changes
      savedStateHolder = componentManager().getSavedStateHandleHolder();
      // When the holder reports invalid, it is handed the default view model creation extras here.
      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Null when onCreate skipped the holder setup.
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }

  /**
   * Set by ContextInjectListener just before it injects, so a later context callback on the same
   * instance does not inject again.
   */
  public boolean injected = false;
}

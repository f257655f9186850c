package app.di;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import compat.AppCompatActivity;
import components.GeneratedComponentManager;
import entrypoints.EntryPoints;
import managers.ActivityComponentManager;
import managers.ActivityRetainedComponentManager;
import managers.RetainedComponentFactory;
import managers.SavedStateHandleHolder;
import viewmodel.DefaultViewModelFactories;
import viewmodel.HiltViewModelFactory;

/**
 * Base class for MainActivity. It creates the activity's component manager lazily and supplies the
 * ViewModel factory.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile, and paired with componentLock, so the double-checked creation in componentManager()
   * publishes a fully built manager to other threads.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock=new Object();
  public BaseActivity() {
    this.addOnContextAvailableListener(new ContextInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory () {
    // The default factory goes to HiltViewModelFactory together with the key set and the
    // ViewModelComponent builder taken from the entry point.
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    DefaultViewModelFactories.InternalFactoryFactory entryPoint =
        ((DefaultViewModelFactories.ActivityEntryPoint) EntryPoints.get(DefaultViewModelFactories.ActivityEntryPoint.class, this)).getInternalFactoryFactory();
    return
          new HiltViewModelFactory(
              entryPoint.keySet,
              defaultViewModelProviderFactory,
              entryPoint.viewModelComponentBuilder);
  }

  public final ActivityComponentManager componentManager() {
      // The first check skips the lock once the manager exists. The second check stops two threads
      // that both passed the first check from creating two managers.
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
    // Runs only when the application is a GeneratedComponentManager. Otherwise savedStateHolder
    // stays null, and onDestroy allows for that.
    if ((this.getApplication() instanceof GeneratedComponentManager)) {
      ActivityRetainedComponentManager retainedComponentManager = componentManager().activityRetainedComponentManager;
      ComponentActivity viewModelStoreOwner = retainedComponentManager.viewModelStoreOwner;
      ComponentActivity context = retainedComponentManager.context;

      // The retained view model holds the saved state holder across configuration changes
      savedStateHolder =
          new ViewModelProvider(viewModelStoreOwner, new RetainedComponentFactory(context))
              .get(ActivityRetainedComponentManager.ActivityRetainedComponentViewModel.class).savedStateHandleHolder;
      // onDestroy clears extras, so a recreated activity fills them again from its own creation
      // extras. The retained holder is never left with values from a destroyed instance.
      if (savedStateHolder.extras == null) {
        savedStateHolder.extras =getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Null when onCreate skipped the retained-component setup.
    if (savedStateHolder != null) {
      savedStateHolder.extras = null;
    }
  }

  /**
   * Set by ContextInjectListener so injection happens only once.
   */
  public boolean injected = false;
}

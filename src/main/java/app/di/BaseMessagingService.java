/*
 * Injects the fields of a push message service through a service component before the messaging
 * service starts. generatedComponent() lazily creates one ServiceComponentManager under a lock.
 * onCreate uses it once, guarded by the injected flag, and then calls the FirebaseMessagingService
 * onCreate.
 */
package app.di;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.belvolin.app.PushListenerService;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock=new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field, so only the first caller creates the manager.
    if (componentManager==null) {
      synchronized (componentLock) {
        if (componentManager==null) {
          componentManager=new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Set before injecting, so a repeated onCreate on this instance skips injection.
   */
  public boolean injected = false;

  @Override
  public final void onCreate() {
    if (!injected) {
      injected = true;
      ((PushListenerInjector) generatedComponent()).inject((PushListenerService) this);
    }
    // Comes after injection, so the service's later callbacks see injected fields.
    super.onCreate();
  }
}

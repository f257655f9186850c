/*
 * Injection entry point for PushListenerService. BaseMessagingService casts its service component
 * to this interface.
 */
package app.di;

import com.belvolin.app.PushListenerService;

public interface PushListenerInjector {
   void inject(PushListenerService service);
}

/*
 * Injection entry point for MainActivity. ContextInjectListener casts the activity component to
 * this interface.
 */
package app.di;

import com.belvolin.app.MainActivity;

public interface MainActivityInjector {
   void inject(MainActivity activity);
}

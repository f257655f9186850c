package app.di;

import com.belvolin.app.Application;

/**
 * ServiceComponentBase implements this, so its subclasses must supply inject.
 */
public interface ApplicationInjector {
   void inject(Application application);
}

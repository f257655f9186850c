package app.di;

import com.belvolin.app.Application;

/**
 * ServiceComponentBase implements this, so its subclasses must supply injectApplication.
 */
public interface ApplicationInjector {
   void injectApplication(Application application);
}

package Q9;

import android.app.Service;
import app.di.AppComponent;
import app.di.PushServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Two generated classes share this shape: the application-context module (holding the application)
 * and the service component builder (holding the app component). The value is read under the names
 * e, context and application.
 */
public class a_2 implements ServiceComponentBuilder {
  public final Object e;
  public final Object context;
  public final Object application;

  public a_2(Object value) {
    this.e = value;
    this.context = value;
    this.application = value;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    return this;
  }

  @Override
  public ServiceComponent build() {
    return new PushServiceInjector((AppComponent) e);
  }
}

/*
 * Service-level component holding only the app component. Injecting the push listener service sets
 * its amplifyIntegration from the app component's provider.
 */
package app.di;

import com.belvolin.app.PushListenerService;

public final class PushServiceInjector implements PushListenerInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
   public final AppComponent appComponentImpl;

   public PushServiceInjector(AppComponent appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
   }

   @Override
   public final void inject(PushListenerService pushListenerService) {
      pushListenerService.amplifyIntegration = this.appComponentImpl.provideAmplifyProvider.get();
   }
}

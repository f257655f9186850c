package app.di;

import com.belvolin.app.PushListenerService;

/**
 * Only amplifyIntegration is set. The provider is read again on each injection.
 */
public final class PushServiceInjector implements PushListenerInjector, S9.a_2 {
   public final AppComponentImpl appComponentImpl;

   public PushServiceInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
   }

   @Override
   public final void injectPushListenerService(PushListenerService pushListenerService) {
      pushListenerService.amplifyIntegration = this.appComponentImpl.provideAmplifyProvider.get();
   }
}

package more;

import app.di.BaseApplication;
import app.ui2.UrlLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TermsOfUseAction implements Function0 {
   public final BaseApplication application;
   public final MoreViewModel viewModel;

   public TermsOfUseAction(BaseApplication application, MoreViewModel viewModel) {
      this.application = application;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // Failures while opening the terms page are passed to the view model's onBrowseError through
      // this method reference.
      ErrorReference onError = new ErrorReference(1, this.viewModel, MoreViewModel.class, "onBrowseError",
            "onBrowseError(Ljava/lang/Throwable;)V", 0);
      LinkResultCallback callback = new LinkResultCallback(0);
      UrlLauncher.launch(this.application, "https://www.sportsapp.example/termsofuse", onError, callback);
      return Unit.INSTANCE;
   }
}

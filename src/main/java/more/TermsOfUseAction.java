package more;

import app.di.BaseApplication;
import app.ui2.UrlLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Intent;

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
      // this lambda.
      Function1<Throwable, Unit> onError = error -> { this.viewModel.onBrowseError(error); return Unit.INSTANCE; };
      // Started from the application, not an activity, so the browser needs a new task.
      Function1<Intent, Unit> callback = intent -> { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); return Unit.INSTANCE; };
      UrlLauncher.openUrl(this.application, "https://www.sportsapp.example/termsofuse", onError, callback);
      return Unit.INSTANCE;
   }
}

/*
 * Runs one of two actions chosen by kind, casting target and argument to the types that kind
 * needs. Kind 0 expects the application and a MoreViewModel. It opens the privacy policy page and
 * reports failures to the view model's onBrowseError. Every other kind expects an
 * AthleteItemHolder and an AthleteSummaryItem.
 */
package more;

import app.athletes.async.AthleteItemHolder;
import app.di.BaseApplication;
import app.data.season.AthleteSummaryItem;
import app.ui2.UrlLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Intent;

public final class PrivacyPolicyAction implements Function0 {
   public final int kind;
   public final Object target;
   public final Object argument;

   public PrivacyPolicyAction(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         MoreViewModel viewModel = (MoreViewModel) this.argument;
         // The lambda captures the view model cast above, so errors that arrive later still reach
         // it.
         Function1<Throwable, Unit> onError = error -> { viewModel.onBrowseError(error); return Unit.INSTANCE; };
         // Started from the application, not an activity, so the browser needs a new task.
         Function1<Intent, Unit> callback = intent -> { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); return Unit.INSTANCE; };
         UrlLauncher.openUrl((BaseApplication) this.target, "https://www.sportsapp.example/privacy-policy", onError,
               callback);
         return Unit.INSTANCE;
      }
      default: {
         // The holder's click callback receives the item.
         AthleteItemHolder holder = (AthleteItemHolder) this.target;
         holder.getOnItemClick().invoke((AthleteSummaryItem) this.argument);
         return Unit.INSTANCE;
      }
      }
   }

}

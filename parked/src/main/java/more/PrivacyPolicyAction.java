package more;

import app.athletes.async.AthleteItemHolder;
import app.di.BaseApplication;
import functions.MethodReference;
import app.data.season.AthleteSummaryItem;
import selection.SelectionState;
import app.ui2.UrlLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
      // One class serves two unrelated actions chosen by kind. target and argument must have the
      // types the chosen branch casts to, or a ClassCastException follows.
      switch(this.kind) {
      case 0: {
         // Failures while browsing are routed to the view model's onBrowseError.
         MethodReference onError = new MethodReference(1, (MoreViewModel) this.argument, MoreViewModel.class,
               "onBrowseError", "onBrowseError(Ljava/lang/Throwable;)V", 0, 1);
         LinkCallback callback = new LinkCallback(0);
         UrlLauncher.launch((BaseApplication) this.target, "https://www.sportsapp.example/privacy-policy", onError,
               callback);
         return Unit.INSTANCE;
      }
      default: {
         // The holder is marked selected before its click callback receives the item.
         AthleteItemHolder holder = (AthleteItemHolder) this.target;
         holder.selection.set(SelectionState.SELECTED);
         holder.onItemClick.invoke((AthleteSummaryItem) this.argument);
         return Unit.INSTANCE;
      }
      }
   }

}

/*
 * Routes a view click to one of three actions chosen by kind, casting target and argument to the
 * types that kind needs. A wrong pairing fails with ClassCastException only when the click
 * happens.
 */
package more;

import app.feature.choices.CallbackAdapter;
import app.stats.ui.AthleteViewHolder;
import app.stats.ui.DoubleChoiceHolder;
import app.stats.ui.ListItem;
import app.ui2.UrlLauncher;

import android.content.Context;
import android.view.View;

import com.belvolin.app.feature.more.SponsorFragment;
import com.belvolin.app.feature.stats.StatsStandingModel;
import com.belvolin.app.feature.stats.StatsItem;

public final class ClickHandler implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object argument;

   public ClickHandler(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      // Kind 0 expects a SponsorFragment and a URL string. When the fragment has no context, for
      // example after it is detached, the click does nothing.
      case 0: {
         Context context = ((SponsorFragment) this.target).getContext();
         if (context != null) {
            UrlLauncher launcher = UrlLauncher.INSTANCE;
            kotlin.jvm.functions.Function1 action = new CallbackAdapter(2, context);
            launcher.openUrlSafely(context, (String) this.argument, action);
         }
         return;
      }
      // Kind 1 passes the ListItem to the holder's first choice callback.
      case 1:
         ((DoubleChoiceHolder) this.target).getOnClick1().invoke((ListItem) this.argument);
         return;
      // Every other kind passes the standing's athlete getIbuId() value to the holder's follow
      // callback.
      default:
         ((AthleteViewHolder) this.target).getOnFollowClick().invoke(((StatsStandingModel) (StatsItem) this.argument).getInfo().getIbuId());
      }

   }
}

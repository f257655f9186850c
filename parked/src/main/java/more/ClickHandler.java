package more;

import common.ContextAction;
import holders.AthleteViewHolder;
import app.stats.ui.DoubleChoiceHolder;
import app.stats.ui.ListItem;
import app.ui2.UrlLauncher;

import android.content.Context;
import android.view.View;

import com.belvolin.app.feature.more.SponsorFragment;
import com.belvolin.app.feature.stats.AthleteItem;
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
      // kind fixes the types of target and argument. 0 needs a sponsor fragment and a URL string,
      // 1 a choice holder and a list item, and any other value an athlete holder and a stats item.
      switch(this.kind) {
      case 0: {
         Context context = ((SponsorFragment) this.target).getContext();
         // A detached fragment has no context, and the click is then ignored.
         if (context != null) {
            UrlLauncher launcher = UrlLauncher.INSTANCE;
            ContextAction action = new ContextAction(2, context);
            launcher.open(context, (String) this.argument, action);
         }
         return;
      }
      case 1:
         ((DoubleChoiceHolder) this.target).onChoiceClick.invoke((ListItem) this.argument);
         return;
      default:
         ((AthleteViewHolder) this.target).onAthleteClick.invoke(((AthleteItem) (StatsItem) this.argument).athlete.id);
      }

   }
}

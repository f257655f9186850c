/*
 * Opens the open-source licenses screen from the application context. FLAG_ACTIVITY_NEW_TASK is
 * set because starting an activity from a non-activity context needs it. The second argument to
 * startActivity is null, so no start options are given. Returns Unit.
 */
package more;

import android.content.Context;
import android.content.Intent;

import app.di.BaseApplication;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LicensesAction implements Function0 {
   public final BaseApplication application;

   public LicensesAction(BaseApplication application) {
      this.application = application;
   }

   @Override
   public final Object invoke() {
      Context context = this.application;
      context.startActivity(new Intent(context, OssLicensesMenuActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            null);
      return Unit.INSTANCE;
   }
}

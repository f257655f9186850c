/*
 * Performs the activity's one-time field injection when its context becomes available. It uses the
 * injected flag on BaseActivity to skip later callbacks, and the cast means the activity must be a
 * MainActivity.
 */
package app.di;

import android.content.Context;

import com.belvolin.app.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextInjectListener implements OnContextAvailableListener {
  public final BaseActivity baseActivity;
  public ContextInjectListener(BaseActivity baseActivity) {
    this.baseActivity = baseActivity;
  }

  @Override
  public final void onContextAvailable(Context context) {
      if (!baseActivity.injected) {
      baseActivity.injected = true;
        ((MainActivityInjector) baseActivity.generatedComponent()).inject((MainActivity) baseActivity);
    }
  }
}

package app.live;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.AppLocalesStorageHelper;
import androidx.core.os.LocaleListCompat;

import com.belvolin.app.feature.live.LiveBottomCard;

/**
 * method selects the branch and fixes action's type: 0 ScrollToPositionAction, 1 Material's DropdownMenuEndIconDelegate, 4
 * AFb1tSDK, and other values a Context. A mismatch throws ClassCastException.
 */
public final class DeferredActionRunnable implements Runnable {
    public final Object action;
    public final int method;

    public DeferredActionRunnable(int method, Object action) {
        this.method = method;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.method) {
            case 0:
                {
                    int initialPage = LiveBottomCard.INITIAL_PAGE;
                    ((ScrollToPositionAction) this.action).invoke();
                    return;
                }
            case 1:
                {
                    // Material's DropdownMenuEndIconDelegate (package-private) syncs its end icon
                    // with the popup state; its members can't be reached from here.
                    throw new IllegalStateException("unavailable");
                }
            case 2: // a private static helper of androidx.activity, not reachable
            case 3: // a private static helper of androidx.fragment, not reachable
            case 4: // an attribution SDK's internal task; that SDK is not on the class path
                throw new IllegalStateException("unavailable");
            default:
                {
                    // On API 33+, hands the stored app locales to the platform locale service once.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 33) {
                        Context context = (Context) this.action;
                        ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                        // 1 is COMPONENT_ENABLED_STATE_ENABLED. Enabling the component at the end
                        // marks the work as done, so later runs skip this block.
                        if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                            // The platform's app locales, as AppCompat reads them from the first
                            // delegate context with a locale service (empty when none is found).
                            LocaleListCompat systemLocales = AppCompatDelegate.getApplicationLocales();
                            // Stored tags are written only when the platform holds no app locales,
                            // so a value already set there is never overwritten.
                            if (systemLocales.isEmpty()) {
                                String localeTags = AppLocalesStorageHelper.readLocales(context);
                                Object localeManager = context.getSystemService("locale");
                                if (localeManager != null) {
                                    ((LocaleManager) localeManager).setApplicationLocales(LocaleList.forLanguageTags(localeTags));
                                }
                            }
                            // Flags 1, 1 mean enabled state and DONT_KILL_APP, so the process
                            // keeps running.
                            context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                        }
                    }
                    // Set on every path, including below API 33 and when the component was already
                    // enabled.
                    // (AppCompat's private sync-checked flag; AppCompatDelegate keeps it itself.)
                    return;
                }
        }
    }
}

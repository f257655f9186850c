package app.live;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.appsflyer.internal.AFb1tSDK;
import com.belvolin.app.feature.live.LiveBottomCard;

import java.lang.ref.WeakReference;

/**
 * method selects the branch and fixes action's type: 0 ScrollToPositionAction, 1 E6.o_2, 4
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
                    E6.o_2 endIconDelegate = (E6.o_2) this.action;
                    boolean popupShowing = endIconDelegate.h.isPopupShowing();
                    // t runs before m is updated, so while t runs m still holds the previous
                    // value.
                    endIconDelegate.t(popupShowing);
                    endIconDelegate.m = popupShowing;
                    return;
                }
            case 2:
                androidx.activity.j_2.a((androidx.activity.j_2) this.action);
                return;
            case 3:
                androidx.fragment.app.h_2.b((androidx.fragment.app.h_2) this.action);
                return;
            case 4:
                AFb1tSDK.e((AFb1tSDK) this.action);
                return;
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
                            O.h_2 systemLocales;
                            resolved: {
                                if (sdk >= 33) {
                                    u.b_2<WeakReference<h.f_2>> delegates = h.f_2.D;
                                    u.e_2 iterator = delegates.new a_2();
                                    while (true) {
                                        Object localeManager;
                                        if (iterator.hasNext()) {
                                            // Cleared references and delegates without a context
                                            // are skipped. The first one with a context decides,
                                            // and a null locale service there ends the search.
                                            h.f_2 delegate = (h.f_2) ((WeakReference) iterator.next()).get();
                                            if (delegate == null) {
                                                continue;
                                            }
                                            Context delegateContext = delegate.e();
                                            if (delegateContext == null) {
                                                continue;
                                            }
                                            localeManager = delegateContext.getSystemService("locale");
                                        } else {
                                            localeManager = null;
                                        }
                                        if (localeManager != null) {
                                            LocaleList list = h.f_2.b_2.a(localeManager);
                                            systemLocales = new O.h_2(new O.j_2(list));
                                            break resolved;
                                        }
                                        break;
                                    }
                                    systemLocales = O.h_2.b;
                                } else {
                                    systemLocales = h.f_2.z;
                                    if (systemLocales == null) {
                                        systemLocales = O.h_2.b;
                                    }
                                }
                            }
                            // Stored tags are written only when the platform holds no app locales,
                            // so a value already set there is never overwritten.
                            if (systemLocales.a.a.isEmpty()) {
                                String localeTags = H.l_2.b(context);
                                Object localeManager = context.getSystemService("locale");
                                if (localeManager != null) {
                                    h.f_2.b_2.b(localeManager, h.f_2.a_2.a(localeTags));
                                }
                            }
                            // Flags 1, 1 mean enabled state and DONT_KILL_APP, so the process
                            // keeps running.
                            context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                        }
                    }
                    // Set on every path, including below API 33 and when the component was already
                    // enabled.
                    h.f_2.C = true;
                    return;
                }
        }
    }
}

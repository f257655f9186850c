package app.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belvolin.app.feature.news.NewsFragment;

/**
 * Must be subclassed only by NewsFragment, because both onAttach overloads cast this to it for
 * injection.
 */
public abstract class HiltNewsFragment extends androidx.fragment.app.h_2 implements S9.b_2 {

    public HiltNewsFragment() {
    }

    public volatile P9.e_2 componentManager;
    public final Object componentManagerLock = new Object();

    public P9.h_2 componentContext;

    public boolean disableGetContext;

    public boolean injected = false;

    public final Object a() {
        // Double-checked creation: the volatile field lets other threads see the finished manager,
        // and the lock keeps it to one instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new P9.e_2(this);
                }
            }
        }
        return componentManager.a();
    }

    /**
     * Runs once; later calls, including a reattach, keep the first wrapper.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new P9.h_2(super.getContext(), this);
            disableGetContext = M9.a_2.a(super.getContext());
        }
    }

    public final Context getContext() {
        // With no host context this returns null, unless the flag set when the wrapper was built
        // says to return the wrapper anyway.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return O9.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    public HiltNewsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if a wrapper already exists for a different activity.
        A1.f_2.t(
                componentContext == null || P9.e_2.c(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Injection happens at most once, even if both overloads run or the fragment reattaches.
        if (!injected) {
            injected = true;
            ((NewsFragmentInjector) a()).inject((NewsFragment) this);
        }
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((NewsFragmentInjector) a()).inject((NewsFragment) this);
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see a context that wraps this fragment, not only the host.
        return inflater.cloneInContext(new P9.h_2(inflater, this));
    }
}

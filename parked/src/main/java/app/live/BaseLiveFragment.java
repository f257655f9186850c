package app.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belvolin.app.feature.live.LiveFragment;

public abstract class BaseLiveFragment extends androidx.fragment.app.h_2 implements S9.b_2 {
    public P9.h_2 contextWrapper;
    public boolean contextWrapperReady;
    public volatile P9.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseLiveFragment() {}

    public BaseLiveFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object a() {
        // Double-checked creation. componentManager is volatile, so at most one instance is built
        // and other threads see it fully constructed.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new P9.e_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    /**
     * Builds the wrapper only once. The ready flag is taken from the base context at that same
     * moment.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new P9.h_2(super.getContext(), this);
            this.contextWrapperReady = M9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only while there is no base context and the wrapper was never marked ready.
        // Otherwise returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return O9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads may run, and the flag keeps injection to one call per instance.
        // The cast requires the concrete fragment to be a LiveFragment.
        if (!this.injected) {
            this.injected = true;
            ((LiveFragmentInjector) a()).injectFragment((LiveFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // A clone is returned, so the inflater from super stays unchanged.
        return base.cloneInContext(new P9.h_2(base, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds only if no wrapper exists yet or the existing one belongs to this
        // activity.
        A1.f_2.t(this.contextWrapper == null || P9.e_2.c(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((LiveFragmentInjector) a()).injectFragment((LiveFragment) this);
        }
    }
}

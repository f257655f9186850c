/*
 * Base fragment that builds a dependency-injection component for itself and injects the concrete
 * HomeFragment subclass when attached. generatedComponent lazily creates a
 * FragmentComponentManager under componentLock, and initContextWrapper caches a wrapper of the
 * host context that getContext and both attach methods reuse. Each onAttach overload wraps the
 * context and runs injection at most once, guarded by the injected flag. The default ViewModel
 * factory and the layout inflater are also routed through Hilt helpers.
 */
package app.home.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import com.belvolin.app.feature.home.HomeFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager<java.lang.Object> {

    /**  Cached ContextWrapper for injected Fragments. */
    public ContextWrapper componentContext;

    /**  Set from the context check made when {@link #componentContext} is first created. */
    public boolean contextAttached;

    /**
     * Volatile so that the unsynchronized null check in generatedComponent sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set to true before the first injection, so a later attach through either overload does not
     * inject again.
     */
    public boolean injected = false;

    public HiltFragment() {
        super();
    }

    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only on the first call; later calls keep the cached wrapper, and
     * onAttach(Activity) checks that it still belongs to the attaching Activity.
     */
    public final void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When contextAttached is true, this check falls through and the cached wrapper is
        // returned even while the superclass has no context.
        if (super.getContext() == null && !contextAttached) {
            // Not attached yet: no context to wrap.
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A cached context wrapper must belong to the Activity being attached.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContextWrapper();
        // Both casts require this fragment to be a HomeFragment and the component to implement
        // HomeFragmentInjector; otherwise a ClassCastException is thrown.
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) generatedComponent())
                    .injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) generatedComponent())
                    .injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper built from it, so views inflated for this fragment
        // receive the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

/*
 * Base Fragment that gives ElnoLorFragment Hilt injection. On attach, it wraps the host context
 * through FragmentComponentManager, lazily builds the fragment component, and injects the fragment
 * through ElnoLorInjector only on the first attach. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and the default ViewModel factory is routed through Hilt's fragment factory.
 * initComponentManager must run with a host context before getContext can return the wrapper.
 */
package elnolor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.belvolin.app.feature.live.athlete.ElnoLorFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Hilt base class that injects ElnoLorFragment

public abstract class HiltBaseElnoLorFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Guards the double-checked creation in generatedComponent; the cache field is volatile, so a
     * fully built manager is visible to other threads without the lock.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager generatedComponentCache;
    public ContextWrapper componentManager;
    /**
     * True when the get-context fix is disabled for the host context; getContext then keeps
     * returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextReady;
    public boolean injected = false;

    public HiltBaseElnoLorFragment() {
        super();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach (no wrapper yet) or when the activity behind the
        // existing wrapper is this same activity; any other activity fails it.
        boolean _contextMismatches = (componentManager == null) || (FragmentComponentManager.findActivity(componentManager) == activity);
        Preconditions.checkState(_contextMismatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The flag stays true after the first injection, so later attaches skip inject.
        if (!injected) {
            injected = true;
            ((ElnoLorInjector) generatedComponent()).inject((ElnoLorFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            ((ElnoLorInjector) generatedComponent()).inject((ElnoLorFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater _cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper around the original inflater's context, so views
        // inflated for this fragment receive a fragment-bound context.
        return _cachedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(_cachedLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix not disabled, nothing can be wrapped, so null is
        // returned, for example before attach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists; the second stops two threads
        // that both saw null from each building one.
        if (generatedComponentCache == null) {
            synchronized (componentLock) {
                if (generatedComponentCache == null) {
                    generatedComponentCache = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentCache.generatedComponent();
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            // This runs once, and only with a host context present: onAttach calls it after
            // super.onAttach, and getContext returns early when there is no host context and
            // contextReady is still false.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public HiltBaseElnoLorFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Fragment's own default factory is passed into Hilt's getFragmentFactory, and its
        // result becomes this fragment's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}

/*
 * Supplies Hilt injection for LiveAddAthletesFragment. generatedComponent builds one
 * FragmentComponentManager on first use with double-checked locking. Both onAttach overloads build
 * the context wrapper first, then cast the component to AddAthletesFragmentInjector and inject
 * this fragment, and the injected flag limits that to once. getContext, the view-model factory and
 * the layout inflater all hand out Hilt-wrapped versions. The cast of this to
 * LiveAddAthletesFragment means only that subclass can be attached without a ClassCastException.
 */
package app.feature.choices;

import com.belvolin.app.feature.live.settings.LiveAddAthletesFragment;

// Hilt base for LiveAddAthletesFragment: wraps the context and injects the
// fragment once it is attached.
public abstract class AbstractAddAthletesFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created lazily in generatedComponent(). It is volatile so the unlocked first check sees a fully built
     * instance.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Guards the second null check so that concurrent first callers create only one manager.
     */
    public final java.lang.Object componentLock = new java.lang.Object();

    public AbstractAddAthletesFragment() {
        super();
    }

    public AbstractAddAthletesFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override()
    public final java.lang.Object generatedComponent() {
        // This check runs without the lock, so calls after the manager exists never take it.
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock because another thread may have set the field
                // between the two checks.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override()
    public final android.content.Context getContext() {
        // With no base context this returns null, unless contextInjected was set, in which case
        // the wrapper built earlier is still returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Builds the wrapper once from the current base context, and every later call keeps that first
     * wrapper.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextInjected takes the library flag's value for this context and decides the null
            // case in getContext.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public android.content.ContextWrapper contextWrapper;

    public boolean contextInjected;

    @Override()
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // Throws if a wrapper already exists for a different activity, because the wrapper and the
        // injected members belong to the first one.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments " + "should not be retained.");
        initContextWrapper();
        // The flag is set before injecting, so a repeated onAttach skips the inject.
        if (!injected) {
            injected = true;
            ((AddAthletesFragmentInjector) generatedComponent()).inject((LiveAddAthletesFragment) this);
        }
    }

    @Override()
    public final void onAttach(android.content.Context context) {
        // Same order as the Activity overload: wrapper first, then a one-time inject, with no
        // activity check.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((AddAthletesFragmentInjector) generatedComponent()).inject((LiveAddAthletesFragment) this);
        }
    }

    public boolean injected = false;

    @Override()
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the fragment's default factory to Hilt, which returns the factory used for this
        // fragment's view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override()
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt wrapper so views inflated here see the wrapped context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

/*
 * Gives a plain androidx fragment a per-fragment component: onAttach wraps the host context,
 * builds the component lazily and injects the concrete NewsFragment once. getContext, layout
 * inflation and the view-model factory then depend on that wrapper, so none gives a
 * component-backed result before the first attach.
 */
package app.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belvolin.app.feature.news.NewsFragment;

public abstract class HiltNewsFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public HiltNewsFragment() {
    }

    /**
     * Created lazily by generatedComponent with double-checked locking on componentManagerLock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public android.content.ContextWrapper componentContext;

    public boolean disableGetContext;

    /**
     * Keeps injection to one run per instance across repeated attaches and both onAttach
     * overloads.
     */
    public boolean injected = false;

    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Runs its body only once, so the wrapper always reflects the first base context seen.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final Context getContext() {
        // Before attach, or after detach, the base context is null and null is returned unless the
        // fix was disabled.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt-aware view models can be created, with the inherited
        // one as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The base Fragment inflates this layout as the default view.
     */
    public HiltNewsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws with the message below if the existing wrapper belongs to another activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((NewsFragmentInjector) generatedComponent()).inject((NewsFragment) this);
        }
    }

    public final void onAttach(Context context) {
        // The androidx base calls the onAttach(Activity) overload from here when the host is an
        // activity, so injection may already be done by the check below.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((NewsFragmentInjector) generatedComponent()).inject((NewsFragment) this);
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper bound to this fragment.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

/*
 * Builds one component manager per fragment and, on the first attach, injects the fragment through
 * it as a FollowedAthletesFragment. The injected flag is shared by both onAttach overloads, so the
 * fragment is injected only once even when both run. ensureComponentManager builds the context
 * wrapper that getContext returns, and both onAttach overloads call it. The injection cast throws
 * ClassCastException if a subclass is not FollowedAthletesFragment.
 */
package app.favorites.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.belvolin.app.feature.more.favorites.FollowedAthletesFragment;
import followedathletes.FollowedAthletesFragmentInjector;

/**
 * Hilt-style base of FollowedAthletesFragment: injects it through FollowedAthletesFragmentInjector on attach.
 */
public abstract class BaseFavoritesFragment extends Fragment
		implements dagger.hilt.internal.GeneratedComponentManager<Object> {

	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public BaseFavoritesFragment() {
		super();
	}

	public BaseFavoritesFragment(int layoutId) {
		super(layoutId);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the field is volatile and is read again under componentLock, so
		// callers running at the same time create only one manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public final void ensureComponentManager() {
		if (componentContextWrapper == null) {
			componentContextWrapper =
					FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// Set only once, together with the wrapper; when true, getContext keeps returning the
			// wrapper after the host context is gone.
			fallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public ContextWrapper componentContextWrapper;

	public boolean fallbackContext;

	@Override
	public final Context getContext() {
		// A detached fragment yields null here unless fallbackContext was set when the wrapper was
		// built.
		if (super.getContext() == null && !fallbackContext) {
			return null;
		}
		ensureComponentManager();
		return componentContextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's fragment factory wraps the default one, so view models can take their
		// dependencies from the component.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentManager();
		
		if (!injected) {
			injected = true;
			((FollowedAthletesFragmentInjector) generatedComponent()).injectFollowedAthletesFragment((FollowedAthletesFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Each call clones the inflater with a new FragmentContextWrapper built around it and
		// this fragment.
		return baseLayoutInflater
				.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
	}

	/**
	 * The activity that is used to get the base context should be should typically be the parent
	 * activity, so this check verifies that property for the {@link #onAttach(Activity)} call.
	 */
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// A second attach must reach the same activity as the wrapper built before; a fragment
		// re-attached to another activity fails this check.
		dagger.hilt.internal.Preconditions.checkState(
				componentContextWrapper == null
						|| FragmentComponentManager.findActivity(componentContextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");

		ensureComponentManager();

		if (!injected) {
			injected = true;
			((FollowedAthletesFragmentInjector) generatedComponent()).injectFollowedAthletesFragment((FollowedAthletesFragment) this);
		}
	}
}

/*
 * Gives a StatsFragment one component manager and one context wrapper, both created on demand, and
 * injects it once through stats.StatsFragmentInjector on its first attach. Both onAttach overloads
 * build the wrapper before injecting, and the injected flag stops the second overload from
 * injecting again. The casts to StatsFragment and to the injector throw ClassCastException for any
 * other subclass. The Activity overload rejects a re-attach to an activity other than the one the
 * wrapper was built from.
 */
package app.stats.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.belvolin.app.feature.stats.StatsFragment;

public abstract class StatsBaseFragment extends Fragment
		implements dagger.hilt.internal.GeneratedComponentManager<Object> {

	/**
	 * Volatile, because generatedComponent reads it before taking componentLock.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;
	public StatsBaseFragment() {
		super();
	}

	public StatsBaseFragment(int layoutId) {
		super(layoutId);
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// Checked again under the lock, so only the first of several racing threads
				// creates the manager.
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
			fallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public ContextWrapper componentContextWrapper;

	public boolean fallbackContext;

	@Override
	public final Context getContext() {
		// Returns null while there is no base context, unless the fallback flag was set when the
		// wrapper was built; the kept wrapper is returned then.
		if (super.getContext() == null && !fallbackContext) {
			return null;
		}
		ensureComponentManager();
		return componentContextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentManager();
		
		// Set before the injection call, so the other onAttach overload sees it and does not
		// inject a second time.
		if (!injected) {
			injected = true;
			((stats.StatsFragmentInjector) generatedComponent()).injectStatsFragment((StatsFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// A fresh FragmentContextWrapper around the base inflater is used for every clone.
		return baseLayoutInflater
				.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Accepts a first attach (no wrapper yet) or a repeat from the same activity; any other
		// activity fails this state check.
		dagger.hilt.internal.Preconditions.checkState(
				componentContextWrapper == null
						|| FragmentComponentManager.findActivity(componentContextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");

		ensureComponentManager();

		if (!injected) {
			injected = true;
			((stats.StatsFragmentInjector) generatedComponent()).injectStatsFragment((StatsFragment) this);
		}
	}
}

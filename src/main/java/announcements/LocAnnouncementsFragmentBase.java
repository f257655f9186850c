/*
 * Base of LocAnnouncementsFragment that makes its DI component on first use and injects the list
 * screen once it attaches. Both onAttach overloads build the context wrapper through
 * ensureComponentManager, then cast generatedComponent() to LocAnnouncementsFragmentInjector and
 * call it; the casts throw ClassCastException when the component or the subclass is another type.
 * getContext, onGetLayoutInflater and the view model factory all route through Hilt's
 * FragmentComponentManager and DefaultViewModelFactories.
 */
package announcements;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.belvolin.app.feature.loc.announcements.LocAnnouncementsFragment;

public abstract class LocAnnouncementsFragmentBase extends Fragment
		implements dagger.hilt.internal.GeneratedComponentManager<Object> {

	/**
	 * Created lazily under componentLock; volatile so a thread that sees it non-null also sees it
	 * fully constructed.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	/**
	 * Guards injection: both onAttach overloads may run on a single attach, and only the first one
	 * injects; it is never reset.
	 */
	public boolean injected = false;

	public LocAnnouncementsFragmentBase() {
		super();
	}

	public LocAnnouncementsFragmentBase(int layoutId) {
		super(layoutId);
	}

	@Override
	public final Object generatedComponent() {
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
		// This makes the context wrapper, not the component manager, and only once, from
		// super.getContext(); the manager itself is made in generatedComponent.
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
		// Returns the wrapper, not the host context itself; the result is null only while
		// unattached and fallbackContext is false.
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
		// Comes after super.onAttach, so the wrapper wraps the newly attached host rather than a
		// null context.
		ensureComponentManager();
		
		if (!injected) {
			injected = true;
			((LocAnnouncementsFragmentInjector) generatedComponent()).injectLocAnnouncementsFragment((LocAnnouncementsFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Every call clones the base inflater with a fresh FragmentContextWrapper around it and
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
		dagger.hilt.internal.Preconditions.checkState(
				componentContextWrapper == null
						|| FragmentComponentManager.findActivity(componentContextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");

		ensureComponentManager();

		if (!injected) {
			injected = true;
			((LocAnnouncementsFragmentInjector) generatedComponent()).injectLocAnnouncementsFragment((LocAnnouncementsFragment) this);
		}
	}
}

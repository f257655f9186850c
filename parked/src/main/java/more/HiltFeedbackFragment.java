package more;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.h_2;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentContextWrapper;
import components.ComponentManager;

import contexts.ContextUtils;

import com.belvolin.app.feature.more.FeedbackFragment;

public abstract class HiltFeedbackFragment extends h_2
		implements S9.b_2 {

	/**
	 * Built lazily with double-checked locking on componentLock. Being volatile, it is published
	 * to other threads only when complete.
	 */
	public volatile ComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public HiltFeedbackFragment() {
		super();
	}

	public HiltFeedbackFragment(int layoutId) {
		super(layoutId);
	}

	@Override
	public final Object a() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ComponentManager(this);
				}
			}
		}
		return componentManager.a();
	}

	/**
	 * The wrapper is made once. fallbackContext is taken from the base context at that moment and
	 * is not updated afterwards.
	 */
	public final void ensureComponentManager() {
		if (componentContextWrapper == null) {
			componentContextWrapper =
					new ComponentContextWrapper(super.getContext(), this);
			fallbackContext = ContextUtils.hasFallbackContext(super.getContext());
		}
	}

	public ComponentContextWrapper componentContextWrapper;

	public boolean fallbackContext;

	@Override
	public final Context getContext() {
		// Yields null while detached unless a fallback context was recorded. Otherwise it always
		// returns the wrapper instead of the base context.
		if (super.getContext() == null && !fallbackContext) {
			return null;
		}
		ensureComponentManager();
		return componentContextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return O9.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentManager();
		
		// Either onAttach overload may run first, and both may run. The flag ensures the injector
		// is called only once.
		if (!injected) {
			injected = true;
			((FeedbackFragmentInjector) a()).injectFeedbackFragment((FeedbackFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Every call clones the base inflater with a fresh ComponentContextWrapper around it and
		// this fragment.
		return baseLayoutInflater
				.cloneInContext(new ComponentContextWrapper(baseLayoutInflater, this));
	}

	/**
	 * The activity that is used to get the base context should be should typically be the parent
	 * activity, so this check verifies that property for the {@link #onAttach(Activity)} call.
	 */
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The check fails if the existing wrapper belongs to a different activity than the one now
		// attaching.
		A1.f_2.t(
				componentContextWrapper == null
						|| ComponentManager.findActivity(componentContextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");

		ensureComponentManager();

		if (!injected) {
			injected = true;
			((FeedbackFragmentInjector) a()).injectFeedbackFragment((FeedbackFragment) this);
		}
	}
}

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

import com.belvolin.app.feature.more.DebugFragment;

public abstract class HiltDebugFragment extends h_2
		implements S9.b_2 {

	/**
	 * Created lazily with double-checked locking on componentLock. The field is volatile so other
	 * threads see a fully built instance.
	 */
	public volatile ComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public HiltDebugFragment() {
		super();
	}

	public HiltDebugFragment(int layoutId) {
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
	 * The wrapper is created only once. fallbackContext is computed from the same base context at
	 * that moment and is never recomputed.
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
		// Returns null while detached unless a fallback context was recorded. Otherwise it returns
		// the wrapper, never the raw base context.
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
		
		// Both onAttach overloads can run for one attach, so this flag keeps injection to a single
		// call.
		if (!injected) {
			injected = true;
			((DebugFragmentInjector) a()).injectDebugFragment((DebugFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Each call clones the inflater with a new ComponentContextWrapper built around it and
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
		// Fails if a wrapper already exists for a different activity, so a retained fragment
		// cannot be reattached elsewhere.
		A1.f_2.t(
				componentContextWrapper == null
						|| ComponentManager.findActivity(componentContextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");

		ensureComponentManager();

		if (!injected) {
			injected = true;
			((DebugFragmentInjector) a()).injectDebugFragment((DebugFragment) this);
		}
	}
}

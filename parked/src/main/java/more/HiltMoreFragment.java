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

import com.belvolin.app.feature.more.MoreFragment;

public abstract class HiltMoreFragment extends h_2
		implements S9.b_2 {

	/**
	 * Lazily created under componentLock using double-checked locking. volatile makes the finished
	 * instance visible across threads.
	 */
	public volatile ComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;
	public HiltMoreFragment() {
		super();
	}

	public HiltMoreFragment(int layoutId) {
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
	 * Builds the wrapper only on first use. fallbackContext is fixed from that same base context
	 * and is not recomputed.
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
		// Null while detached, unless a fallback context was recorded. Otherwise callers always
		// get the wrapper.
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
		
		// Guards against a second injection when both onAttach overloads run.
		if (!injected) {
			injected = true;
			((MoreFragmentInjector) a()).injectMoreFragment((MoreFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// A fresh ComponentContextWrapper around the base inflater is used for every clone.
		return baseLayoutInflater
				.cloneInContext(new ComponentContextWrapper(baseLayoutInflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Rejects a reattach to a different activity once the wrapper exists.
		A1.f_2.t(
				componentContextWrapper == null
						|| ComponentManager.findActivity(componentContextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");

		ensureComponentManager();

		if (!injected) {
			injected = true;
			((MoreFragmentInjector) a()).injectMoreFragment((MoreFragment) this);
		}
	}
}

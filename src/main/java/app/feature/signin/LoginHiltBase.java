/*
 * Base fragment that plugs a LoginFragment into Hilt. On first attach it wraps the host context,
 * creates one FragmentComponentManager lazily, and injects through the component cast to
 * LoginFragmentInjector. That wrapper is returned by getContext and used to clone layout
 * inflaters, and the ViewModel factory is replaced by Hilt's version of the default one. The
 * concrete class must be a LoginFragment, or attaching throws ClassCastException.
 */
package app.feature.signin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belvolin.app.feature.signin.LoginFragment;

public abstract class LoginHiltBase extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	/**
	 * Volatile so the null check done outside the lock sees a manager completely built by another
	 * thread.
	 */
	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	/**
	 * Reflects Hilt's FragmentGetContextFix setting; when true, getContext still answers with the
	 * wrapper after the base context is null.
	 */
	public boolean hasInjectedContext;

	public android.content.ContextWrapper contextWrapper;

	public boolean injected;
	public final Object componentLock = new Object();

	/**
	 * The no-argument constructor is the one the fragment framework uses to recreate the fragment.
	 */
	public LoginHiltBase() {}

	/**
	 * Double-checked locking on componentLock keeps manager creation to a single instance.
	 */
	@Override
	public final Object generatedComponent() {
		if(this.componentManager == null) {
			Object lock = this.componentLock;
			synchronized(lock) {
				if(this.componentManager == null) {
					this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
				}
			}
		}
		dagger.hilt.android.internal.managers.FragmentComponentManager manager = this.componentManager;
		return manager.generatedComponent();
	}

	/**
	 * Only the first call creates the wrapper; every later attach keeps it, which
	 * onAttach(Activity) relies on for its check.
	 */
	public final void ensureContextWrapper() {
		if(this.contextWrapper == null) {
			Context baseContext = super.getContext();
			android.content.ContextWrapper wrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
			this.contextWrapper = wrapper;
			this.hasInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Returns null when detached unless the FragmentGetContextFix setting asked to keep the
	 * wrapper.
	 */
	@Override
	public final Context getContext() {
		Context baseContext = super.getContext();
		if(baseContext == null) {
			if(!this.hasInjectedContext) {
				return null;
			}
		}
		this.ensureContextWrapper();
		return this.contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.ensureContextWrapper();
		// The flag is set before injecting, so only the first onAttach overload to run performs
		// injection.
		if(!this.injected) {
			this.injected = true;
			LoginFragmentInjector injector = (LoginFragmentInjector)this.generatedComponent();
			LoginFragment fragment = (LoginFragment)this;
			injector.injectLogin(fragment);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		// Views inflated by this fragment receive the wrapped context through the cloned inflater.
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		android.content.ContextWrapper wrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this);
		return inflater.cloneInContext(wrapper);
	}

	/**
	 * Passes a layout resource to Fragment, which inflates it as the fragment's view.
	 */
	public LoginHiltBase(int layoutId) {
		super(layoutId);
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		android.content.ContextWrapper wrapper = this.contextWrapper;
		// Throws IllegalStateException if a wrapper already exists for a different activity than
		// the one now attaching.
		dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		this.ensureContextWrapper();
		if(!this.injected) {
			this.injected = true;
			LoginFragmentInjector injector = (LoginFragmentInjector)this.generatedComponent();
			LoginFragment fragment = (LoginFragment)this;
			injector.injectLogin(fragment);
		}
	}
}

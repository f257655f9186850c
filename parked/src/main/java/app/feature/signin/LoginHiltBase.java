package app.feature.signin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belvolin.app.feature.signin.LoginFragment;

public abstract class LoginHiltBase extends androidx.fragment.app.h_2 implements S9.b_2 {
	public volatile P9.e_2 componentManager;
	public boolean hasInjectedContext;

	public P9.h_2 contextWrapper;

	public boolean injected;
	public final Object componentLock = new Object();

	public LoginHiltBase() {}

	@Override
	public final Object a() {
		if(this.componentManager == null) {
			Object lock = this.componentLock;
			synchronized(lock) {
				if(this.componentManager == null) {
					this.componentManager = new P9.e_2(this);
				}
			}
		}
		P9.e_2 manager = this.componentManager;
		return manager.a();
	}

	public final void ensureContextWrapper() {
		if(this.contextWrapper == null) {
			Context baseContext = super.getContext();
			P9.h_2 wrapper = new P9.h_2(baseContext, this);
			this.contextWrapper = wrapper;
			this.hasInjectedContext = M9.a_2.a(super.getContext());
		}
	}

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
		return O9.a_2.a(this, defaultFactory);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.ensureContextWrapper();
		if(!this.injected) {
			this.injected = true;
			LoginFragmentInjector injector = (LoginFragmentInjector)this.a();
			LoginFragment fragment = (LoginFragment)this;
			injector.injectLogin(fragment);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		P9.h_2 wrapper = new P9.h_2(inflater, this);
		return inflater.cloneInContext(wrapper);
	}

	public LoginHiltBase(int layoutId) {
		super(layoutId);
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		P9.h_2 wrapper = this.contextWrapper;
		A1.f_2.t(wrapper == null || P9.e_2.c(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		this.ensureContextWrapper();
		if(!this.injected) {
			this.injected = true;
			LoginFragmentInjector injector = (LoginFragmentInjector)this.a();
			LoginFragment fragment = (LoginFragment)this;
			injector.injectLogin(fragment);
		}
	}
}

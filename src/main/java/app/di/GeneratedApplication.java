package app.di;

import android.app.Application;

import app.polis.intervaltimer.App;

/** Application base class that creates the singleton component and injects the application. */
public abstract class GeneratedApplication extends Application implements ce.b_2 {
	/**
	 * The component is built from this application through the supplier passed here.
	 */
	public final dagger.hilt.android.internal.managers.d_2 componentManager =
		new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
			@Override
			public Object get() {
				return new SingletonComponent(new be.a_2(GeneratedApplication.this));
			}
		});

	@Override
	public final Object f() {
		return componentManager.f();
	}

	@Override
	public void onCreate() {
		((AppInjector) componentManager.f()).inject((App)this);
		super.onCreate();
	}
}

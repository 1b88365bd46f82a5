package app.di;

/**
 * Extended by SingletonComponent; its AppInjector side injects the App during startup.
 */
public abstract class SingletonInjectorBase implements AppInjector, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.f_2.a_2, ce.a_2 {
}

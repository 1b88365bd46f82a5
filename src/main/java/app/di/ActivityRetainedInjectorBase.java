package app.di;

/**
 * Extended by ActivityRetainedComponentImpl, which hands out activity builders and view-model
 * component builders.
 */
public abstract class ActivityRetainedInjectorBase implements yd.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, ce.a_2 {
}

package app.di;

/**
 * Extended by ViewModelComponentImpl, which maps view-model class names to their providers.
 */
public abstract class ViewModelInjectorBase implements ae.b_2.b_3, ce.a_2 {
}

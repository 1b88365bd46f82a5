package app.di;

import app.di.TimerServiceInjector;

/**
 * Extended by ServiceComponentImpl, which sets TimerService's notification field on injection.
 */
public abstract class ServiceInjectorBase implements TimerServiceInjector, ce.a_2 {
}

package app.di;

import colorpicker.ColorPickerActivityInjector;
import settings.SettingsActivityInjector;
import timer.TimerActivityInjector;
import ui.MainActivityInjector;

/**
 * One class bundles the injectors for all four activities; ActivityComponentImpl supplies each
 * method.
 */
public abstract class ActivityInjectorBase implements MainActivityInjector, SettingsActivityInjector, TimerActivityInjector, ColorPickerActivityInjector, ae.a_2.a_3, ce.a_2 {
}

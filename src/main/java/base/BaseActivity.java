package base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityInjection;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hand-written stand-in for Hilt's generated Hilt_X activity base: injects the activity's fields
 * from the activity component when its context becomes available (inside super.onCreate), and
 * makes by viewModels() build view models through the Hilt view-model factory.
 */
public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {
	private SavedStateHandleHolder savedStateHandleHolder;
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;

	protected BaseActivity() {
		super();
		addOnContextAvailableListener(context -> inject());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getApplication() instanceof GeneratedComponentManager) {
			savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}

	@Override
	public final ActivityComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			ActivityInjection.inject(generatedComponent(), this);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}

/*
 * Wires the app's object graph for Dagger Hilt: one application-wide component builds shared
 * objects, and nested components hand them to activities, a service and view models. The root
 * component's constructor creates nine memoizing providers. Each one forwards to a
 * SwitchingProvider that picks a constructor by its integer id and reads sibling providers from
 * the root component when it needs dependencies. Retained, activity, service and view-model
 * components are made through builders and only keep a reference back to the root. They fetch
 * singletons from it on each injection, so all screens and the timer service share the same
 * database, settings and billing objects.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.polis.intervaltimer.App;
import app.polis.intervaltimer.billing.BillingDataSource;
import app.polis.intervaltimer.data.room.ITDatabase;
import app.polis.intervaltimer.ui.MainActivity;
import app.polis.intervaltimer.ui.MainActivityViewModel;
import app.polis.intervaltimer.ui.more.settings.SettingsActivity;
import app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel;
import app.polis.intervaltimer.ui.timer.TimerActivity;
import app.polis.intervaltimer.ui.timer.TimerService;
import app.polis.intervaltimer.ui.workout.group.GroupViewModel;
import app.polis.intervaltimer.ui.workout.interval.ColorPickerActivity;
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel;
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel;

import billing.BillingRepository;
import j6.InterstitialAdLoader;
import j6.SettingsStore;
import group.GroupRepository;
import app.interval.IntervalDao;
import notifications.TimerNotifications;
import workout2.WorkoutRepository;


import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;


/**
 * Application-scoped component; it holds the shared providers that every nested component and
 * provider reads through its singletonComponent field.
 */
public final class SingletonComponent extends SingletonInjectorBase {

	/**
	 * Self-reference passed to each SwitchingProvider and builder so that they can reach the
	 * provider fields at call time rather than at construction time.
	 */
	public final SingletonComponent singletonComponent = this;
	/**
	 * Each provider field below is assigned once in initialize and read by SwitchingProvider.get,
	 * so no get may run before the constructor returns.
	 */
	public Provider<BillingDataSource> billingDataSourceProvider;
	public Provider<BillingRepository> billingRepositoryProvider;
	public Provider<SettingsStore> preferencesProvider;
	public Provider<InterstitialAdLoader> appSettingsProvider;
	public Provider<TimerNotifications> notificationsProvider;
	public Provider<ITDatabase> databaseProvider;
	public Provider<GroupRepository> groupDaoProvider;
	public Provider<IntervalDao> intervalDaoProvider;
	public Provider<WorkoutRepository> workoutDaoProvider;
	/**
	 * Supplies the Application instance to cases 1, 2, 3, 4 and 6 of SwitchingProvider.
	 */
	public final ApplicationContextModule applicationContextModule;

	public SingletonComponent(ApplicationContextModule applicationContextModuleParam) {
		this.applicationContextModule = applicationContextModuleParam;
		// Must run in the constructor, because SwitchingProvider dereferences these fields lazily
		// and would hit null if a provider were requested before they were assigned.
		initialize(applicationContextModuleParam);
	}

	/**
	 * Assignment order does not matter here because SwitchingProvider builds nothing when it is
	 * created. The ids only select the switch case, for example id 1 with a BillingDataSource, and
	 * they do not follow field order.
	 */
	private void initialize(final ApplicationContextModule applicationContextModuleParam) {
		// DoubleCheck.provider memoizes the first result, so every later get on this field returns
		// the same instance for the component's lifetime.
		this.billingDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<BillingDataSource>(singletonComponent, 1));

		// Id 0 builds a BillingRepository from billingDataSourceProvider, so getting this provider
		// also creates the data source.
		this.billingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BillingRepository>(singletonComponent, 0));

		this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<SettingsStore>(singletonComponent, 2));

		this.appSettingsProvider = DoubleCheck.provider(new SwitchingProvider<InterstitialAdLoader>(singletonComponent, 3));

		this.notificationsProvider = DoubleCheck.provider(new SwitchingProvider<TimerNotifications>(singletonComponent, 4));

		// Ids 5, 7 and 8 all call databaseProvider, so the group, interval and workout accessors
		// come from the one cached ITDatabase.
		this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<ITDatabase>(singletonComponent, 6));

		this.groupDaoProvider = DoubleCheck.provider(new SwitchingProvider<GroupRepository>(singletonComponent, 5));

		this.intervalDaoProvider = DoubleCheck.provider(new SwitchingProvider<IntervalDao>(singletonComponent, 7));

		this.workoutDaoProvider = DoubleCheck.provider(new SwitchingProvider<WorkoutRepository>(singletonComponent, 8));
	}

	/**
	 * Calling get on the repository provider builds the BillingRepository and, through case 0, the
	 * BillingDataSource when the application is injected. A null app throws NullPointerException
	 * only after the repository already exists.
	 */
	@Override
	public final void inject(App app) {
		/***** Injection *****/
		BillingRepository billingRepository = this.billingRepositoryProvider.get();
		Objects.requireNonNull(app);
		BillingDataSource billingDataSource = this.billingDataSourceProvider.get();
	}

	/**
	 * Each call returns a new builder. Only build creates the retained component.
	 */
	@Override
	public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
		return new ActivityRetainedBuilderImpl(singletonComponent);
	}

	/**
	 * TimerService injection goes through this builder and then
	 * ServiceComponentImpl.injectTimerService.
	 */
	@Override
	public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
		return new ServiceBuilderImpl(singletonComponent);
	}

	/**
	 * Builder for one activity component. The activity setter must be called before build, and the
	 * result shares the retained component passed in here.
	 */
	public static final class ActivityBuilderImpl implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
		public Activity activity;
		public final SingletonComponent singletonComponent;
		public final ActivityRetainedComponentImpl activityRetainedComponent;

		public ActivityBuilderImpl(SingletonComponent singletonComponent,
				ActivityRetainedComponentImpl activityRetainedComponent) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}

		@Override
		public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
			// A null activity fails here with a NullPointerException instead of later in build.
			this.activity = dagger.internal.Preconditions.checkNotNull(activity);
			return this;
		}

		@Override
		public dagger.hilt.android.components.ActivityComponent build() {
			// Throws if activity was never set, so build without a prior activity call fails.
			dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
			return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
		}
	}

	/**
	 * Service builder. The service must be set before build, and the component only keeps the root
	 * reference.
	 */
	public static final class ServiceBuilderImpl implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
		public final SingletonComponent singletonComponent;

		public ServiceBuilderImpl(SingletonComponent singletonComponent) {
			this.singletonComponent = singletonComponent;
		}

		public android.app.Service service;

		@Override
		public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
			this.service = dagger.internal.Preconditions.checkNotNull(service);
			return this;
		}

		@Override
		public dagger.hilt.android.components.ServiceComponent build() {
			dagger.internal.Preconditions.checkBuilderRequirement(service, android.app.Service.class);
			return new ServiceComponentImpl(singletonComponent);
		}
	}

	/**
	 * Builder for the component that survives configuration changes. A SavedStateHandleHolder must
	 * be supplied before build.
	 */
	public static final class ActivityRetainedBuilderImpl implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
		public final SingletonComponent singletonComponent;

		public ActivityRetainedBuilderImpl(SingletonComponent singletonComponent) {
			this.singletonComponent = singletonComponent;
		}

		public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

		@Override
		public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(
				dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
			this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
			return this;
		}

		@Override
		public dagger.hilt.android.components.ActivityRetainedComponent build() {
			// Fails if savedStateHandleHolder is missing, so callers must set the holder first.
			dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder,
					dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
			return new ActivityRetainedComponentImpl(singletonComponent);
		}
	}

	/**
	 * Component shared across an activity's recreations. It creates activity builders that point
	 * back to it, and it owns one lifecycle object.
	 */
	public static final class ActivityRetainedComponentImpl extends ActivityRetainedInjectorBase {
		/**
		 * Raw Provider, memoized by DoubleCheck in initialize, so getActivityRetainedLifecycle
		 * returns the same lifecycle on every call for this component.
		 */
		public Provider viewModelComponentBuilderProvider;
		public final SingletonComponent singletonComponent;
		public final ActivityRetainedComponentImpl activityRetainedComponent = this;

		@Override
		public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
			// The cast is needed because the field is a raw Provider.
			return (dagger.hilt.android.ActivityRetainedLifecycle) viewModelComponentBuilderProvider.get();
		}

		@Override
		public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
			// Every activity component made here shares this retained component and the root
			// singletons.
			return new ActivityBuilderImpl(singletonComponent, activityRetainedComponent);
		}

		private void initialize() {
			this.viewModelComponentBuilderProvider = DoubleCheck
					.provider(new LifecycleProvider<dagger.hilt.android.ActivityRetainedLifecycle>());
		}

		public ActivityRetainedComponentImpl(SingletonComponent singletonComponent) {
			this.singletonComponent = singletonComponent;
			initialize();
		}

		/**
		 * Unscoped adapter. Each get asks the Hilt lifecycle factory for a new lifecycle, and the
		 * DoubleCheck wrapper in initialize is what limits it to one.
		 */
		public static final class LifecycleProvider<T> implements Provider<T> {

			@Override
			public final T get() {
				return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
			}
		}

	}

	/**
	 * Service component. It has no providers of its own and reads the root's notification
	 * singleton.
	 */
	public static final class ServiceComponentImpl extends ServiceInjectorBase {
		public final SingletonComponent singletonComponent;

		/**
		 * TimerService gets the same TimerNotifications instance that TimerActivity receives,
		 * because both read the memoized notificationsProvider.
		 */
		@Override
		public final void injectTimerService(TimerService service) {
			/***** Injection *****/
			service.timerNotifications = singletonComponent.notificationsProvider.get();
		}

		public ServiceComponentImpl(SingletonComponent singletonComponent) {
			this.singletonComponent = singletonComponent;
		}

	}

	/**
	 * Holds one factory per Hilt view model. These providers are not memoized, so every get
	 * creates a new view model, while its repositories and DAOs stay shared singletons.
	 */
	public static final class ViewModelComponentImpl extends ViewModelInjectorBase {
		public ViewModelProvider groupViewModelProvider;
		public ViewModelProvider intervalViewModelProvider;
		public ViewModelProvider mainViewModelProvider;
		public ViewModelProvider purchaseViewModelProvider;
		public ViewModelProvider workoutViewModelProvider;

		/**
		 * activityRetainedComponent is accepted but only the root component is used to build the
		 * providers.
		 */
		public ViewModelComponentImpl(SingletonComponent singletonComponent,
				ActivityRetainedComponentImpl activityRetainedComponent) {
			initialize(singletonComponent);
		}

		/**
		 * The ids 0 to 4 here must match the switch cases in ViewModelProvider.get. For example,
		 * id 3 yields a PurchaseViewModel.
		 */
		private void initialize(final SingletonComponent singletonComponent) {
			this.groupViewModelProvider = new ViewModelProvider<GroupViewModel>(singletonComponent, 0);

			this.intervalViewModelProvider = new ViewModelProvider<IntervalViewModel>(singletonComponent, 1);

			this.mainViewModelProvider = new ViewModelProvider<MainActivityViewModel>(singletonComponent, 2);

			this.purchaseViewModelProvider = new ViewModelProvider<PurchaseViewModel>(singletonComponent, 3);

			this.workoutViewModelProvider = new ViewModelProvider<WorkoutViewModel>(singletonComponent, 4);
		}

		/**
		 * Rejects a null provider with the class name as the key before building the map, so a
		 * missing field fails here rather than when a view model is requested.
		 */
		@Override
		public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
			CollectPreconditions.checkEntryNotNull("app.polis.intervaltimer.ui.workout.group.GroupViewModel", groupViewModelProvider);
			CollectPreconditions.checkEntryNotNull("app.polis.intervaltimer.ui.workout.interval.IntervalViewModel", intervalViewModelProvider);
			CollectPreconditions.checkEntryNotNull("app.polis.intervaltimer.ui.MainActivityViewModel", mainViewModelProvider);
			CollectPreconditions.checkEntryNotNull("app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel", purchaseViewModelProvider);
			CollectPreconditions.checkEntryNotNull("app.polis.intervaltimer.ui.workout.item.WorkoutViewModel", workoutViewModelProvider);
			// The arguments alternate key and provider, five pairs for the five view models.
			return dagger.internal.LazyClassKeyMap.of(ImmutableMap.of(
					"app.polis.intervaltimer.ui.workout.group.GroupViewModel", groupViewModelProvider,
							"app.polis.intervaltimer.ui.workout.interval.IntervalViewModel", intervalViewModelProvider,
							"app.polis.intervaltimer.ui.MainActivityViewModel", mainViewModelProvider,
							"app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel",
							purchaseViewModelProvider,
							"app.polis.intervaltimer.ui.workout.item.WorkoutViewModel", workoutViewModelProvider));
		}

		/**
		 * None of the view models takes assisted arguments, so the assisted map is always empty.
		 */
		@Override
		public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
			return java.util.Collections.emptyMap();
		}

		/**
		 * Creates a view model on every get, selected by id, pulling dependencies from the root
		 * component's memoized providers.
		 */
		public static final class ViewModelProvider<T> implements Provider<T> {
			public final SingletonComponent singletonComponent;
			public final int id;

			@Override
			public final T get() {
				// For example, two gets with id 4 return two WorkoutViewModel objects that hold
				// the same WorkoutRepository, GroupRepository and IntervalDao instances.
				switch (id) {
				case 0:
					return (T) new GroupViewModel(singletonComponent.groupDaoProvider.get(),
							singletonComponent.intervalDaoProvider.get());

				case 1:
					return (T) new IntervalViewModel(singletonComponent.intervalDaoProvider.get());

				case 2:
					return (T) new MainActivityViewModel(singletonComponent.preferencesProvider.get());

				case 3:
					return (T) new PurchaseViewModel(singletonComponent.billingRepositoryProvider.get());

				case 4:
					return (T) new WorkoutViewModel(singletonComponent.workoutDaoProvider.get(),
							singletonComponent.groupDaoProvider.get(), singletonComponent.intervalDaoProvider.get());

				// Reached only for an id outside 0 to 4, which initialize never passes.
				default:
					throw new AssertionError(id);
				}
			}

			public ViewModelProvider(SingletonComponent singletonComponent, int id) {
				this.singletonComponent = singletonComponent;
				this.id = id;
			}
		}

	}

	/**
	 * View-model component builder. Both the SavedStateHandle and the ViewModelLifecycle must be
	 * set before build, and the result reuses the root providers.
	 */
	public static final class ViewModelBuilderImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
		/**
		 * Despite its name, this field holds a SavedStateHandle and not a holder object.
		 */
		public SavedStateHandle savedStateHandleHolder;
		public final SingletonComponent singletonComponent;
		public final ActivityRetainedComponentImpl activityRetainedComponent;

		public ViewModelBuilderImpl(SingletonComponent singletonComponent,
				ActivityRetainedComponentImpl activityRetainedComponent) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}

		public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

		@Override
		public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
			this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(handle);
			return this;
		}

		@Override
		public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(
				dagger.hilt.android.ViewModelLifecycle lifecycle) {
			this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
			return this;
		}

		/**
		 * Both requirement checks throw if their setter was skipped, so the build order is
		 * savedStateHandle and viewModelLifecycle in either order, then build.
		 */
		@Override
		public dagger.hilt.android.components.ViewModelComponent build() {
			dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandle.class);
			dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
			return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent);
		}
	}

	/**
	 * Activity component. Each inject method copies root singletons into the activity's fields, so
	 * all four activities share one SettingsStore.
	 */
	public static final class ActivityComponentImpl extends ActivityInjectorBase {
		public final SingletonComponent singletonComponent;
		public final ActivityRetainedComponentImpl activityRetainedComponent;

		/**
		 * TimerActivity's notifications object is the same one TimerService receives.
		 */
		@Override
		public final void injectTimerActivity(TimerActivity activity) {
			/***** Injection *****/
			activity.timerNotifications = singletonComponent.notificationsProvider.get();
			activity.config = singletonComponent.preferencesProvider.get();
		}

		@Override
		public final void injectSettingsActivity(SettingsActivity activity) {
			activity.config = singletonComponent.preferencesProvider.get();
		}

		/**
		 * MainActivity is the only activity given the object from appSettingsProvider.
		 */
		@Override
		public final void injectMainActivity(MainActivity activity) {
			activity.config = singletonComponent.preferencesProvider.get();
			activity.preferences = singletonComponent.appSettingsProvider.get();
		}

		@Override
		public final void injectColorPickerActivity(ColorPickerActivity activity) {
			activity.config = singletonComponent.preferencesProvider.get();
		}

		/**
		 * The key set must list the same five view-model class names as getHiltViewModelMap. A new
		 * ViewModelBuilderImpl per call lets the factory create a fresh view-model component for
		 * each request.
		 */
		@Override
		public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
			return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModelKeys.of(
					ImmutableSet.of("app.polis.intervaltimer.ui.workout.group.GroupViewModel",
							"app.polis.intervaltimer.ui.workout.interval.IntervalViewModel",
							"app.polis.intervaltimer.ui.MainActivityViewModel",
							"app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel",
							"app.polis.intervaltimer.ui.workout.item.WorkoutViewModel")),
					new ViewModelBuilderImpl(singletonComponent, activityRetainedComponent));
		}

		public ActivityComponentImpl(SingletonComponent singletonComponent,
				ActivityRetainedComponentImpl activityRetainedComponent) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}

	}

	/**
	 * Single class behind every root provider. The id chosen in initialize selects which object
	 * get constructs, and the DoubleCheck wrapper caches the result.
	 */
	public static final class SwitchingProvider<T> implements Provider<T> {
		public final SingletonComponent singletonComponent;
		public final int id;

		@Override
		public final T get() {
			switch (id) {
			// Id 0 depends on id 1 through billingDataSourceProvider, so the data source is always
			// built before the repository.
			case 0: {
				BillingDataSource billingDataSource = this.singletonComponent.billingDataSourceProvider.get();
				return (T) new BillingRepository(billingDataSource);
			}

			// The data source is seeded with the repository's known in-app and subscription SKU
			// arrays.
			case 1: {
				Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.applicationContextModule);
				BillingDataSource.Companion companion = BillingDataSource.Companion;
				String[] inappSkus = BillingRepository.KNOWN_INAPP_SKUS;
				String[] subscriptionSkus = BillingRepository.KNOWN_SUBSCRIPTION_SKUS;
				// shared instance, created once under the companion's lock
				BillingDataSource billingDataSource = BillingDataSource.sInstance;
				// The outer null check skips locking once the static instance exists. The second
				// read inside the lock stops two threads from each constructing one.
				if (billingDataSource == null) {
					synchronized (companion) {
						billingDataSource = BillingDataSource.sInstance;
						if (billingDataSource == null) {
							billingDataSource = new BillingDataSource(application, inappSkus, subscriptionSkus);
							BillingDataSource.sInstance = billingDataSource;
						}
					}
				}
				return (T) billingDataSource;
			}

			// Ids 2, 3 and 4 each wrap the Application in a new object. The DoubleCheck field
			// makes that happen once per component.
			case 2: {
				Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.applicationContextModule);
				return (T) new SettingsStore(application);
			}

			case 3: {
				Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.applicationContextModule);
				return (T) new InterstitialAdLoader(application);
			}

			case 4: {
				Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.applicationContextModule);
				return (T) new TimerNotifications(application);
			}

			case 5: {
				ITDatabase database = this.singletonComponent.databaseProvider.get();
				GroupRepository groupRepository = database.groupRepository();
				// A null accessor result throws NullPointerException with this message instead of
				// being returned.
				Objects.requireNonNull(groupRepository, "Cannot return null from a non-@Nullable @Provides method");
				return (T) groupRepository;
			}

			// Builds the database from the application context when the static INSTANCE is unset,
			// then returns whatever INSTANCE holds.
			case 6: {
				Context context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.applicationContextModule);
				if (ITDatabase.INSTANCE == null) {
					synchronized (ITDatabase.class) {
						ITDatabase.INSTANCE = ITDatabase.build(context);
					}
				}
				ITDatabase database = ITDatabase.INSTANCE;
				return (T) database;
			}

			// Ids 7 and 8 repeat the pattern of id 5: fetch the cached database, call its
			// accessor, and reject a null result.
			case 7: {
				ITDatabase database = this.singletonComponent.databaseProvider.get();
				IntervalDao intervalDao = database.intervalDao();
				Objects.requireNonNull(intervalDao, "Cannot return null from a non-@Nullable @Provides method");
				return (T) intervalDao;
			}

			case 8: {
				ITDatabase database = this.singletonComponent.databaseProvider.get();
				WorkoutRepository workoutRepository = database.workoutRepository();
				Objects.requireNonNull(workoutRepository, "Cannot return null from a non-@Nullable @Provides method");
				return (T) workoutRepository;
			}

			// Only ids 0 to 8 are assigned in initialize, so any other id signals a wiring
			// mismatch.
			default:
				throw new AssertionError(id);
			}
		}

		public SwitchingProvider(SingletonComponent singletonComponent, int id) {
			this.singletonComponent = singletonComponent;
			this.id = id;
		}
	}

}

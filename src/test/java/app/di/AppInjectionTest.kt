package app.di

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.polis.intervaltimer.App
import app.polis.intervaltimer.data.room.ITDatabase
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInjectionTest {

    /** The database is an app-wide static: the next test's App opens its own. */
    @After fun closeDatabase() {
        ITDatabase.INSTANCE?.close()
        ITDatabase.INSTANCE = null
    }

    @Test
    fun appBuildsTheGraphThatInjectsActivitiesAndViewModels() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as SingletonComponent
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // onCreate reads config for the theme: it only gets there when the base injected it first
            lateinit var viewModel: WorkoutViewModel
            scenario.onActivity { activity ->
                assertSame(component.preferencesProvider.get(), activity.config)
                viewModel = ViewModelProvider(activity)[WorkoutViewModel::class.java]
            }
            // built through ViewModelComponentImpl on the database the program opened
            assertSame(ITDatabase.INSTANCE!!.workoutRepository(), viewModel.workoutDao)
            scenario.recreate()
            scenario.onActivity { activity ->
                assertSame(viewModel, ViewModelProvider(activity)[WorkoutViewModel::class.java])
            }
        }
    }
}

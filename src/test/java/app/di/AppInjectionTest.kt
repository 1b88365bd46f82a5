/*
 * Checks dependency injection across App, MainActivity and WorkoutViewModel. The activity's config
 * must be the very instance SingletonComponent provides, and the view model's workoutDao must be
 * the repository of the opened database. The view model must also survive the activity being
 * recreated.
 */
package app.di

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.polis.intervaltimer.App
import app.polis.intervaltimer.AppStateRule
import app.polis.intervaltimer.data.room.ITDatabase
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInjectionTest {
    @get:Rule(order = Int.MIN_VALUE) val appState = AppStateRule()

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun appBuildsTheGraphThatInjectsActivitiesAndViewModels() {
        // The app's generated component is cast to SingletonComponent to reach its providers.
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as SingletonComponent
        // onCreate reads config for the theme: it only gets there when the base injected it first
        assertSame(component.preferencesProvider.get(), rule.activity.config)
        val viewModel = ViewModelProvider(rule.activity)[WorkoutViewModel::class.java]
        // built through ViewModelComponentImpl on the database the program opened
        assertSame(ITDatabase.INSTANCE!!.workoutRepository(), viewModel.workoutDao)

        // recreate rebuilds the activity as a configuration change does. The ViewModelStore is
        // kept, so the provider must return the same view model.
        rule.activityRule.scenario.recreate()
        assertSame(viewModel, ViewModelProvider(rule.activity)[WorkoutViewModel::class.java])
    }
}

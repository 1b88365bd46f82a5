/*
 * MainNavHost maps route "workouts" to WorkoutsScaffold, the only destination that launches ads.
 */
package app.ui.nav

import app.polis.intervaltimer.R

object WorkoutsDestination : TabDestination("workouts", R.drawable.ic_fitness, "Workouts")

/*
 * Start tab: MainNavHost opens on route "simple_timer" and shows SimpleTimerScreen there.
 */
package app.ui.nav

import app.polis.intervaltimer.R

object SimpleTimerDestination : TabDestination("simple_timer", R.drawable.ic_timer, "Timer")

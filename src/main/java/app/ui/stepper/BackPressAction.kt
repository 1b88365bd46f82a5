/*
 * Turns the activity's back-press handling into a plain no-argument function value.
 */
package app.ui.stepper

import app.polis.intervaltimer.ui.MainActivity

class BackPressAction(private val activity: MainActivity) : Function0<Unit> {

    override fun invoke() {
        activity.onBackPressed()
    }
}

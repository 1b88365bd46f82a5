/*
 * Inflates the simple-timer layout unattached, as a Context-to-View factory, so Compose's
 * AndroidView can host and attach the view itself.
 */
package app.ui.stepper

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import app.polis.intervaltimer.R

object SimpleTimerInflater: (Context) -> View {

    override fun invoke(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_simple_timer, null, false)
    }
}

/*
 * Click handler that opens ColorPickerActivity with the current interval's color in the "COLOR"
 * extra. It starts the activity through resultLauncher, so the picked result is delivered to that
 * launcher's registered callback.
 */
package lannerel

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.workout.interval.ColorPickerActivity
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import kotlin.jvm.internal.Lambda
import app.interval.Interval

class ColorPickerLauncher(
    val activity: MainActivity, val resultLauncher: ActivityResultLauncher<Intent>, val viewModel: IntervalViewModel
): Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val intent = Intent(activity, ColorPickerActivity::class.java)
        // The color is read when the click happens, not when the launcher is built.
        intent.putExtra("COLOR", (viewModel.intervalState.value as Interval).color)
        resultLauncher.launch(intent)
    }
}

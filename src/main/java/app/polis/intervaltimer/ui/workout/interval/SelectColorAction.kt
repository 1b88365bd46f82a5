package app.polis.intervaltimer.ui.workout.interval

import android.app.Activity
import android.content.Intent
import android.net.Uri

// Hands the picked color index back to the caller as the result data URI
class SelectColorAction(
    private val activity : ColorPickerActivity ,

    private val colorIndex : Int ,
) : Function0<Unit> { override operator fun invoke() {
    val resultIntent = Intent().apply {
        // The index travels as the data URI string, e.g. index 3 is sent as "3".
        data = Uri.parse(colorIndex.toString())
    }
    activity.setResult(Activity.RESULT_OK, resultIntent)
    activity. finish( )
} }

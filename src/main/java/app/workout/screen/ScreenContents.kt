/*
 * Keeps ready-made composable lambdas that screens hand to icon, button and dialog slots, so each
 * icon, label and text size is defined once. The lambdas are plain values created when the object
 * is first used. Their strings are resolved through stringResource only when they are composed, so
 * the text follows the current configuration. The icon aliases at the end hand back the same
 * lambda objects as the fields above them.
 */
package app.workout.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.polis.intervaltimer.R

// Shared slot contents for icons, buttons and dialog texts.
object ScreenContents {

    val backContent: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "Back")
    }

    val editContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, stringResource(R.string.edit))
    }

    val deleteContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, stringResource(R.string.delete))
    }

    val settingsContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Settings, stringResource(R.string.settings))
    }

    /**
     * Kotlin's uppercase() with no argument is locale-independent, so the resolved text converts
     * the same way under any app language.
     */
    val startLabelContent: @Composable () -> Unit = {
        val text = stringResource(R.string.start).uppercase()
        Text(text, fontSize = 24.sp)
    }

    val startButtonContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_play_circle),
            stringResource(R.string.start),
            Modifier.size(50.dp)
        )
    }

    /**
     * The RowScope receiver matches Material 3 button content slots, so this lambda and
     * cancelContent can be passed straight to a Button or TextButton.
     */
    val okContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok), fontSize = 20.sp)
    }

    val cancelContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel), fontSize = 20.sp)
    }

    val deleteWorkoutTitleContent: @Composable () -> Unit = {
        Text(stringResource(R.string.delete_workout), fontSize = 24.sp)
    }

    val deleteWorkoutMessageContent: @Composable () -> Unit = {
        Text(stringResource(R.string.delete_workout_confirm_message), fontSize = 20.sp)
    }

    // Names the workout top bar uses for the icons above.
    val backIconContent: @Composable () -> Unit get() = backContent
    /**
     * Each getter returns the existing lambda rather than building a new one, so both names yield
     * the same object.
     */
    val editIconContent: @Composable () -> Unit get() = editContent
    val deleteIconContent: @Composable () -> Unit get() = deleteContent
    val settingsIconContent: @Composable () -> Unit get() = settingsContent
}

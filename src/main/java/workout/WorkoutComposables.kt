/*
 * Holds the workout screen's fixed composable slot contents as lambda values on a single object,
 * so each lambda is created once and the same instance can be passed wherever a title, navigation
 * icon, action or button body is expected. The two AnimatedVisibilityScope lambdas can only be
 * invoked inside an animated visibility block.
 */
package workout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.polis.intervaltimer.R
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack

object WorkoutComposables {
    val titleLambda: @Composable () -> Unit = {
        Text("Workout title")
    }

    /**
     * Suppresses the deprecation warning raised by the Icons.Filled.ArrowBack reference below.
     */
    @Suppress("DEPRECATION")
    val backLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "Back")
    }

    /**
     * The label is uppercased in code, so the string resource itself stays in normal case.
     */
    val saveLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.save).uppercase())
    }

    /**
     * Pairs with intervalLambda: this shows the label as 20sp text, while that one shows the icon
     * and uses the same string as its content description.
     */
    val intervalTextLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(stringResource(R.string.interval), fontSize = 20.sp)
    }

    val intervalLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, stringResource(R.string.interval), Modifier.size(40.dp))
    }

    val groupTextLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(stringResource(R.string.group), fontSize = 20.sp)
    }

    val groupLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, stringResource(R.string.group), Modifier.size(40.dp))
    }

    /**
     * Same icon as groupLambda but sized 50dp instead of 40dp.
     */
    val addGroupLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, stringResource(R.string.add_group), Modifier.size(50.dp))
    }
}

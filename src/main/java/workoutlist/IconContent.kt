package workoutlist

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import interval.Interval
import util.roundTime

/** Rounded time of the interval */
internal fun IconContent(interval: Interval): @Composable () -> Unit = {
    Text(
        modifier = Modifier
            .padding(end = 10.dp),
        text = roundTime(interval),
        fontSize = 20.sp,
    )
}

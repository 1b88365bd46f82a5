package workoutlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import interval.Interval

/** Interval title on a single line that fills the remaining row width */
internal fun RowScope.WeightSpacerContent(interval: Interval): @Composable () -> Unit = {
    Text(
        modifier = Modifier
            .weight(1f)
            .padding(start = 10.dp),
        text = interval.title,
        fontSize = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/*
 * Wraps the platform NumberPicker for Compose and sets its range, start value, labels and listener
 * in the factory.
 */
package picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Scroll wheel of whole numbers in range, each shown through label; reports every new value. */
@Composable
fun NumberPicker(
    label: (Int) -> String,
    modifier: Modifier = Modifier,
    onValueChange: (Int) -> Unit,
    value: Int = 0,
    range: IntRange = 0..30,
) {
    AndroidView(
        factory = { context ->
            android.widget.NumberPicker(context).apply {
                minValue = range.first
                maxValue = range.last
                // coerceIn clamps a start value outside the range; for example, 45 with 0..30
                // starts at 30.
                this.value = value.coerceIn(range)
                setFormatter { label(it) }
                // Reports each step as the wheel scrolls, not only where it stops.
                setOnValueChangedListener { _, _, newValue -> onValueChange(newValue) }
            }
        },
        modifier = modifier,
    )
}

/*
 * Places the placeable at x = -width, y = 0, so one 300 px wide lands at x = -300, fully left of
 * the origin.
 */
package app.polis.intervaltimer.ui.timer

import androidx.compose.ui.layout.Placeable

class ScrollOffsetLayoutLambda(
    private val offsetPlaceable: Placeable
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            this@ScrollOffsetLayoutLambda.offsetPlaceable.place(
                -this@ScrollOffsetLayoutLambda.offsetPlaceable.width, 0
            );
        }
    }
}

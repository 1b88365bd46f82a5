/*
 * Placement step that puts the placeable one full width to the left of its origin, at the top.
 */
package app.polis.intervaltimer.ui.timer

import androidx.compose.ui.layout.Placeable

class OffsetLayoutLambda(
    private val placeable: Placeable
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(
        placementScope: Placeable.PlacementScope
    ) {
        with(placementScope) {
            this@OffsetLayoutLambda.placeable.place(-this@OffsetLayoutLambda.placeable.width, 0);
        }
    }

}

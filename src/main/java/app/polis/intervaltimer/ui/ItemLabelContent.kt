/*
 * Draws a tab's icon from its drawable resource id, using the tab label as the accessibility
 * description.
 */
package app.polis.intervaltimer.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.nav.TabDestination

class ItemLabelContent(
    private val item: TabDestination
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = item.icon),
            contentDescription = item.label
        )
    }
}

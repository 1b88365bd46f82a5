/*
 * Renders a tab destination's label as a single Text element.
 */
package app.polis.intervaltimer.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.nav.TabDestination

class ItemTextContent(
    private val item: TabDestination
) {
    @Composable
    operator fun invoke() {
        Text(text = item.label)
    }
}

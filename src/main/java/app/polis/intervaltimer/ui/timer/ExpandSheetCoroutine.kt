/*
 * Suspends until the bottom sheet animates to expanded, so callers must run it in a coroutine.
 */
package app.polis.intervaltimer.ui.timer

import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
suspend fun expandSheet(sheetState: BottomSheetState) {
    sheetState.animateTo(BottomSheetValue.Expanded)
}

package components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import composebridge.emit
import group.Group
import workoutlist.DragDropState

// Compiled-form entry points (explicit composer) for the decompiled group screen (d6).

@Suppress("UNUSED_PARAMETER")
fun GroupInfo(group: Group, composer: Composer, changed: Int) = emit(composer) { GroupInfo(group) }

@Suppress("UNUSED_PARAMETER")
fun GroupItemsEmptyState(title: String, subtitle: String, composer: Composer, changed: Int) =
    emit(composer) { GroupItemsEmptyState(title, subtitle) }

@Suppress("UNUSED_PARAMETER")
fun GroupNumberLabel(number: Int, composer: Composer, changed: Int) = emit(composer) { GroupNumberLabel(number) }

@Suppress("UNCHECKED_CAST")
fun rememberReorderState(lazyListState: LazyListState, onMove: (Int, Int) -> Unit, composer: Composer): DragDropState {
    val body: @Composable () -> DragDropState = { rememberReorderState(lazyListState, onMove) }
    return composebridge.Direct.f2(body).invoke(composer, 0) as DragDropState
}

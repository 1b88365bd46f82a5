package components

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import group.Group
import workoutlist.DragDropState
import workoutlist.DurationCounter
import workoutlist.ResourceTextHeader
import workoutlist.TitleSubtitleHeader

/** Centered title and hint shown while a list is empty. */
@Composable
fun IntervalScreenExplanation(title: String, subtitle: String) = TitleSubtitleHeader(title, subtitle)

@Composable
fun GroupItemsEmptyState(title: String, subtitle: String) = TitleSubtitleHeader(title, subtitle)

/** "Total time" header over the group's running total in seconds. */
@Composable
fun GroupNumberLabel(number: Int) = ResourceTextHeader(number)

/** The group's repeat counter with - and + buttons. */
@Composable
fun GroupInfo(group: Group) = DurationCounter(group.progress)

/** Drag state for a LazyColumn; onMove(from, to) is called each time the dragged row passes another. */
@Composable
fun rememberDragDropState(lazyListState: LazyListState, onMove: (Int, Int) -> Unit): DragDropState {
    val scope = rememberCoroutineScope()
    val state = remember(lazyListState) { DragDropState(lazyListState, scope, onMove) }
    LaunchedEffect(state) {
        while (true) {
            lazyListState.scrollBy(state.scrollChannel.receive())
        }
    }
    return state
}

@Composable
fun rememberReorderState(lazyListState: LazyListState, onMove: (Int, Int) -> Unit): DragDropState =
    rememberDragDropState(lazyListState, onMove)

/** Long-press then drag moves a row of the list this modifier is on. */
fun Modifier.dragContainer(dragDropState: DragDropState): Modifier =
    pointerInput(dragDropState) {
        detectDragGesturesAfterLongPress(
            onDrag = { change, offset ->
                change.consume()
                dragDropState.onDrag(offset)
            },
            onDragStart = { offset -> dragDropState.onDragStart(offset) },
            onDragEnd = { dragDropState.onDragInterrupted() },
            onDragCancel = { dragDropState.onDragInterrupted() },
        )
    }

fun reorderModifier(dragDropState: DragDropState): Modifier = Modifier.dragContainer(dragDropState)

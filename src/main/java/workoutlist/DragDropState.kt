package workoutlist

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.Offset

/**
 * Drag state for a LazyList: which index is dragged, how far it moved, and the spring that returns
 * the item to its slot once the drag stops.
 */
class DragDropState(
    private val state: LazyListState,
    private val scope: CoroutineScope,
    private val onMove: (fromIndex: Int, toIndex: Int) -> Unit,
) {
    private var draggedItemIndex by mutableStateOf<Int?>(null)
    private val dragChannel = Channel<Unit>()
    private var dragOffset by mutableStateOf(0f)
    private var itemScrollOffset by mutableStateOf(0)

    /** Index of the item that is settling back after a drag, or null once it has settled. */
    private var dropTarget by mutableStateOf<Int?>(null)

    /** Animates the drag offset to 0 when a drag ends. */
    private val offsetAnimatable = Animatable(0f)

    val currentDragOffset: Float get() = dragOffset
    val currentDraggedIndex: Int? get() = draggedItemIndex

    /**
     * The dragged item's layout info, or null if no item is dragged or it is not visible.
     */
    fun findDraggedItem(): LazyListItemInfo? {
        for (item in state.layoutInfo.visibleItemsInfo) {
            // A null dragged index matches no item, so this returns null whenever no drag is
            // active.
            if (item.index == currentDraggedIndex) {
                return item
            }
        }
        return null
    }

    /**
     * Offset of the dragged item relative to its current layout position, or 0 if it is not visible.
     */
    fun calculateTargetOffset(): Float {
        // Example: dragOffset 40, itemScrollOffset 0 and item.offset 120 give -80.
        return findDraggedItem()?.let { item ->
            (currentDragOffset + itemScrollOffset) - item.offset
        } ?: 0f
    }

    fun onDragInterrupted() {
        if (currentDraggedIndex != null) {
            // Index and offset are read before the reset below, because the coroutine runs later
            // and calculateTargetOffset would then return 0.
            val interruptedIndex = currentDraggedIndex
            val targetOffset = calculateTargetOffset()
            dropTarget = interruptedIndex
            scope.launch {
                // Start from the item's current visual offset and let it settle back to 0
                offsetAnimatable.snapTo(targetOffset)
                offsetAnimatable.animateTo(
                    targetValue = 0f,
                    animationSpec = spring(
                        stiffness = Spring.StiffnessMediumLow,
                        visibilityThreshold = 1f
                    )
                )
                dropTarget = null
            }
        }
        // This reset runs even when no drag was active.
        dragOffset = 0f
        draggedItemIndex = null
        itemScrollOffset = 0
    }

    fun setDraggedIndex(index: Int?) {
        draggedItemIndex = index
    }

    /** Overscroll of a drag past the list's edge; rememberDragDropState scrolls the list by it. */
    val scrollChannel = Channel<Float>()
    /** Index of the row that is settling back after a drop, and its current offset. */
    val settlingIndex: Int? get() = dropTarget
    val settlingOffset: Float get() = offsetAnimatable.value

    fun onDragStart(offset: Offset) {
        state.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> offset.y.toInt() in item.offset..(item.offset + item.size) }
            ?.also {
                setDraggedIndex(it.index)
                itemScrollOffset = it.offset
            }
    }

    fun onDrag(offset: Offset) {
        dragOffset += offset.y
        val dragged = findDraggedItem() ?: return
        val startOffset = dragged.offset + calculateTargetOffset()
        val endOffset = startOffset + dragged.size
        val middleOffset = startOffset + (endOffset - startOffset) / 2f
        val target = state.layoutInfo.visibleItemsInfo.find { item ->
            middleOffset.toInt() in item.offset..(item.offset + item.size) && dragged.index != item.index
        }
        if (target != null) {
            if (dragged.index == state.firstVisibleItemIndex || target.index == state.firstVisibleItemIndex) {
                state.requestScrollToItem(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
            }
            onMove(dragged.index, target.index)
            setDraggedIndex(target.index)
        } else {
            val overscroll = when {
                dragOffset > 0 -> (endOffset - state.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
                dragOffset < 0 -> (startOffset - state.layoutInfo.viewportStartOffset).coerceAtMost(0f)
                else -> 0f
            }
            if (overscroll != 0f) scrollChannel.trySend(overscroll)
        }
    }
}

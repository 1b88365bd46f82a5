@file:Suppress("ClassName", "UNUSED_PARAMETER")
package media.player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
/** launch$default(scope, context, start, block, mask, null) */
object mf_2 {
    fun e(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, defaults: Int) =
        scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT, block)
}
/** Color(argb: Int) */
object wk0 { fun b(argb: Int): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(argb) }

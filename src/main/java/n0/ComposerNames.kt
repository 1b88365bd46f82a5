@file:Suppress("ClassName", "FunctionName")
package n0

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer

/** LazyListScope.items(count, key, contentType, itemContent) */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.a(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType) { i -> composebridge.Direct.f4<Any, Int>(itemContent).invoke(this, i, currentComposer, 0) }

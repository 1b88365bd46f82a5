package composebridge

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Lambda

/** ComposableLambdaImpl(key, tracked).also { it.update(block) } == composableLambdaInstance(key, tracked, block) (ComposableLambdaImpl is internal). */
class ComposableLambdaImpl(private val key: Int, private val tracked: Boolean) :
    Function2<Composer, Int, Any?>, Function3<Any?, Composer, Int, Any?>, Function4<Any?, Any?, Composer, Int, Any?> {
    private var impl: ComposableLambda? = null
    fun update(block: Any) {
        // A composable lambda from source already is a ComposableLambda; wrapping it again would make the
        // runtime cast it to Function3/4, which a ComposableLambda fails (it answers arity 2).
        impl = block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block)
    }
    override fun invoke(c: Composer, changed: Int): Any? = impl!!.invoke(c, changed)
    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? = impl!!.invoke(p1, c, changed)
    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? = impl!!.invoke(p1, p2, c, changed)
}

/** composableLambda(composer, key, tracked = true, block) for a block with a scope parameter. */
fun <P> scopedComposableLambda(composer: Composer, key: Int, block: (P, Composer, Int) -> Unit): ScopedComposableLambda =
    ScopedComposableLambda(composableLambda(composer, key, true, block))

/** A ComposableLambda answers arity 2 to Kotlin's checked casts; callers cast this one to a Function3. */
class ScopedComposableLambda(private val impl: ComposableLambda) : Lambda<Any?>(3), Function3<Any?, Composer, Int, Any?> {
    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? = impl.invoke(p1, c, changed)
}

/** LazyListScope.items(count, key, contentType, itemContent) with a compiled item lambda */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType) { i -> Direct.f4<Any, Int>(itemContent).invoke(this, i, currentComposer, 0) }

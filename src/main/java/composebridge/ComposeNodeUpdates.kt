@file:Suppress("UNCHECKED_CAST")
package composebridge

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater

// The update steps of an inlined ReusableComposeNode; the setters come untyped from ComposeUiNode (internal).

/** invalidApplier() (@PublishedApi internal in runtime 1.7.6) */
fun invalidApplier(): Unit = error("Invalid applier")

/** Updater.set(value, setter) */
fun <V> updaterSet(composer: Composer, value: V, setter: Any) =
    Updater<Any>(composer).set(value, setter as Any.(V) -> Unit)

/** outlined tail of ReusableComposeNode: last Updater.set, enableReusing, SkippableUpdater(composer) */
fun <V> updaterSetLast(composer: Composer, value: V, setter: Any, composer2: Composer): Any {
    updaterSet(composer, value, setter)
    composer2.enableReusing()
    return SkippableUpdater<Any>(composer2)
}

/** outlined ReusableComposeNode update block: disableReusing, 4 x Updater.set, enableReusing, SkippableUpdater */
fun reusableNodeUpdate(c0: Composer, c1: Composer, measurePolicy: Any, setMeasurePolicy: Any, c2: Composer, density: Any, setDensity: Any,
      c3: Composer, layoutDirection: Any, setLayoutDirection: Any, c4: Composer, viewConfiguration: Any, setViewConfiguration: Any,
      c5: Composer): Any {
    c0.disableReusing()
    val u = Updater<Any>(c1)
    u.set(measurePolicy, setMeasurePolicy as Any.(Any) -> Unit)
    u.set(density, setDensity as Any.(Any) -> Unit)
    u.set(layoutDirection, setLayoutDirection as Any.(Any) -> Unit)
    u.set(viewConfiguration, setViewConfiguration as Any.(Any) -> Unit)
    c5.enableReusing()
    return SkippableUpdater<Any>(c5)
}

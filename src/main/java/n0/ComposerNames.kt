@file:Suppress("ClassName", "FunctionName")
package n0

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Colors
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

fun Composer.x(key: Int): Composer = startRestartGroup(key)
fun Composer.N(): ScopeUpdateScope? = endRestartGroup()
fun ScopeUpdateScope.a(block: (Composer, Int) -> Unit) = updateScope(block)
fun Composer.f(key: Int) = startReplaceableGroup(key)
fun Composer.F() = endReplaceableGroup()
fun Composer.g(): Any? = rememberedValue()
fun Composer.z(value: Any?) = updateRememberedValue(value)
fun Composer.B(): Boolean = skipping
fun Composer.e() = skipToGroupEnd()
@OptIn(InternalComposeApi::class)
fun <T> Composer.G(local: CompositionLocal<T>): T = consume(local)
fun Composer.L(): Applier<*> = applier
fun Composer.A() = startReusableNode()
fun Composer.p(): Boolean = inserting
fun <T> Composer.O(factory: () -> T) = createNode(factory)
fun Composer.t() = useNode()
fun Composer.I() = disableReusing()
fun Composer.H() = endNode()

/** LazyListScope.items(count, key, contentType, itemContent) */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.a(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType) { i -> composebridge.Direct.f4<Any, Int>(itemContent).invoke(this, i, currentComposer, 0) }

/** Colors.background (j0.a0_2.a()) */
fun Colors.a(): Color = background

/** e4.h_2.k(nav, route, null, null, 6, null) == NavController.navigate$default -> nav.navigate(route) */
@Suppress("UNUSED_PARAMETER")
fun androidx.navigation.NavController.Companion.k(nav: androidx.navigation.NavController, route: String,
    navOptions: androidx.navigation.NavOptions?, extras: androidx.navigation.Navigator.Extras?, defaults: Int, marker: Any?) =
    nav.navigate(route, navOptions, extras)

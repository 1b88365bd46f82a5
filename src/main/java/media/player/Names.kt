@file:Suppress("ClassName")
package media.player

/** Color(argb: Int) */
object wk0 { fun b(argb: Int): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(argb) }

@file:Suppress("UNUSED_PARAMETER")
package composebridge

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// Calls as decompiled with a $default mask: a set bit means "use the default" for that parameter.

/** Modifier.padding(start, top, end, bottom) with its $default mask (PaddingKt.padding-qDBjuR0$default) */
fun paddingDefault(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier = m.padding(
    start = if (defaults.bit(0)) 0.dp else start.dp, top = if (defaults.bit(1)) 0.dp else top.dp,
    end = if (defaults.bit(2)) 0.dp else end.dp, bottom = if (defaults.bit(3)) 0.dp else bottom.dp)

/** TextStyle(color, fontSize, ...) constructor call as decompiled (10 args, last = $default mask); only color/fontSize honoured. */
fun textStyleDefault(color: Long, fontSize: TextUnit, a3: Any?, a4: Any?, a5: Any?, a6: Long, a7: Any?, a8: Any?, a9: Long, defaults: Int): TextStyle {
    require(defaults.bit(0) || color == 0L) { "explicit color not supported" }
    return TextStyle(fontSize = if (defaults.bit(1)) TextUnit.Unspecified else fontSize)
}

@file:Suppress("FunctionName", "UNUSED_PARAMETER")
package composebridge

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Card
import androidx.compose.material.Colors
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

// Material composables in the compiled call shape old callers use (composer, $changed, $default mask).

private fun color(v: Any?): Color = when (v) { is Color -> v; is Long -> Color(v.toULong()); else -> Color.Unspecified }

/** AlertDialog-6oU6zVQ (material 1.7.6) */
fun AlertDialog(onDismissRequest: () -> Unit, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, title: Any?, text: Any?,
    shape: Shape?, backgroundColor: Long, contentColor: Long, properties: DialogProperties?,
    composer: Composer, changed: Int, defaults: Int) = emit(composer) {
    AlertDialog(onDismissRequest = onDismissRequest, confirmButton = slot(confirmButton)!!,
        modifier = modifier ?: Modifier, dismissButton = slot(dismissButton), title = slot(title), text = slot(text),
        properties = properties ?: DialogProperties())
}

/** Scaffold-27mzLpw (material 1.7.6); only topBar / floatingActionButton / content are used by callers */
fun Scaffold(modifier: Modifier?, scaffoldState: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
    fabPosition: Int, isFabDocked: Boolean, drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: Shape?,
    drawerElevation: Float, drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long,
    backgroundColor: Long, contentColor: Long, content: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
    emit(composer) {
        Scaffold(
            modifier = modifier ?: Modifier,
            topBar = if (defaults.bit(2)) ({}) else slot(topBar)!!,
            bottomBar = if (defaults.bit(3)) ({}) else slot(bottomBar)!!,
            floatingActionButton = if (defaults.bit(5)) ({}) else slot(floatingActionButton)!!,
            isFloatingActionButtonDocked = if (defaults.bit(7)) false else isFabDocked,
            drawerGesturesEnabled = if (defaults.bit(9)) true else drawerGesturesEnabled,
            content = scoped<PaddingValues>(content)!!
        )
    }

/** TopAppBar-xWeB9-s (material 1.7.6) */
fun TopAppBar(title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, backgroundColor: Any, contentColor: Long,
    elevation: Number, composer: Composer, changed: Int, defaults: Int) = emit(composer) {
    val bg = if (defaults.bit(4)) MaterialTheme.colors.primarySurfaceColor() else color(backgroundColor)
    TopAppBar(
        title = slot(title)!!,
        modifier = modifier ?: Modifier,
        navigationIcon = slot(navigationIcon),
        actions = scoped<RowScope>(actions) ?: {},
        backgroundColor = bg,
        contentColor = if (defaults.bit(5)) contentColorFor(bg) else color(contentColor),
        elevation = if (defaults.bit(6)) AppBarDefaults.TopAppBarElevation else elevation.toFloat().dp
    )
}
private fun Colors.primarySurfaceColor(): Color = if (isLight) primary else surface

/** IconButton (same compiled signature in 1.7.6) */
fun IconButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?, content: Any,
    composer: Composer, changed: Int, defaults: Int) = emit(composer) {
    IconButton(onClick = onClick, modifier = modifier ?: Modifier, enabled = if (defaults.bit(2)) true else enabled,
        interactionSource = interactionSource, content = slot(content)!!)
}

/** FloatingActionButton-bogVsAg */
fun FloatingActionButton(onClick: () -> Unit, modifier: Modifier?, interactionSource: MutableInteractionSource?, shape: Shape?, backgroundColor: Any,
    contentColor: Long, elevation: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) = emit(composer) {
    val bg = if (defaults.bit(4)) MaterialTheme.colors.secondary else color(backgroundColor)
    FloatingActionButton(onClick = onClick, modifier = modifier ?: Modifier, interactionSource = interactionSource,
        backgroundColor = bg, contentColor = if (defaults.bit(5)) contentColorFor(bg) else color(contentColor),
        content = slot(content)!!)
}

/** TextField(value: String, ...) old 19-parameter shape -> 1.7.6 TextField (adds minLines) */
fun TextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
    label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, isError: Boolean,
    visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
    singleLine: Boolean, maxLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?, colors: Any?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int) = emit(composer) {
    val single = if (defaults.bit(14)) false else singleLine
    TextField(
        value = value, onValueChange = onValueChange, modifier = modifier ?: Modifier,
        enabled = if (defaults.bit(3)) true else enabled, readOnly = if (defaults.bit(4)) false else readOnly,
        textStyle = if (defaults.bit(5)) LocalTextStyle.current else textStyle!!,
        label = slot(label), placeholder = slot(placeholder), leadingIcon = slot(leadingIcon), trailingIcon = slot(trailingIcon),
        isError = if (defaults.bit(10)) false else isError,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default, keyboardActions = keyboardActions ?: KeyboardActions.Default,
        singleLine = single, maxLines = if (defaults.bit(15)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
        interactionSource = interactionSource
    )
}

/** Text-fLXpl1I old 16-parameter shape; callers only set text (and never color/size etc.) */
fun Text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
    letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int) {
    require(defaults or 0b11 == 0xFFFF) { "only text/modifier supported" }
    emit(composer) { Text(text, modifier = modifier ?: Modifier) }
}

/** Icon-ww6aTOc(ImageVector, contentDescription, modifier, tint) */
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
    defaults: Int) = emit(composer) {
    if (defaults.bit(3)) Icon(imageVector, contentDescription, modifier ?: Modifier)
    else Icon(imageVector, contentDescription, modifier ?: Modifier, tint = color(tint))
}

/** TextButton(onClick, content) (R8-outlined form) */
fun TextButton(onClick: () -> Unit, modifier: Modifier?, content: Any, composer: Composer, defaults: Int) = emit(composer) {
    TextButton(onClick = onClick, modifier = modifier ?: Modifier, content = scoped<RowScope>(content)!!)
}

/** Card(modifier, shape, elevation = x.dp, content) */
fun Card(modifier: Modifier, shape: Shape, elevation: Float, content: Any, composer: Composer, changed: Int) =
    emit(composer) { Card(modifier = modifier, shape = shape, elevation = elevation.dp, content = slot(content)!!) }

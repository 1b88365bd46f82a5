/*
 * Holds six singleton composable lambdas that IntervalTopBar and IntervalContent pass as slot
 * content. Each ComposableLambdaImpl is built once, when the object is first used, from a fixed
 * key, and then update() gives it one content object. Every content object uses the same skip
 * guard on changed and composer.skipping. BlankContent and NoOpContent emit nothing,
 * BackButtonContent and DeleteButtonContent emit icons, and SaveButtonContent and TitleContent
 * emit text.
 */
package lannerel

import app.polis.intervaltimer.R
import java.util.Locale
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import composebridge.Direct
import composebridge.ComposableLambdaImpl
import composebridge.Icon
import composebridge.Text

object IntervalComposables {

    /**
     * These fields are created once and shared by every composition. IntervalTopBar passes
     * topBarTitle to TopAppBar, so the bar shows no title text.
     */
    val topBarTitle: ComposableLambdaImpl = ComposableLambdaImpl(104191412, false).also { it.update(BlankContent) }
    val backIcon: ComposableLambdaImpl = ComposableLambdaImpl(-786320170, false).also { it.update(BackButtonContent) }
    val deleteAction: ComposableLambdaImpl = ComposableLambdaImpl(21668741, false).also { it.update(DeleteButtonContent) }
    val saveAction: ComposableLambdaImpl = ComposableLambdaImpl(1257167676, false).also { it.update(SaveButtonContent) }
    /**
     * IntervalContent uses emptyContent as the FloatingActionButton content, so the color button
     * shows only its fill color and no icon.
     */
    val emptyContent: ComposableLambdaImpl = ComposableLambdaImpl(-967733144, false).also { it.update(NoOpContent) }
    /**
     * IntervalContent passes titleContent to the title TextField, next to the field's current
     * text.
     */
    val titleContent: ComposableLambdaImpl = ComposableLambdaImpl(-1159817776, false).also { it.update(TitleContent) }


    /**
     * Has only the skipToGroupEnd() branch, so when the guard fails nothing is emitted and the top bar title
     * stays empty.
     */
    object BlankContent : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Masks bits 0, 1 and 3 of changed. Only the value 0b0010 together with skipping being
            // true takes the skipToGroupEnd() path; any other bits emit the content.
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Emits the back arrow with the fixed content description "Back"; the navigation IconButton in
     * IntervalTopBar shows it.
     */
    @Suppress("DEPRECATION")
    object BackButtonContent : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Icon(
                    Icons.Filled.ArrowBack,
                    "Back",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            }
        }
    }

    object DeleteButtonContent : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The content description comes from R.string.delete and is resolved through
                // Direct.stringResource on each composition, so it follows the current resources.
                Icon(
                    Icons.Filled.Delete,
                    Direct.stringResource(R.string.delete, composer),
                    null,
                    0L,
                    composer,
                    0,
                    12
                )
            }
        }
    }

    object SaveButtonContent : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The save label is upper-cased with Locale.ROOT, so the casing rules do not
                // depend on the device locale.
                Text(Direct.stringResource(R.string.save, composer).uppercase(Locale.ROOT),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    65534
                )
            }
        }
    }

    /**
     * Behaves the same as BlankContent; it is a separate object backing emptyContent.
     */
    object NoOpContent : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    object TitleContent : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This text is a fixed English string, not a string resource, so it is not
                // translated.
                Text(
                    "Interval title",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    65534
                )
            }
        }
    }
}

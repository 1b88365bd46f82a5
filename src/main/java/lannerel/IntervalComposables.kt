package lannerel

import app.polis.intervaltimer.R
import j0.a2_2
import j0.s6_2
import java.util.Locale
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import composebridge.Direct

/**
 * One shared instance per content body below. Each wrapper is built once with a fixed integer and
 * false, so every call site passes the same object.
 */
object IntervalComposables {

    val topBarTitle: u0.b_2 = u0.b_2(104191412, false).also { it.f(BlankContent) }
    val backIcon: u0.b_2 = u0.b_2(-786320170, false).also { it.f(BackButtonContent) }
    val deleteAction: u0.b_2 = u0.b_2(21668741, false).also { it.f(DeleteButtonContent) }
    val saveAction: u0.b_2 = u0.b_2(1257167676, false).also { it.f(SaveButtonContent) }
    val emptyContent: u0.b_2 = u0.b_2(-967733144, false).also { it.f(NoOpContent) }
    val titleContent: u0.b_2 = u0.b_2(-1159817776, false).also { it.f(TitleContent) }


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

    object BackButtonContent : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // "Back" is a literal here, while Delete and Save read string resources, so only
                // this label ignores the app's translations.
                a2_2.b(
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
                a2_2.b(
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
                // Upper-casing uses Locale.ROOT so the label does not change with the device
                // locale, e.g. Turkish dotted and dotless i.
                s6_2.b(Direct.stringResource(R.string.save, composer).uppercase(Locale.ROOT),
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

    object NoOpContent : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Placeholder shown inside the title text field while it is empty.
     */
    object TitleContent : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                s6_2.b(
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

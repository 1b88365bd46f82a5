/*
 * Closes the captured dialog on any click and ignores the clicked view; a null dialog fails the
 * Kotlin null check before dismiss is reached.
 */
package ui.rating;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View it) {
        Dialog Dialog = this.dialog;
        Intrinsics.checkNotNullParameter(Dialog, "$rateDialog");
        Dialog.dismiss();
    }

    public DismissClickListener(Dialog Dialog) {
        this.dialog = Dialog;
    }
}

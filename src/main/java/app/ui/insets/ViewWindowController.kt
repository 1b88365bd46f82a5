/*
 * Wraps a view together with its window insets controller, first resolving the hosting activity
 * from the view's context.
 */
package app.ui.insets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

class ViewWindowController(
    val view: View,
) {
    val controller: WindowInsetsControllerCompat

    init {
        // Walk up the context chain to the hosting activity and touch its window
        var context: Context = view.context
        // Unwraps each ContextWrapper layer through baseContext, stopping at an Activity or at a
        // context that is not a wrapper.
        while (context is ContextWrapper) {
            if (context is Activity) {
                context.window
                break
            }
            context = context.baseContext
        }
        // The !! throws if no controller is available for the view.
        controller = ViewCompat.getWindowInsetsController(view)!!
    }
}

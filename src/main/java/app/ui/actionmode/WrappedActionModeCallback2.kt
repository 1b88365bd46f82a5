/*
 * Adapts an ActionModeHandler to ActionMode.Callback2, passing creation and item clicks to the
 * handler and reporting the handler's rect as the content area for the action mode.
 */
package app.ui.actionmode

import android.graphics.Rect
import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.RequiresApi

/**
 * Callback2 exists only from API 23, so callers must check the version before creating this class.
 */
@RequiresApi(Build.VERSION_CODES.M)
class WrappedActionModeCallback2(val callback: ActionModeHandler) : ActionMode.Callback2(){
    override fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?,
    ): Boolean {
        callback.onCreateActionMode(mode, menu)
        return true
    }

    override fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?,
    ): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, menuItem: MenuItem?): Boolean {
        return callback.onActionItemClicked(mode, menuItem)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val r = callback.rect
        outRect?.let {
            // The indexed-assignment form calls Rect.set(left, top, right, bottom) with each edge
            // converted by toInt; a null outRect is left untouched.
            it[r.left.toInt(), r.top.toInt(), r.right.toInt()] = r.bottom.toInt()
        }
    }

}

/*
 * Adapts an ActionModeHandler to the platform ActionMode.Callback, passing creation and item
 * clicks to the handler.
 */
package app.ui.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class WrappedActionModeCallback(val callback: ActionModeHandler) : ActionMode.Callback {
    override fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?,
    ): Boolean {
        callback.onCreateActionMode(mode, menu)
        // Returning true lets the action mode start, whatever the handler did.
        return true
    }

    override fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?,
    ): Boolean {
        // False tells the framework the menu was not changed.
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, menuItem: MenuItem?): Boolean {
        return callback.onActionItemClicked(mode, menuItem)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {

    }
}

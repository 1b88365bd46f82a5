/*
 * Callback that sets groupViewModel.loading to false each time it is invoked.
 */
package d6

import app.polis.intervaltimer.ui.workout.group.GroupViewModel

class ResetGroupFlagAction(
    private val groupViewModel: GroupViewModel,
) : () -> Unit {

    override fun invoke() {
        groupViewModel.loading.value = false
    }
}

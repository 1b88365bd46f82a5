/*
 * Reports using a <fragment> tag to add a fragment to a container, and keeps that container, which
 * may be null, next to the message.
 */
package app.fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagContainerException(
        fragment: Fragment,
        container: ViewGroup?
) : FragmentException(fragment, "Attempting to use <fragment> tag to add fragment " +
        fragment + " to container " + container) {
    val container: ViewGroup? = container
}

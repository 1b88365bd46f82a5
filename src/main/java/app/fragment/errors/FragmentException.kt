/*
 * Unchecked base error that carries the fragment each subclass reports about.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentException(fragment: Fragment, message: String) :
        RuntimeException(message) {
    val fragment: Fragment = fragment
}

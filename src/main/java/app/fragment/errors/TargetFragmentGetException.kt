/*
 * Reports an attempt to read a fragment's target fragment.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class TargetFragmentGetException(fragment: Fragment):
        TargetFragmentException(fragment, "Attempting to get target fragment from fragment "+ fragment) {
}

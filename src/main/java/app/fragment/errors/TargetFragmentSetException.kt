/*
 * Reports setting a target fragment, possibly null, with request code 0; the target appears only
 * in the message.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class TargetFragmentSetException(
        fragment: Fragment,
        targetFragment: Fragment?
) : TargetFragmentException(fragment, "Attempting to set target fragment " + targetFragment +
        " with request code 0 for fragment " + fragment) {
}

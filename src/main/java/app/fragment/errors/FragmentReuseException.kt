/*
 * Signals that a fragment is being reused; the previous ID appears only in the message.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class FragmentReuseException(
        fragment: Fragment,
        previousFragmentId: String
) : FragmentException(fragment, "Attempting to reuse fragment " + fragment +
        " with previous ID " + previousFragmentId)

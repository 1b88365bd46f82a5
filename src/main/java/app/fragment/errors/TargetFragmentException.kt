/*
 * Abstract layer grouping the get and set target-fragment errors.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class TargetFragmentException(
        fragment: Fragment,
        message: String
) : FragmentException(fragment, message)

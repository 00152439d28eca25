/*
 * Declares the public no-argument constructor Android needs to recreate this Fragment.
 */
package app.ui.host

import androidx.fragment.app.Fragment

class HostFragmentOne : Fragment {
    constructor() : super()
}

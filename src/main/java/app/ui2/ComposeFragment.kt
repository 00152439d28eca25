package app.ui2

import androidx.fragment.app.Fragment

/**
 * The fragment destination of [app.navigation4.MainNavGraph]'s orders route. The graph names only
 * its class; the route's string argument reaches it through the fragment's arguments.
 */
class ComposeFragment : Fragment()

package router

import routing.LogoutPerformer

/**
 * What the activity does for the router: it performs the logout.
 */
interface RouterCallbacks : LogoutPerformer

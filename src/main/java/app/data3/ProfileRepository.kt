package app.data3

/**
 * The onboarding step loader the result, polling, access code and content view models read the
 * current step from: [app.query2.AllFlows], whose [app.query2.AllFlows.syncActivity],
 * [app.query2.AllFlows.observe] and [app.query2.AllFlows.profile] load it.
 */
typealias ProfileRepository = app.query2.AllFlows

package app.data

import app.query2.AllFlows

/**
 * The onboarding step loader the status view model loads the current step from: [AllFlows],
 * whose [AllFlows.load] gives the step's records.
 */
typealias StatusRepository = AllFlows

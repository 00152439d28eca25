package app.data3

import app.query2.AllFlows

/**
 * The onboarding step loader the connectivity view models reload: [AllFlows], whose [AllFlows.load]
 * gives the next step's records.
 */
typealias Settings = AllFlows

package app.data3

import app.query2.AllFlows

/**
 * The step loader the session panel view model refreshes from: [AllFlows], the one no-argument
 * client flow of the step record, whose [AllFlows.flow] loads it.
 */
typealias SessionClient = AllFlows

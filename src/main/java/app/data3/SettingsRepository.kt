package app.data3

import app.query2.AllFlows

/**
 * The onboarding step loader the access code view model syncs a signup's current step from:
 * [AllFlows] (the same loader as [Settings]), whose [AllFlows.syncActivity] loads it.
 */
typealias SettingsRepository = AllFlows

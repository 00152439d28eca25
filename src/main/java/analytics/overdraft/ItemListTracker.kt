package analytics.overdraft

/** The overdraft flow's list (selection) screen tracker, under the name the navigation graph uses. */
typealias ItemListTracker = OverdraftSelectionTracker

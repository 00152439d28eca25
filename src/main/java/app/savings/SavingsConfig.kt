package app.savings

/**
 * The savings goal form, under the name the flow host and the goal screen use.
 */
typealias SavingsConfig = SavingsForm

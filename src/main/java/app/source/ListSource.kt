package app.source

/**
 * The two choices of an amount questionnaire (frequency and amount): [app.flows4.PairedSpec],
 * under the name the questionnaire view models import.
 */
typealias ListSource = app.flows4.PairedSpec

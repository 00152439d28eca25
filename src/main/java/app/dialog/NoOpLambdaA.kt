package app.dialog

/**
 * No-op focus action for the form's text field.
 */
internal val NoOpLambdaA = {}

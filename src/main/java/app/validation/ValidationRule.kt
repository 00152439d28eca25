package app.validation

/** A [Rule] as lists typed by the checked value name it. */
@Suppress("unused")
typealias ValidationRule<T> = Rule

/** [RequiredRule] under the name that the search field uses. */
typealias EmptyAction = RequiredRule

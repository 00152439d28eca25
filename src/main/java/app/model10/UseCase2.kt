package app.model10

/** The use case of a limit, as [UsageLimit.useCase] holds it; ResourceApiClient puts it in a path. */
typealias UseCase2 = Code

package app.model10

/**
 * The provisioning results that [KnownCodeSerializer] reads: the cases of [Label].
 */
typealias ProvisioningResult = Label

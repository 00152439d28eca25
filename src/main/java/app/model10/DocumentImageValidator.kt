package app.model10

/** A biometric usage of a [KeyRegistrationRequest], as AuthTypeMapper.toAuthTypes gives it. */
typealias DocumentImageValidator = model.AuthType

package app.crypto

/**
 * The encryptor that biometric authentication runs through: the applicant sync flow, whose
 * [app.applicant.ApplicantSyncFlow.authenticate] unlocks with the biometric key.
 */
typealias BiometricEncryptor = app.applicant.ApplicantSyncFlow

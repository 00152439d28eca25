package app.crypto

/**
 * Runs the biometric sign-in: the token flow unlocked by the biometric key, then the
 * authorisation of that token; the same type as [app.applicant.ApplicantSyncFlow].
 */
typealias BiometricEncryptor = app.applicant.ApplicantSyncFlow

/**
 * Authorises the entered PIN against each session token; the same type as
 * [app.applicant.ApplicantSearchFlow].
 */
typealias PinAuthorizationProvider = app.applicant.ApplicantSearchFlow

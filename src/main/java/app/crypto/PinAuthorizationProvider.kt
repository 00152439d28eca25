package app.crypto

/**
 * Authorizes with the entered PIN: the applicant search flow, whose
 * [app.applicant.ApplicantSearchFlow.authorize] pairs the PIN with each token.
 */
typealias PinAuthorizationProvider = app.applicant.ApplicantSearchFlow

package consent

/**
 * The system's notification consent, under the package the applicant flow names it by.
 */
typealias ConsentStatus = app.consent.ConsentStatus

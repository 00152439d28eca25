/*
 * Enumerates four participant categories, UNKNOWN among them.
 */
package app.model2;

public enum ParticipantType {
    APPLICANT,
    APP_BINDING_PERSON,
    PERSON,
    UNKNOWN
}

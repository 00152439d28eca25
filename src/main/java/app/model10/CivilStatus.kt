package app.model10

/**
 * The value held in PersonRecord.civilStatus and PersonalInformation.civilStatus, encoded through the serializers module (the fields are contextual).
 * The simulation mapper builds it as a [Kind].
 */
typealias CivilStatus = Kind

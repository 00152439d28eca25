package app.model10

/**
 * The value held in PersonRecord.gender, encoded through the serializers module (the fields are contextual).
 * The simulation mapper builds it as an [app.api.ApiGender].
 */
typealias ResultCode = app.api.ApiGender

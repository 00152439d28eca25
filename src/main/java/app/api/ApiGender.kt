package app.api

/** A person's gender as the API takes it, mapped from the form's gender by the simulation mapper. */
enum class ApiGender {
    Male,
    Female,
    NonBinary,
    Unknown,
}

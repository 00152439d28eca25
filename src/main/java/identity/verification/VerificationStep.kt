package identity.verification

enum class VerificationStep {
    /** Gets the user's consent to turn in their biometric data. */
    BIOMETRIC_CONSENT,

    DOCUMENT_SCAN,

    /** Gets basic personal information. */
    PERSONAL_INFO,

    SELFIE_SCAN,

    /** Request that the client get its current location. */
    REQUEST_GEOLOCATION,

    UPLOAD
    ;


    companion object {
        /**
         * Each list keeps the enum's declaration order, and every list ends with
         * REQUEST_GEOLOCATION and then UPLOAD.
         */
        val allSteps = listOf(
            BIOMETRIC_CONSENT,
            DOCUMENT_SCAN,
            PERSONAL_INFO,
            SELFIE_SCAN,
            REQUEST_GEOLOCATION,
            UPLOAD
        )

        /**
         * This list omits PERSONAL_INFO as well as SELFIE_SCAN.
         */
        val stepsWithoutSelfieScan = listOf(
            BIOMETRIC_CONSENT,
            DOCUMENT_SCAN,
            REQUEST_GEOLOCATION,
            UPLOAD
        )

        val stepsWithoutPersonalInfo = listOf(
            BIOMETRIC_CONSENT,
            DOCUMENT_SCAN,
            SELFIE_SCAN,
            REQUEST_GEOLOCATION,
            UPLOAD
        )

        val minimalSteps = listOf(BIOMETRIC_CONSENT, SELFIE_SCAN, REQUEST_GEOLOCATION, UPLOAD)
    }
}

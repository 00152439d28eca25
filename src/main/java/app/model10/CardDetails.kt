package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDate
import java.util.UUID

/**
 * UUID and LocalDate have no built-in kotlinx serializer, so the Json instance must register
 * contextual serializers for them or encoding fails at runtime. The nullable fields default to
 * null, so input may omit them, and with default Json settings they are not written while null.
 */
@Serializable
data class CardDetails(

    /**
     * Unique card identifier.
     */
    @Contextual
    val cardId: UUID,

    /**
     * text name, as displayed on the payment card
     */
    val name: String,

    /**
     * Card provider, resolved through the contextual serializer with the type's own serializer as fallback.
     */
    @Contextual
    val provider: CardProvider,

    /**
     * Card state, resolved through the contextual serializer with the type's own serializer as fallback.
     */
    @Contextual
    val state: ConsentType,

    /**
     * Date of issuance, <u>without</u> timestamp.
     */
    @Contextual
    val issueDate: LocalDate,

    /**
     * Date of expiration, <u>without</u> timestamp.
     */
    @Contextual
    val expiryDate: LocalDate,

    /**
     * The optional second line of the text name on the payment card.
     */
    val secondName: String? = null,

    /**
     * digits embossed on the payment card that identify and differentiate amongst cards with the same PAN.
     */
    val panSequenceNumber: String? = null,

    /**
     * The masked card number.
     */
    val maskedPan: String? = null,

    /**
     * Date at which a card is first valid, <u>without</u> timestamp.
     */
    @Contextual
    val beginDate: LocalDate? = null,

    /**
     * Optional end date, <u>without</u> timestamp.
     */
    @Contextual
    val endDate: LocalDate? = null
)

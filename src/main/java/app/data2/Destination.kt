/*
 * Defines the closed set of navigation targets as a sealed interface. Targets without arguments
 * are data objects, and targets with arguments are data classes whose defaulted fields can be left
 * out. Every variant marked @Serializable can be encoded with kotlinx.serialization together with
 * its arguments. Because the interface is sealed, an exhaustive when expression over Destination
 * must handle any variant added here.
 */
package app.data2

import api.client.core.UriSerializer
import app.banner.Notification
import booking.CustomerDetails
import app.instruction.Instruction
import app.payments.QrPayload
import auth.Outcome
import java.net.URI
import kotlinx.serialization.Serializable

/**
 * Being a serializable sealed interface, its subclasses are encoded polymorphically under each
 * subclass's serial name, so renaming or moving a variant changes its encoded form.
 */
@Serializable
sealed interface Destination {

    @Serializable
    data object Exit : Destination
    @Serializable
    data object Intro : Destination
    @Serializable
    data object Welcome : Destination
    /**
     * Every use of Legacy raises a deprecation warning, and the empty message names no
     * replacement.
     */
    @Deprecated("")
    @Serializable
    data object Legacy : Destination
    @Serializable
    data object Splash : Destination
    @Serializable
    data object Pending : Destination
    @Serializable
    data object Idle : Destination
    /**
     * messageId defaults to null, so Message2() is a valid target with no message.
     */
    @Serializable
    data class Message2(val messageId: String? = null) : Destination
    @Serializable
    data object Logout : Destination
    @Serializable
    data object Registration2 : Destination

    @Serializable
    data class Token(val token: String) : Destination
    @Serializable
    data class Retry(val isRetry: Boolean, val isLoggedInUser: Boolean = false, val appBindingInstruction: CustomerDetails? = null) : Destination

    /**
     * java.net.URI is not serializable on its own, so UriSerializer encodes and decodes url.
     */
    @Serializable
    data class Link(@Serializable(with = UriSerializer::class) val url: URI) : Destination

    @Serializable
    data class Initiation(val initiation: QrPayload) : Destination
    @Serializable
    data class InitiateFlow(val initiation: QrPayload) : Destination
    @Serializable
    data class Detail(val model: QrPaymentInfo) : Destination
    @Serializable
    data class Review(val model: IdealPaymentInfo) : Destination
    @Serializable
    data class Verification(val model: Notification) : Destination
    @Serializable
    data class Summary(val model: TransactionStatus?) : Destination

    /**
     * The nullable credentials field is encoded through ConsentLinkSerializer rather than a
     * serializer of Outcome itself.
     */
    @Serializable
    data class Login(
        @Serializable(with = ConsentLinkSerializer::class) val credentials: Outcome?,
        val isDigitalIdentityRegistration: Boolean,
        val pinCode: String?,
        val doLogin: Boolean,
        val locale: String?
    ) : Destination
    @Serializable
    data class Resume(val isRetry: Boolean) : Destination
    @Serializable
    data class Dashboard(val messageId: String? = null) : Destination
    @Serializable
    data class MoreMenu(
        val moreMenuDestination: MoreMenuDestination? = null
    ) : Destination

    /**
     * MenuOption is both a nested sealed group and a Destination, with MenuOptionNone as its only
     * shown variant.
     */
    sealed interface MenuOption : Destination {
        data object MenuOptionNone: MenuOption
    }

    /**
     * MoreMenuItem wraps an optional MenuOption, while MoreMenuNone carries nothing.
     */
    sealed interface MoreMenuDestination : Destination {
        data object MoreMenuNone: MoreMenuDestination
        data class MoreMenuItem(val option: MenuOption?) : MoreMenuDestination
    }
    /**
     * The property type is written fully qualified because this variant's own name is Contract.
     */
    @Serializable
    data class Contract(val newContract: app.contract.Contract) : Destination
    @Serializable
    data object Help : Destination
    @Serializable
    data object Settings2 : Destination
    @Serializable
    data object Terms : Destination
    @Serializable
    data class Biometric(val presentBiometricPrompt: Boolean) : Destination
    @Serializable
    data class BackNavigation(val allowBackNavigation: Boolean = true) : Destination
    @Serializable
    data class BiometricPrompt2(val presentBiometricPrompt: Boolean = true) : Destination
    /**
     * Only accessCodeUserFlow is required, and the other two fields default to false and null.
     */
    @Serializable
    data class AccessCode(
        val accessCodeUserFlow: Instruction,
        val isLoggedInUser: Boolean = false,
        val selectedProductId: String? = null,
    ) : Destination
    @Serializable
    data class Questionnaire(val productId: String, val questionnaireType: String) : Destination

    @Serializable
    data object Home : Destination

    @Serializable
    data object Onboarding : Destination
}

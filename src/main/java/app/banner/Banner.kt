package app.banner

import api.client.core.UriSerializer
import kotlinx.serialization.Serializable
import java.net.URI

@Serializable
data class Banner(
  val type: BannerAction,
  val title: String,
  val fallbackContent: String,
  val appearance: ButtonStyle,
) {

  @Serializable
  sealed class BannerAction {
    /**
     * Follows from the subtype and is no part of the encoded action, so an action read from a feed
     * is as supported as one built here.
     */
    open val isSupported: Boolean get() = false

    @Serializable object Dismiss : BannerAction() { override val isSupported: Boolean get() = true }

    @Serializable
    data class OpenUrl(
      @Serializable(with = UriSerializer::class) val url: URI,
    ) : BannerAction() { override val isSupported: Boolean get() = true }

    @Serializable
    data class OpenExternalUrl(
      @Serializable(with = UriSerializer::class) val url: URI,
    ) : BannerAction() { override val isSupported: Boolean get() = true }

    /**
     * isSupported is fixed by the destination. SECURE_MESSAGES and any new Destination entry fall
     * to the else branch and are unsupported until listed here.
     */
    @Serializable
    data class NavigateTo(val destination: Destination) : BannerAction() {
      override val isSupported: Boolean
        get() =
          when (destination) {
            Destination.FULL_BINDING_FLOW,
            Destination.FULL_BINDING_FLOW_RETRY,
            Destination.ONBOARDING,
            Destination.CDD_PRIVATE_OUTREACH,
            Destination.REJECTED_PAYMENT,
            Destination.DOWNLOADS,
            Destination.INSUFFICIENT_BALANCE_PAYMENT -> true
            else -> false
          }
    }

    /**
     * Ignore is the only action that keeps the default isSupported of false.
     */
    @Serializable object Ignore : BannerAction()

    @Serializable
    data class StartQuestionnaire(
      val productId: String,
      val questionnaireType: String,
    ) : BannerAction() { override val isSupported: Boolean get() = true }
  }

  enum class ButtonStyle {
    PRIMARY_BUTTON,
    SECONDARY_BUTTON,
    LINK,
  }

  enum class Destination {
    SECURE_MESSAGES,
    FULL_BINDING_FLOW,
    FULL_BINDING_FLOW_RETRY,
    ONBOARDING,
    CDD_PRIVATE_OUTREACH,
    REJECTED_PAYMENT,
    DOWNLOADS,
    INSUFFICIENT_BALANCE_PAYMENT,
  }
}

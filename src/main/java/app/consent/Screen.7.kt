package app.consent

import app.account6.AccountType
import app.strings.StringLookup
import kotlinx.serialization.Serializable

sealed class Screen {

  @Serializable()
  object Accepted: Screen()

  @Serializable()
  data object Cancel: Screen()

  /**
   * Welcome screen with its items and the optional newsletter and welcome gift questions.
   */
  @Serializable()
  class Welcome(
    val url: String,
    val header: String,
    val subTitle: String?,
    val items: List<String>,
    val askNewsletterQuestion: Boolean,
    val askWelcomeGiftQuestion: Boolean,
    val welcomeGiftHeadline: String?
  ): Screen() {
    /**
     * Compares every constructor property, as a data class would. A new property must be added
     * here and in hashCode, or equal screens could hash differently.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Welcome) return false

      if (url != other.url) return false
      if (header != other.header) return false
      if (subTitle != other.subTitle) return false
      if (items != other.items) return false
      if (askNewsletterQuestion != other.askNewsletterQuestion) return false
      if (askWelcomeGiftQuestion != other.askWelcomeGiftQuestion) return false
      if (welcomeGiftHeadline != other.welcomeGiftHeadline) return false

      return true
    }

    /**
     * Must hash exactly the fields equals compares, so equal screens give equal hashes. A null
     * field adds 0, and 31 is the usual multiplier that makes field order matter.
     */
    override fun hashCode(): Int {
      var result = url.hashCode()
      result = 31 * result + header.hashCode()
      result = 31 * result + (subTitle?.hashCode() ?: 0)
      result = 31 * result + items.hashCode()
      result = 31 * result + askNewsletterQuestion.hashCode()
      result = 31 * result + askWelcomeGiftQuestion.hashCode()
      result = 31 * result + (welcomeGiftHeadline?.hashCode() ?: 0)
      return result
    }

    /**
     * The lookup keys run in order: one fragment before each field and one closing fragment. A new
     * field needs a new key pair here, and null fields print as "null".
     */
    override fun toString(): String {
      return StringLookup.get(35155) + url + StringLookup.get(35156) + header + StringLookup.get(35157) + subTitle +
        StringLookup.get(35158) + items + StringLookup.get(35159) + askNewsletterQuestion + StringLookup.get(35160) +
        askWelcomeGiftQuestion + StringLookup.get(35161) + welcomeGiftHeadline + StringLookup.get(35162)
    }
  }

  /**
   * Product-specific screen.
   */
  @Serializable()
  class Product(
    val welcomeMessage: String,
    val productName: String,
    val productSlogan: String,
    val productGroup: AccountType,
    val assetId: String? = null,
    val requirements: List<String>?,
    val showRequirements: Boolean
  ): Screen() {
    /**
     * Compares all seven properties, including nullable assetId and requirements. Keep this in
     * step with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Product) return false

      if (welcomeMessage != other.welcomeMessage) return false
      if (productName != other.productName) return false
      if (productSlogan != other.productSlogan) return false
      if (productGroup != other.productGroup) return false
      if (assetId != other.assetId) return false
      if (requirements != other.requirements) return false
      if (showRequirements != other.showRequirements) return false

      return true
    }

    override fun hashCode(): Int {
      var result = welcomeMessage.hashCode()
      result = 31 * result + productName.hashCode()
      result = 31 * result + productSlogan.hashCode()
      result = 31 * result + productGroup.hashCode()
      result = 31 * result + (assetId?.hashCode() ?: 0)
      result = 31 * result + (requirements?.hashCode() ?: 0)
      result = 31 * result + showRequirements.hashCode()
      return result
    }

    /**
     * Keys 35033 to 35040 sit between the fields in declaration order, ending with a closing
     * fragment.
     */
    override fun toString(): String {
      return StringLookup.get(35033) + welcomeMessage + StringLookup.get(35034) + productName + StringLookup.get(35035) +
        productSlogan + StringLookup.get(35036) + productGroup + StringLookup.get(35037) + assetId +
        StringLookup.get(35038) + requirements + StringLookup.get(35039) + showRequirements + StringLookup.get(35040)
    }
  }
}

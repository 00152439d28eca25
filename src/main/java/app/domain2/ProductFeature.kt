/*
 * Declares product feature flags by key and label. Every entry passes only those two arguments, so
 * each has an empty description and isEnabled returns false for all of them.
 */
package app.domain2

import app.config3.FeatureFlag

enum class ProductFeature(override val key: String, private val label: String, private val description: String = "",
                          private val enabled: Boolean = false) : FeatureFlag {
  IDEAL("feature.ideal", "iDeal"),
  IDEAL2("feature.ideal2", "iDEAL 2"),
  EMANDATE("feature.emandate", "eMandate"),
  MUST_READ_INVESTMENT_FUND_INFO_BEFORE_PURCHASE("feature.investment.mustReadFundInfoBeforePurchase",
      "Investment must read fund info before purchase (BE)"),
  INVESTMENT_ALWAYS_SELL_USING_QUANTITY("feature.investment.alwaysSellUsingQuantity",
      "Investment sell using quantity (BE)"),
  PUSH_NOTIFICATIONS("feature.pushNotifications", "Push notifications"),
  CAN_REGISTER_BY_USERNAME_PASSWORD("feature.canRegisterByUsernamePassword",
      "Can register by username and password"),
  OVERDRAFT("feature.overdraft", "Can edit overdraft limit"),
  /**
   * This key does not follow the entry name, so it must be matched by this exact string.
   */
  BANK_SWITCH("feature.galdeTor", "Can apply for additional service when switching banks"),
  PARENT_TO_JUNIOR_BINDING("feature.parentToJuniorBinding", "Parent to Junior binding"),
  /**
   * Uses its own chat key, separate from the PRIVATE_CHAT keys in AppFeature and DebugFeature.
   */
  CHAT("feature.chat", "Private chat"),
  GENDER_X_SELECTION("feature.hasGenderXSelection", "Has Gender X selection option")
  ;

  override fun isEnabled() = enabled
}

/*
 * Carries the inputs of one login attempt as a kotlinx.serialization value; two flags default from
 * other constructor arguments. Equality, hashing and toString read the same six fields, so
 * doRegister and isUsingLocalApiStubData never affect them.
 */
package app.data2

import auth.Outcome
import kotlinx.serialization.Serializable
import app.strings.StringLookup

/**
 * Defaults are evaluated left to right, so later ones can read earlier arguments. LoginRequest()
 * gets doRegister false and isUsingLocalApiStubData true, and a serverUrl of "  " also gives true.
 * Credentials are encoded through ConsentLinkSerializer.
 */
@Serializable
public class LoginRequest(
   public val serverUrl: String? = null,
   public val pinCode: String = StringLookup.lookup(11418),
   @Serializable(with = ConsentLinkSerializer::class)
   public val credentials: Outcome? = null,
   public val doLogin: Boolean = true,
   public val locale: String? = null,
   public val isDigitalIdentityRegistration: Boolean = false,
   public val doRegister: Boolean = credentials != null,
   public val isUsingLocalApiStubData: Boolean = serverUrl == null || serverUrl.isBlank()
) {
   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is LoginRequest) {
         return false
      } else {
         // The fields are checked in declaration order, and the first mismatch returns false.
         if (this.serverUrl != other.serverUrl) {
            return false
         } else if (this.pinCode != other.pinCode) {
            return false
         } else if (this.credentials != other.credentials) {
            return false
         } else if (this.doLogin != other.doLogin) {
            return false
         } else if (this.locale != other.locale) {
            return false
         } else {
            return this.isDigitalIdentityRegistration == other.isDigitalIdentityRegistration;
         }
      }
   }

   public override fun hashCode(): Int {
      // Folds the six compared fields with multiplier 31, with null counting as 0, so requests
      // that are equal also hash alike. A null serverUrl makes the first term 0*31 +
      // pinCode.hashCode().
      return (
            (
                  (
                        (
                           (
                              (this.serverUrl?.let { it.hashCode() } ?: 0) * 31 +
                                    this.pinCode.hashCode()
                              ) * 31 +
                           (this.credentials?.let { it.hashCode() } ?: 0)
                           ) * 31 +
                        this.doLogin.hashCode()
                     ) * 31 +
               (this.locale?.let { it.hashCode() } ?: 0)
               ) * 31 +
            this.isDigitalIdentityRegistration.hashCode())
   }

   public override fun toString(): String {
      // Interleaves StringLookup fragments with the six field values. A null field prints as
      // "null".
      return StringLookup.lookup(11420) +
            this.serverUrl +
            StringLookup.lookup(11421) +
            this.pinCode +
            StringLookup.lookup(11422) +
            this.credentials +
            StringLookup.lookup(11423) +
            this.doLogin +
            StringLookup.lookup(11424) +
            this.locale +
            StringLookup.lookup(11425) +
            this.isDigitalIdentityRegistration +
            StringLookup.lookup(11426)
   }
}

/*
 * Holds a payee's name, optional bank identifiers, amount and currency. It can be serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must write and read the fields in exactly the same order. The nullable
 * amount is preceded by an int presence flag, because a Parcel has no nullable double. equals and
 * hashCode use all seven fields, so instances with equal values behave as the same key in sets and
 * maps.
 */
package app.places

import android.os.Parcel
import android.os.Parcelable
import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class Beneficiary(
    val name: String,
    val iban: String?,
    val sortCode: String?,
    val accountNumber: String?,
    val foreignAccount: String?,
    val amount: Double?,
    val currency: String?
) : Parcelable {
    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is name, iban, sortCode, accountNumber, foreignAccount, amount flag (plus
     * the double), currency. Any change here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.iban)
        parcel.writeString(this.sortCode)
        parcel.writeString(this.accountNumber)
        parcel.writeString(this.foreignAccount)
        // For example, an amount of 12.5 writes 1 followed by 12.5, while a null amount writes
        // only 0 and the reader then skips readDouble.
        if (this.amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.amount)
        }
        parcel.writeString(this.currency)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Beneficiary) {
            return false
        }
        val beneficiary = other
        if (this.name != beneficiary.name) {
            return false
        }
        if (this.iban != beneficiary.iban) {
            return false
        }
        if (this.sortCode != beneficiary.sortCode) {
            return false
        }
        if (this.accountNumber != beneficiary.accountNumber) {
            return false
        }
        if (this.foreignAccount != beneficiary.foreignAccount) {
            return false
        }
        if (this.amount != beneficiary.amount) {
            return false
        }
        return this.currency == beneficiary.currency
    }

    override fun hashCode(): Int {
        // This folds the fields with multiplier 31, with each null contributing 0. When every
        // optional field is null, the result is 31^6 times name.hashCode(), and Int overflow wraps
        // silently.
        val result = 31 * name.hashCode() + (this.iban?.hashCode() ?: 0)
        val result2 = 31 * result + (this.sortCode?.hashCode() ?: 0)
        val result3 = 31 * result2 + (this.accountNumber?.hashCode() ?: 0)
        val result4 = 31 * result3 + (this.foreignAccount?.hashCode() ?: 0)
        val result5 = 31 * result4 + (this.amount?.hashCode() ?: 0)
        return (31 * result5) + (this.currency?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Null fields are rendered as the text "null" by string concatenation.
        return StringLookup.get(54987) + this.name + StringLookup.get(54988) + this.iban + StringLookup.get(54989) +
            this.sortCode + StringLookup.get(54990) + this.accountNumber + StringLookup.get(54991) + this.foreignAccount + StringLookup.get(54992) + this.amount + StringLookup.get(54993) + this.currency + StringLookup.get(54994)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Beneficiary> = object : Parcelable.Creator<Beneficiary> {
            override fun createFromParcel(parcel: Parcel): Beneficiary {
                return Beneficiary(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()
                )
            }

            // Returns an all-null array of the requested size, as the Creator contract expects.
            override fun newArray(size: Int): Array<Beneficiary?> {
                return arrayOfNulls(size)
            }
        }
    }
}

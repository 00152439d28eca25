/*
 * Holds the details of one completed payment as a value that kotlinx.serialization can serialize,
 * using LocalDateTimeSerializer for the date, and that Android can pass between components as a
 * Parcelable. writeToParcel and ParcelCreator.createFromParcel must handle the seven fields in the
 * same order. equals and hashCode cover the same seven fields, so equal receipts always hash
 * alike.
 */
package app.form

import android.os.Parcel
import android.os.Parcelable
import api.client.core.LocalDateTimeSerializer
import app.strings.StringDecoder
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
class PaymentReceipt(
    val description: String,
    @Serializable(with = LocalDateTimeSerializer::class) val paymentDateTime: LocalDateTime,
    val recipient: String,
    val reference: String,
    val transactionNumber: String,
    val amount: String,
    val currency: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares field by field. Amount and currency are compared as raw strings, so "10.0" and
     * "10.00" count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentReceipt) return false
        if (description != other.description) return false
        if (paymentDateTime != other.paymentDateTime) return false
        if (recipient != other.recipient) return false
        if (reference != other.reference) return false
        if (transactionNumber != other.transactionNumber) return false
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        return true
    }

    /**
     * Folds the same seven fields that equals checks, multiplying by 31 at each step, so equal
     * instances get identical hashes.
     */
    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + paymentDateTime.hashCode()
        result = 31 * result + recipient.hashCode()
        result = 31 * result + reference.hashCode()
        result = 31 * result + transactionNumber.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    /**
     * Each field value follows a string decoded by StringDecoder, and one more decoded string is
     * appended after currency.
     */
    override fun toString(): String {
        return StringDecoder.decode(29655) + description +
            StringDecoder.decode(29656) + paymentDateTime +
            StringDecoder.decode(29657) + recipient +
            StringDecoder.decode(29658) + reference +
            StringDecoder.decode(29659) + transactionNumber +
            StringDecoder.decode(29660) + amount +
            StringDecoder.decode(29661) + currency +
            StringDecoder.decode(29662)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {parcel.writeString(description)
        // The date is written with Java serialization rather than as a string, so createFromParcel
        // must read it back with readSerializable at this same position.
        parcel.writeSerializable(paymentDateTime)
        parcel.writeString(recipient)
        parcel.writeString(reference)
        parcel.writeString(transactionNumber)
        parcel.writeString(amount)
        parcel.writeString(currency)
    }

    companion object {@JvmField
        val CREATOR: Parcelable.Creator<PaymentReceipt> = ParcelCreator()
    }

    class ParcelCreator (
    ): Parcelable.Creator<PaymentReceipt> {
        override fun createFromParcel(parcel: Parcel): PaymentReceipt {
            // Reads the fields in exactly the writeToParcel order. Each !! throws if a string slot
            // comes back null.
            return PaymentReceipt(
                parcel.readString()!!,
                parcel.readSerializable() as LocalDateTime,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }
        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<PaymentReceipt?> {
            return arrayOfNulls(size)
        }
    }
}

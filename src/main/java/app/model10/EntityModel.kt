/*
 * Holds one record keyed by a required productId plus thirty optional properties, and converts it
 * to and from any kotlinx.serialization format through a hand-written serializer. Equality and
 * hashing cover all 31 properties, and toString joins text segments fetched from StringDecoder
 * with each property value. The nested serializer declares a 31-element descriptor whose indices 0
 * to 30 follow constructor order. serialize writes elements by those indices, while deserialize
 * reads them into locals, records which indices appeared in a bit mask, and builds the instance
 * only after confirming that element 0 arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model10

import app.strings.StringDecoder
import java.time.LocalDate
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only productId is non-null and has no default, so an instance built from an id alone has thirty
 * null properties. Constructor order, descriptor element indices, the serialize and deserialize
 * branches, and the final constructor call all share one ordering. Adding, removing or reordering
 * a property therefore means changing all of them together, along with equals, hashCode and
 * toString.
 */
@Serializable(with = EntityModel.EntityModelSerializer::class)

class EntityModel(

    val productId: kotlin.String,

    val productState: TextValue4? = null,

    val name: kotlin.String? = null,

    val registrationName: kotlin.String? = null,

    val productTypeFullName: kotlin.String? = null,

    val productGroup: Label11? = null,

    val groupName: kotlin.String? = null,

    val market: AccountType? = null,

    val reference: kotlin.String? = null,

    val balance: Money? = null,

    val netAssetValueResult: Money? = null,

    val noActionsDescription: kotlin.String? = null,

    val accountWarning: kotlin.String? = null,

    val pullToRefresh: kotlin.Boolean? = null,

    val permissions: List<StatusCode>? = null,

    val availableForIDeal: kotlin.Boolean? = null,

    val investmentComplianceBlockDescription: kotlin.String? = null,

    val serviceAvailable: kotlin.Boolean? = null,

    val firstPossiblePaymentDate: LocalDate? = null,

    val accountInformation: List<InvoiceItem>? = null,

    val hidden: kotlin.Boolean? = null,

    val portfolioInformation: List<PortfolioInformation>? = null,

    val partOfManagedAccountPortfolio: kotlin.Boolean? = null,

    val cashAccountProductId: kotlin.String? = null,

    val baProductFixedTermContractId: kotlin.String? = null,

    val isaAccount: kotlin.Boolean? = null,

    val icon: LinkType? = null,

    val savingsGoal: GoalProgress? = null,

    val freeWithdrawalLimit: kotlin.Int? = null,

    val additionalInformation: AccountDetails? = null,

    val hasObtavexFundingAccount: kotlin.Boolean? = null,

    ) {
    // Checks identity first, then type, then each property in declaration order, returning false
    // at the first mismatch. Nullable properties compare with Kotlin ==, so two nulls are equal
    // and a null against a value is not. The property set and order must stay the same as in
    // hashCode, so that equal objects hash equally.
    override fun equals(o: Any?): Boolean {
        // Same reference means every property matches, so the 31 comparisons are skipped.
        if (this === o) return true
        // The class is final, so this admits only EntityModel instances; it also rejects a null
        // argument.
        if (o !is EntityModel) return false
        // productId can never be null, so a plain inequality test is enough here.
        if (productId != o.productId) return false
        if (productState != o.productState) return false
        if (name != o.name) return false
        if (registrationName != o.registrationName) return false
        if (productTypeFullName != o.productTypeFullName) return false
        if (productGroup != o.productGroup) return false
        if (groupName != o.groupName) return false
        if (market != o.market) return false
        if (reference != o.reference) return false
        if (balance != o.balance) return false
        if (netAssetValueResult != o.netAssetValueResult) return false
        if (noActionsDescription != o.noActionsDescription) return false
        if (accountWarning != o.accountWarning) return false
        if (pullToRefresh != o.pullToRefresh) return false
        // List equality works element by element and in order, so the same StatusCode values in a
        // different order count as unequal.
        if (permissions != o.permissions) return false
        if (availableForIDeal != o.availableForIDeal) return false
        if (investmentComplianceBlockDescription != o.investmentComplianceBlockDescription) return false
        if (serviceAvailable != o.serviceAvailable) return false
        // LocalDate compares by calendar date, so two separately parsed copies of the same date
        // are equal.
        if (firstPossiblePaymentDate != o.firstPossiblePaymentDate) return false
        // Like permissions, accountInformation and portfolioInformation (checked below) are
        // order-sensitive list comparisons.
        if (accountInformation != o.accountInformation) return false
        if (hidden != o.hidden) return false
        if (portfolioInformation != o.portfolioInformation) return false
        if (partOfManagedAccountPortfolio != o.partOfManagedAccountPortfolio) return false
        if (cashAccountProductId != o.cashAccountProductId) return false
        if (baProductFixedTermContractId != o.baProductFixedTermContractId) return false
        if (isaAccount != o.isaAccount) return false
        if (icon != o.icon) return false
        if (savingsGoal != o.savingsGoal) return false
        if (freeWithdrawalLimit != o.freeWithdrawalLimit) return false
        if (additionalInformation != o.additionalInformation) return false
        if (hasObtavexFundingAccount != o.hasObtavexFundingAccount) return false
        // Reached only when all 31 properties matched.
        return true
    }

    // Folds the same 31 properties, in equals order, into an Int by multiplying the running value
    // by 31 and adding each property hash. A null property contributes 0, and Int arithmetic wraps
    // silently on overflow. Example: with productId hashing to h and every other property null,
    // the thirty steps each multiply by 31 and add 0, giving h times 31^30 truncated to 32 bits.
    override fun hashCode(): Int {
        // Seeded from productId without a null fallback because that property is non-nullable.
        var result = productId.hashCode()
        // Example: if productState alone is non-null with hash p, the final value is h·31^30 +
        // p·31^29, wrapped to Int.
        result = 31 * result + (productState?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (registrationName?.hashCode() ?: 0)
        result = 31 * result + (productTypeFullName?.hashCode() ?: 0)
        result = 31 * result + (productGroup?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (market?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (netAssetValueResult?.hashCode() ?: 0)
        result = 31 * result + (noActionsDescription?.hashCode() ?: 0)
        result = 31 * result + (accountWarning?.hashCode() ?: 0)
        result = 31 * result + (pullToRefresh?.hashCode() ?: 0)
        // A List hash depends on element order, which matches the order-sensitive list comparison
        // in equals.
        result = 31 * result + (permissions?.hashCode() ?: 0)
        result = 31 * result + (availableForIDeal?.hashCode() ?: 0)
        result = 31 * result + (investmentComplianceBlockDescription?.hashCode() ?: 0)
        result = 31 * result + (serviceAvailable?.hashCode() ?: 0)
        result = 31 * result + (firstPossiblePaymentDate?.hashCode() ?: 0)
        result = 31 * result + (accountInformation?.hashCode() ?: 0)
        result = 31 * result + (hidden?.hashCode() ?: 0)
        result = 31 * result + (portfolioInformation?.hashCode() ?: 0)
        result = 31 * result + (partOfManagedAccountPortfolio?.hashCode() ?: 0)
        result = 31 * result + (cashAccountProductId?.hashCode() ?: 0)
        result = 31 * result + (baProductFixedTermContractId?.hashCode() ?: 0)
        result = 31 * result + (isaAccount?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (savingsGoal?.hashCode() ?: 0)
        result = 31 * result + (freeWithdrawalLimit?.hashCode() ?: 0)
        result = 31 * result + (additionalInformation?.hashCode() ?: 0)
        result = 31 * result + (hasObtavexFundingAccount?.hashCode() ?: 0)
        // Equal objects always produce the same value here, because both methods walk identical
        // property lists.
        return result
    }

    // Builds the text by alternating 32 StringDecoder segments (keys 11084 through 11115,
    // consecutive) with the 31 property values in constructor order. The first segment comes
    // before productId and the last one follows hasObtavexFundingAccount.
    override fun toString(): String {
        // String concatenation renders a null property as the text null, and nested objects and
        // lists through their own toString. Changing the key sequence or property order shifts
        // every later label against its value.
        return StringDecoder.decode(11084) + productId +
            StringDecoder.decode(11085) + productState +
            StringDecoder.decode(11086) + name +
            StringDecoder.decode(11087) + registrationName +
            StringDecoder.decode(11088) + productTypeFullName +
            StringDecoder.decode(11089) + productGroup +
            StringDecoder.decode(11090) + groupName +
            StringDecoder.decode(11091) + market +
            StringDecoder.decode(11092) + reference +
            StringDecoder.decode(11093) + balance +
            StringDecoder.decode(11094) + netAssetValueResult +
            StringDecoder.decode(11095) + noActionsDescription +
            StringDecoder.decode(11096) + accountWarning +
            StringDecoder.decode(11097) + pullToRefresh +
            StringDecoder.decode(11098) + permissions +
            StringDecoder.decode(11099) + availableForIDeal +
            StringDecoder.decode(11100) + investmentComplianceBlockDescription +
            StringDecoder.decode(11101) + serviceAvailable +
            StringDecoder.decode(11102) + firstPossiblePaymentDate +
            StringDecoder.decode(11103) + accountInformation +
            StringDecoder.decode(11104) + hidden +
            StringDecoder.decode(11105) + portfolioInformation +
            StringDecoder.decode(11106) + partOfManagedAccountPortfolio +
            StringDecoder.decode(11107) + cashAccountProductId +
            StringDecoder.decode(11108) + baProductFixedTermContractId +
            StringDecoder.decode(11109) + isaAccount +
            StringDecoder.decode(11110) + icon +
            StringDecoder.decode(11111) + savingsGoal +
            StringDecoder.decode(11112) + freeWithdrawalLimit +
            StringDecoder.decode(11113) + additionalInformation +
            StringDecoder.decode(11114) + hasObtavexFundingAccount +
            StringDecoder.decode(11115)
    }



    // Left empty; the @Serializable(with = ...) annotation lets the serialization plugin attach
    // serializer() to this companion, returning EntityModelSerializer.
    companion object {
    }

    /* Serializer whose class and element names are resolved at runtime; element 0 is required, the rest optional. */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    object EntityModelSerializer : KSerializer<EntityModel> {

        // Contextual serializers fall back to nullable variants of the default ones
        private val productStateSerializer: KSerializer<TextValue4> =
            ContextualSerializer(TextValue4::class, KindSerializer.nullable as KSerializer<TextValue4>, emptyArray())

        /**
         * A Label11 serializer registered in the format's serializers module replaces
         * ChoiceSerializer4 for productGroup only; without one, the fallback is used.
         */
        private val productGroupSerializer: KSerializer<Label11> =
            ContextualSerializer(Label11::class, ChoiceSerializer4.nullable as KSerializer<Label11>, emptyArray())

        /**
         * AccountType's own serializer is the fallback for market. Registering a contextual
         * AccountType serializer changes how this element is read and written without editing this
         * class.
         */
        private val marketSerializer: KSerializer<AccountType> =
            ContextualSerializer(AccountType::class, AccountType.serializer().nullable as KSerializer<AccountType>, emptyArray())

        /**
         * List elements are looked up contextually, with KnownCodeSerializer2 as a non-null
         * fallback, so individual elements are non-null even though the list itself may be null.
         */
        private val permissionsSerializer: KSerializer<List<StatusCode>> =
            ListSerializer(ContextualSerializer(StatusCode::class, KnownCodeSerializer2, emptyArray()))

        /**
         * No fallback is given, so encoding or decoding a non-null firstPossiblePaymentDate fails
         * unless the format's serializers module registers a LocalDate serializer. A null date
         * goes through the nullable element calls without that lookup.
         */
        private val firstPossiblePaymentDateSerializer: KSerializer<LocalDate> =
            ContextualSerializer(LocalDate::class, null, emptyArray())

        /**
         * Unlike the contextual fields, list elements here always use the generated InvoiceItem
         * serializer. Null for the whole list is handled by the nullable element calls, not by
         * this serializer.
         */
        private val accountInformationSerializer: KSerializer<List<InvoiceItem>> =
            ListSerializer(InvoiceItem.serializer())

        /**
         * Same fixed-element pattern as accountInformation, using PortfolioInformation's generated
         * serializer.
         */
        private val portfolioInformationSerializer: KSerializer<List<PortfolioInformation>> =
            ListSerializer(PortfolioInformation.serializer())

        /**
         * icon uses ItemSerializer2 unless the serializers module supplies a LinkType serializer.
         */
        private val iconSerializer: KSerializer<LinkType> =
            ContextualSerializer(LinkType::class, ItemSerializer2.nullable as KSerializer<LinkType>, emptyArray())

        /**
         * The class serial name comes from key 41432, and element names come from keys 41433
         * through 41463, assigned to indices 0 through 30 in order. Formats match input keys
         * against these names, so the keys and the property order must stay aligned.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(StringDecoder.decode(41432)) {
            // Declared without isOptional, which makes productId the one element a format treats
            // as required; it is also the only non-nullable descriptor.
            element(StringDecoder.decode(41433), String.serializer().descriptor)
            // Wrapping with .nullable marks the element as accepting an explicit null, on top of
            // being allowed to be absent.
            element(StringDecoder.decode(41434), productStateSerializer.nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41435), String.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41436), String.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41437), String.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41438), productGroupSerializer.nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41439), String.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41440), marketSerializer.nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41441), String.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41442), Money.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41443), Money.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41444), String.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41445), String.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41446), Boolean.serializer().nullable.descriptor, isOptional = true)
            // The list descriptor comes from ListSerializer over a contextual element. Per-element
            // lookup happens only when a list is actually written or read.
            element(StringDecoder.decode(41447), permissionsSerializer.nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41448), Boolean.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41449), String.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41450), Boolean.serializer().nullable.descriptor, isOptional = true)
            // This descriptor carries the contextual kind rather than a concrete date structure,
            // since the real LocalDate serializer is chosen from the module at use time.
            element(StringDecoder.decode(41451), firstPossiblePaymentDateSerializer.nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41452), accountInformationSerializer.nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41453), Boolean.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41454), portfolioInformationSerializer.nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41455), Boolean.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41456), String.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41457), String.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41458), Boolean.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41459), iconSerializer.nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41460), GoalProgress.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41461), Int.serializer().nullable.descriptor, isOptional = true)
            element(StringDecoder.decode(41462), AccountDetails.serializer().nullable.descriptor, isOptional = true)
            // Index 30 is the last element, giving 31 in total. deserialize accepts exactly
            // indices 0 to 30 and rejects any other index.
            element(StringDecoder.decode(41463), Boolean.serializer().nullable.descriptor, isOptional = true)
        }

        /**
         * Opens a structure for the descriptor and writes element 0 unconditionally. Each optional
         * element is written only if the format asks for defaults to be encoded or the value is
         * non-null, then the structure is closed. Because every default is null, a null property
         * with defaults off is omitted rather than written as null. Example: an instance carrying
         * only productId produces a single element.
         */
        override fun serialize(encoder: Encoder, value: EntityModel) {
            val output = encoder.beginStructure(descriptor)
            // Written even when productId is an empty string, because the element is required.
            output.encodeStringElement(descriptor, 0, value.productId)
            // shouldEncodeElementDefault returns the format's encode-defaults choice for this
            // element. When it is false and productState is null, the element is left out
            // entirely.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.productState != null) {
                // The nullable element call writes a null marker itself when the value is null, so
                // the contextual lookup runs only for a real TextValue4.
                output.encodeNullableSerializableElement(descriptor, 1, productStateSerializer, value.productState)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
                output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.registrationName != null) {
                output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.registrationName)
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.productTypeFullName != null) {
                output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.productTypeFullName)
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.productGroup != null) {
                output.encodeNullableSerializableElement(descriptor, 5, productGroupSerializer, value.productGroup)
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.groupName != null) {
                output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.groupName)
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.market != null) {
                output.encodeNullableSerializableElement(descriptor, 7, marketSerializer, value.market)
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.reference != null) {
                output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.reference)
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.balance != null) {
                output.encodeNullableSerializableElement(descriptor, 9, Money.serializer(), value.balance)
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || value.netAssetValueResult != null) {
                output.encodeNullableSerializableElement(descriptor, 10, Money.serializer(), value.netAssetValueResult)
            }
            if (output.shouldEncodeElementDefault(descriptor, 11) || value.noActionsDescription != null) {
                output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.noActionsDescription)
            }
            if (output.shouldEncodeElementDefault(descriptor, 12) || value.accountWarning != null) {
                output.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.accountWarning)
            }
            if (output.shouldEncodeElementDefault(descriptor, 13) || value.pullToRefresh != null) {
                output.encodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), value.pullToRefresh)
            }
            if (output.shouldEncodeElementDefault(descriptor, 14) || value.permissions != null) {
                // Each StatusCode in the list goes through the contextual element serializer. A
                // module registration for StatusCode therefore affects every element, and
                // KnownCodeSerializer2 is used otherwise.
                output.encodeNullableSerializableElement(descriptor, 14, permissionsSerializer, value.permissions)
            }
            if (output.shouldEncodeElementDefault(descriptor, 15) || value.availableForIDeal != null) {
                output.encodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), value.availableForIDeal)
            }
            if (output.shouldEncodeElementDefault(descriptor, 16) || value.investmentComplianceBlockDescription != null) {
                output.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.investmentComplianceBlockDescription)
            }
            if (output.shouldEncodeElementDefault(descriptor, 17) || value.serviceAvailable != null) {
                output.encodeNullableSerializableElement(descriptor, 17, Boolean.serializer(), value.serviceAvailable)
            }
            if (output.shouldEncodeElementDefault(descriptor, 18) || value.firstPossiblePaymentDate != null) {
                // This is where a missing LocalDate registration surfaces, as a failure during
                // serialize for a non-null date.
                output.encodeNullableSerializableElement(descriptor, 18, firstPossiblePaymentDateSerializer, value.firstPossiblePaymentDate)
            }
            if (output.shouldEncodeElementDefault(descriptor, 19) || value.accountInformation != null) {
                output.encodeNullableSerializableElement(descriptor, 19, accountInformationSerializer, value.accountInformation)
            }
            if (output.shouldEncodeElementDefault(descriptor, 20) || value.hidden != null) {
                output.encodeNullableSerializableElement(descriptor, 20, Boolean.serializer(), value.hidden)
            }
            if (output.shouldEncodeElementDefault(descriptor, 21) || value.portfolioInformation != null) {
                output.encodeNullableSerializableElement(descriptor, 21, portfolioInformationSerializer, value.portfolioInformation)
            }
            if (output.shouldEncodeElementDefault(descriptor, 22) || value.partOfManagedAccountPortfolio != null) {
                output.encodeNullableSerializableElement(descriptor, 22, Boolean.serializer(), value.partOfManagedAccountPortfolio)
            }
            if (output.shouldEncodeElementDefault(descriptor, 23) || value.cashAccountProductId != null) {
                output.encodeNullableSerializableElement(descriptor, 23, String.serializer(), value.cashAccountProductId)
            }
            if (output.shouldEncodeElementDefault(descriptor, 24) || value.baProductFixedTermContractId != null) {
                output.encodeNullableSerializableElement(descriptor, 24, String.serializer(), value.baProductFixedTermContractId)
            }
            if (output.shouldEncodeElementDefault(descriptor, 25) || value.isaAccount != null) {
                output.encodeNullableSerializableElement(descriptor, 25, Boolean.serializer(), value.isaAccount)
            }
            if (output.shouldEncodeElementDefault(descriptor, 26) || value.icon != null) {
                output.encodeNullableSerializableElement(descriptor, 26, iconSerializer, value.icon)
            }
            if (output.shouldEncodeElementDefault(descriptor, 27) || value.savingsGoal != null) {
                output.encodeNullableSerializableElement(descriptor, 27, GoalProgress.serializer(), value.savingsGoal)
            }
            if (output.shouldEncodeElementDefault(descriptor, 28) || value.freeWithdrawalLimit != null) {
                // freeWithdrawalLimit goes out as a plain Int element; any range or sign is
                // whatever the caller stored.
                output.encodeNullableSerializableElement(descriptor, 28, Int.serializer(), value.freeWithdrawalLimit)
            }
            if (output.shouldEncodeElementDefault(descriptor, 29) || value.additionalInformation != null) {
                output.encodeNullableSerializableElement(descriptor, 29, AccountDetails.serializer(), value.additionalInformation)
            }
            if (output.shouldEncodeElementDefault(descriptor, 30) || value.hasObtavexFundingAccount != null) {
                output.encodeNullableSerializableElement(descriptor, 30, Boolean.serializer(), value.hasObtavexFundingAccount)
            }
            // Must follow every element write so the format can close the structure; skipping it
            // leaves the output unterminated in formats such as JSON.
            output.endStructure(descriptor)
        }

        /**
         * Reads into 31 locals and supports two modes. Sequential mode reads every index in order.
         * Indexed mode asks the decoder for the next index until it reports done. Both paths then
         * close the structure, check that productId was seen, and call the constructor with the
         * locals. Any element not present keeps its null initial value, which equals the
         * constructor default.
         */
        override fun deserialize(decoder: Decoder): EntityModel {
            val input = decoder.beginStructure(descriptor)
            // A bit mask of elements read, where bit i is set once index i was decoded. Only bit 0
            // is checked afterward, but every index sets its bit.
            var seen = 0
            // Starts null even though the property is non-null; the mask check is what ensures it
            // was assigned before the cast at construction.
            var productId: String? = null
            var productState: TextValue4? = null
            var name: String? = null
            var registrationName: String? = null
            var productTypeFullName: String? = null
            var productGroup: Label11? = null
            var groupName: String? = null
            var market: AccountType? = null
            var reference: String? = null
            var balance: Money? = null
            var netAssetValueResult: Money? = null
            var noActionsDescription: String? = null
            var accountWarning: String? = null
            var pullToRefresh: Boolean? = null
            var permissions: List<StatusCode>? = null
            var availableForIDeal: Boolean? = null
            var investmentComplianceBlockDescription: String? = null
            var serviceAvailable: Boolean? = null
            var firstPossiblePaymentDate: LocalDate? = null
            var accountInformation: List<InvoiceItem>? = null
            var hidden: Boolean? = null
            var portfolioInformation: List<PortfolioInformation>? = null
            var partOfManagedAccountPortfolio: Boolean? = null
            var cashAccountProductId: String? = null
            var baProductFixedTermContractId: String? = null
            var isaAccount: Boolean? = null
            var icon: LinkType? = null
            var savingsGoal: GoalProgress? = null
            var freeWithdrawalLimit: Int? = null
            var additionalInformation: AccountDetails? = null
            var hasObtavexFundingAccount: Boolean? = null
            // True only for formats that promise all elements arrive in descriptor order, so no
            // index lookup is needed and every element must be present in the stream.
            if (input.decodeSequentially()) {
                productId = input.decodeStringElement(descriptor, 0)
                // The previous-value argument is null because nothing has been read yet in this
                // mode.
                productState = input.decodeNullableSerializableElement(descriptor, 1, productStateSerializer, null)
                name = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                registrationName = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                productTypeFullName = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                productGroup = input.decodeNullableSerializableElement(descriptor, 5, productGroupSerializer, null)
                groupName = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
                market = input.decodeNullableSerializableElement(descriptor, 7, marketSerializer, null)
                reference = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
                balance = input.decodeNullableSerializableElement(descriptor, 9, Money.serializer(), null)
                netAssetValueResult = input.decodeNullableSerializableElement(descriptor, 10, Money.serializer(), null)
                noActionsDescription = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null)
                accountWarning = input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), null)
                pullToRefresh = input.decodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), null)
                permissions = input.decodeNullableSerializableElement(descriptor, 14, permissionsSerializer, null)
                availableForIDeal = input.decodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), null)
                investmentComplianceBlockDescription = input.decodeNullableSerializableElement(descriptor, 16, String.serializer(), null)
                serviceAvailable = input.decodeNullableSerializableElement(descriptor, 17, Boolean.serializer(), null)
                firstPossiblePaymentDate = input.decodeNullableSerializableElement(descriptor, 18, firstPossiblePaymentDateSerializer, null)
                accountInformation = input.decodeNullableSerializableElement(descriptor, 19, accountInformationSerializer, null)
                hidden = input.decodeNullableSerializableElement(descriptor, 20, Boolean.serializer(), null)
                portfolioInformation = input.decodeNullableSerializableElement(descriptor, 21, portfolioInformationSerializer, null)
                partOfManagedAccountPortfolio = input.decodeNullableSerializableElement(descriptor, 22, Boolean.serializer(), null)
                cashAccountProductId = input.decodeNullableSerializableElement(descriptor, 23, String.serializer(), null)
                baProductFixedTermContractId = input.decodeNullableSerializableElement(descriptor, 24, String.serializer(), null)
                isaAccount = input.decodeNullableSerializableElement(descriptor, 25, Boolean.serializer(), null)
                icon = input.decodeNullableSerializableElement(descriptor, 26, iconSerializer, null)
                savingsGoal = input.decodeNullableSerializableElement(descriptor, 27, GoalProgress.serializer(), null)
                freeWithdrawalLimit = input.decodeNullableSerializableElement(descriptor, 28, Int.serializer(), null)
                additionalInformation = input.decodeNullableSerializableElement(descriptor, 29, AccountDetails.serializer(), null)
                hasObtavexFundingAccount = input.decodeNullableSerializableElement(descriptor, 30, Boolean.serializer(), null)
                // Sets every bit, including bit 0, because this path read all 31 elements, so the
                // required-field check passes.
                seen = Int.MAX_VALUE
            } else {
                // Runs until the decoder reports done. Elements may arrive in any order, and an
                // element may repeat.
                while (true) {
                    // Returns an element index resolved from the input, or
                    // CompositeDecoder.DECODE_DONE when the structure has no more elements.
                    val index = input.decodeElementIndex(descriptor)
                    when (index) {
                        // Leaves the loop before the mask update, so the negative done value is
                        // never shifted into seen.
                        CompositeDecoder.DECODE_DONE -> break
                        // decodeStringElement returns a non-null String, so once bit 0 is set,
                        // productId holds a real value.
                        0 -> productId = input.decodeStringElement(descriptor, 0)
                        // The current value is passed as previousValue. If productState appears
                        // twice, the local holds whatever the second call returns.
                        1 -> productState = input.decodeNullableSerializableElement(descriptor, 1, productStateSerializer, productState)
                        2 -> name = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
                        3 -> registrationName = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), registrationName)
                        4 -> productTypeFullName = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), productTypeFullName)
                        5 -> productGroup = input.decodeNullableSerializableElement(descriptor, 5, productGroupSerializer, productGroup)
                        6 -> groupName = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), groupName)
                        7 -> market = input.decodeNullableSerializableElement(descriptor, 7, marketSerializer, market)
                        8 -> reference = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), reference)
                        9 -> balance = input.decodeNullableSerializableElement(descriptor, 9, Money.serializer(), balance)
                        10 -> netAssetValueResult = input.decodeNullableSerializableElement(descriptor, 10, Money.serializer(), netAssetValueResult)
                        11 -> noActionsDescription = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), noActionsDescription)
                        12 -> accountWarning = input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), accountWarning)
                        13 -> pullToRefresh = input.decodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), pullToRefresh)
                        14 -> permissions = input.decodeNullableSerializableElement(descriptor, 14, permissionsSerializer, permissions)
                        15 -> availableForIDeal = input.decodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), availableForIDeal)
                        16 -> investmentComplianceBlockDescription = input.decodeNullableSerializableElement(descriptor, 16, String.serializer(), investmentComplianceBlockDescription)
                        17 -> serviceAvailable = input.decodeNullableSerializableElement(descriptor, 17, Boolean.serializer(), serviceAvailable)
                        18 -> firstPossiblePaymentDate = input.decodeNullableSerializableElement(descriptor, 18, firstPossiblePaymentDateSerializer, firstPossiblePaymentDate)
                        19 -> accountInformation = input.decodeNullableSerializableElement(descriptor, 19, accountInformationSerializer, accountInformation)
                        20 -> hidden = input.decodeNullableSerializableElement(descriptor, 20, Boolean.serializer(), hidden)
                        21 -> portfolioInformation = input.decodeNullableSerializableElement(descriptor, 21, portfolioInformationSerializer, portfolioInformation)
                        22 -> partOfManagedAccountPortfolio = input.decodeNullableSerializableElement(descriptor, 22, Boolean.serializer(), partOfManagedAccountPortfolio)
                        23 -> cashAccountProductId = input.decodeNullableSerializableElement(descriptor, 23, String.serializer(), cashAccountProductId)
                        24 -> baProductFixedTermContractId = input.decodeNullableSerializableElement(descriptor, 24, String.serializer(), baProductFixedTermContractId)
                        25 -> isaAccount = input.decodeNullableSerializableElement(descriptor, 25, Boolean.serializer(), isaAccount)
                        26 -> icon = input.decodeNullableSerializableElement(descriptor, 26, iconSerializer, icon)
                        27 -> savingsGoal = input.decodeNullableSerializableElement(descriptor, 27, GoalProgress.serializer(), savingsGoal)
                        28 -> freeWithdrawalLimit = input.decodeNullableSerializableElement(descriptor, 28, Int.serializer(), freeWithdrawalLimit)
                        29 -> additionalInformation = input.decodeNullableSerializableElement(descriptor, 29, AccountDetails.serializer(), additionalInformation)
                        // Any index other than 0 through 30 falls to the else branch and raises
                        // UnknownFieldException before the mask is touched.
                        30 -> hasObtavexFundingAccount = input.decodeNullableSerializableElement(descriptor, 30, Boolean.serializer(), hasObtavexFundingAccount)
                        else -> throw UnknownFieldException(index)
                    }
                    // Example: reading indices 1 and 5 gives seen = 2 or 32 = 34. The largest
                    // shift, 1 shl 30, is 1073741824 and still fits in a positive Int.
                    seen = seen or (1 shl index)
                }
            }
            // Closing happens before the required-field check, so the format has consumed the
            // whole structure before any missing-field error is thrown.
            input.endStructure(descriptor)
            // productId is the only required element
            if ((seen and 1) != 1) {
                // With golden mask 1, only productId can be reported missing. Continuing the
                // example, 34 and 1 is 0, so this throws and names element 0 from the descriptor.
                throwMissingFieldException(seen, 1, descriptor)
            }
            // The arguments follow constructor order exactly, matching descriptor indices 0 to 30.
            // The cast on productId holds because bit 0 was confirmed just above.
            return EntityModel(
                productId as String,
                productState,
                name,
                registrationName,
                productTypeFullName,
                productGroup,
                groupName,
                market,
                reference,
                balance,
                netAssetValueResult,
                noActionsDescription,
                accountWarning,
                pullToRefresh,
                permissions,
                availableForIDeal,
                investmentComplianceBlockDescription,
                serviceAvailable,
                firstPossiblePaymentDate,
                accountInformation,
                hidden,
                portfolioInformation,
                partOfManagedAccountPortfolio,
                cashAccountProductId,
                baProductFixedTermContractId,
                isaAccount,
                icon,
                savingsGoal,
                freeWithdrawalLimit,
                additionalInformation,
                hasObtavexFundingAccount,
            )
        }
    }
}

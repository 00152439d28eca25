package app.beneficiary

import app.domain.Edition
import app.domain.Frequency
import app.domain.Snapshot
import app.finance.CurrencyAmount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * BeneficiaryState contains the state and data for navigation across the buy fund flow.
 * It holds details about the selected fund, amounts, payment frequency, etc.
 *
 * @property orderId The ID of the fund order.
 * @property selectedFund The selected fund section associated with the order.
 * @property paymentFrequency The frequency for payment.
 * @property selectedCodeAmount The selected currency and amount.
 * @property selectedCurrencyAmount The amount to be invested, as entered text.
 * @property annotations The annotations snapshot of the order.
 * @property showBackButton Indicates whether to show the back button in the fund flow.
 */

class BeneficiaryState(
    var showBackButton: Boolean = true,
    selectedFund: Edition.Section? = null,
    paymentFrequency: Frequency? = null,
    selectedCodeAmount: CurrencyAmount? = null,
    selectedCurrencyAmount: String? = null,
    annotations: Snapshot? = null,
    orderId: String? = null,
) {
    /**
     * Each value sits in a private MutableStateFlow exposed read-only, so the setters are its only
     * writers. Setting an equal value emits nothing.
     */
    private val _selectedFund: MutableStateFlow<Edition.Section?> = MutableStateFlow(selectedFund)
    val selectedFund: StateFlow<Edition.Section?> = _selectedFund.asStateFlow()

    /**
     * Takes a non-null section, so once set the fund cannot be cleared through this class. The
     * same holds for frequency, annotations and order id.
     */
    fun setSelectedFund(selectedFund: Edition.Section) { this._selectedFund.value = selectedFund }

    private val _paymentFrequency: MutableStateFlow<Frequency?> = MutableStateFlow(paymentFrequency)
    val paymentFrequency: StateFlow<Frequency?> = _paymentFrequency.asStateFlow()
    fun setPaymentFrequency(paymentFrequency: Frequency) { this._paymentFrequency.value = paymentFrequency }

    private val _selectedCodeAmount: MutableStateFlow<CurrencyAmount?> = MutableStateFlow(selectedCodeAmount)
    val selectedCodeAmount: StateFlow<CurrencyAmount?> = _selectedCodeAmount.asStateFlow()
    /**
     * Both amount setters accept null, so amounts can be cleared.
     */
    fun setSelectedCodeAmount(amount: CurrencyAmount?) {
        _selectedCodeAmount.value = amount
    }

    /**
     * Kept as entered text. The order converts it with toInt when confirming.
     */
    private val _selectedCurrencyAmount: MutableStateFlow<String?> = MutableStateFlow(selectedCurrencyAmount)
    val selectedCurrencyAmount: StateFlow<String?> = _selectedCurrencyAmount.asStateFlow()

    fun setSelectedCurrencyAmount(amount: String?) {
        _selectedCurrencyAmount.value = amount
    }

    private val _annotations: MutableStateFlow<Snapshot?> = MutableStateFlow(annotations)
    val annotations: StateFlow<Snapshot?> = _annotations.asStateFlow()
    fun setAnnotations(annotations: Snapshot) {
        _annotations.value = annotations
    }

    private val _orderId: MutableStateFlow<String?> = MutableStateFlow(orderId)
    val orderId: StateFlow<String?> = _orderId.asStateFlow()

    /**
     * Written by the view model from the record result.
     */
    fun setOrderId(orderId: String) { this._orderId.value = orderId }

    private val _loading = MutableStateFlow(false)
    /** Whether an order request of the flow is running. */
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    fun setLoading(loading: Boolean) { _loading.value = loading }

    private var active = true

    /** Whether proceeding confirms the order; once a step made it inactive, proceeding goes back. */
    val isActive: Boolean get() = active

    fun setActive(active: Boolean) {
        this.active = active
    }

    // The view models of the flow read and write the values above under these names.

    /** The same as [paymentFrequency]. */
    val profile: StateFlow<Frequency?> get() = paymentFrequency
    /** The same as [paymentFrequency]. */
    val frequency: StateFlow<Frequency?> get() = paymentFrequency
    /** The same as [setPaymentFrequency]. */
    fun setProfile(frequency: Frequency) = setPaymentFrequency(frequency)

    /** The same as [selectedCodeAmount]. */
    val currency: StateFlow<CurrencyAmount?> get() = selectedCodeAmount
    /** The same as [setSelectedCodeAmount]. */
    fun setCurrency(amount: CurrencyAmount?) = setSelectedCodeAmount(amount)
    /** The same as [selectedCurrencyAmount]. */
    val amount: StateFlow<String?> get() = selectedCurrencyAmount

    /** The same as [selectedCurrencyAmount]: the entered amount text the order screens read. */
    val search: StateFlow<String?> get() = selectedCurrencyAmount
    /** The same as [setSelectedCurrencyAmount]. */
    fun setSearch(text: String?) = setSelectedCurrencyAmount(text)

    /** The same as [selectedFund]. */
    val details: StateFlow<Edition.Section?> get() = selectedFund
    /** The same as [selectedFund]. */
    val section: StateFlow<Edition.Section?> get() = selectedFund
    /** The same as [setSelectedFund]. */
    fun setDetails(section: Edition.Section) = setSelectedFund(section)

    /** The same as [annotations]. */
    val address: StateFlow<Snapshot?> get() = annotations
    /** The same as [setAnnotations]. */
    fun showDialog(annotations: Snapshot) = setAnnotations(annotations)

    /** The same as [selectedFund]: the section whose frequencies the picker offers. */
    val frequencyOptions: StateFlow<Edition.Section?> get() = selectedFund
    /** The same as [paymentFrequency]. */
    val selectedFrequency: StateFlow<Frequency?> get() = paymentFrequency
    /** The same as [showBackButton]: whether the toolbar shows its back icon. */
    val toolbarStyle: Boolean get() = showBackButton
}

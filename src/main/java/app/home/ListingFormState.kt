/*
 * Holds a listing form's values so they can be observed: enabled, category, price and photos each
 * sit in a private MutableStateFlow that is exposed read-only and changed only through its setter.
 * Collectors get the current value at once and then every later assignment, while name is a plain
 * property that emits nothing.
 */
package app.home

import app.domain.Snapshot
import app.finance.CurrencyAmount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State for a listing form.
 */
class ListingFormState(
    enabled: Boolean? = false,
    category: CurrencyAmount? = null,
    price: Double? = null,
    photos: Snapshot? = null,
    name: String? = null
) {
    private val enabledState = MutableStateFlow(enabled)
    val enabled = enabledState.asStateFlow()

    private val categoryState = MutableStateFlow(category)
    val category = categoryState.asStateFlow()

    private val priceState = MutableStateFlow(price)
    val price = priceState.asStateFlow()

    private val photosState = MutableStateFlow(photos)
    val photos = photosState.asStateFlow()

    /**
     * Unlike the other values, name is not observable, so readers see only whatever was last
     * assigned.
     */
    var name:String? = name

    fun setCategory(category: CurrencyAmount?) {
        this.categoryState.value = category
    }

    /**
     * The parameter is non-null, so photos can hold null only from the constructor default.
     */
    fun setPhotos(photos: Snapshot) {
        this.photosState.value = photos
    }

    fun setPrice(price: Double?) {
        this.priceState.value = price
    }

    fun setEnabled(enabled: Boolean?) {
        this.enabledState.value = enabled
    }
}

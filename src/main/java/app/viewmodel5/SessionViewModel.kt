/*
 * Shows a card's two brand icons, and on load marks itself loading, records a finish click and
 * asks the Callback to close.
 */
package app.viewmodel5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.CardBrandIcons
import app.model7.CardPayment
import kotlinx.coroutines.launch
import oob.flow.OobSuccessFlow

class SessionViewModel(
    private val callback: Callback,
    payment: CardPayment,
) : ViewModel() {

    interface Callback {
        fun close()
    }

    private val loadingLive = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingLive
    /**
     * Both icons are read once at construction from CardBrandIcons, alt first, then main; either
     * may be null.
     */
    val lowerBound: Int? = CardBrandIcons.getCardIconAlt(payment)
    val upperBound: Int? = CardBrandIcons.getCardIcon(payment)

    fun load() {
        viewModelScope.launch {
            loadingLive.postValue(true)
            OobSuccessFlow.sendFinishClick()
            callback.close()
        }
    }
}

package app.navigation

import app.consent.CacheRecord

/**
 * A screen host that takes the record a view model has loaded and opens what it stands for.
 * View models hand the record on under several names; each of them is [openItem]. Most of them
 * take the value of a loading result as it comes (typed Any?), which must be a [CacheRecord].
 */
interface Navigator2 {
    fun openItem(record: CacheRecord)

    fun navigateTo(record: Any?) = openItem(record as CacheRecord)

    fun onCacheRecord(record: CacheRecord) = openItem(record)

    fun onRecordLoaded(record: Any?) = openItem(record as CacheRecord)

    fun onStateChanged(record: Any?) = openItem(record as CacheRecord)

    fun onStateReceived(record: Any?) = openItem(record as CacheRecord)

    fun openRecord(record: Any?) = openItem(record as CacheRecord)

    fun saveSession(record: Any?) = openItem(record as CacheRecord)

    fun showCard(record: Any?) = openItem(record as CacheRecord)

    fun showRecord(record: Any?) = openItem(record as CacheRecord)

    fun showState(record: CacheRecord) = openItem(record)
}

/** [Navigator2] under the name some view models' hosts use. */
typealias Navigator = Navigator2

/** [Navigator2] under the name some view models' hosts use. */
typealias RecordNavigator = Navigator2

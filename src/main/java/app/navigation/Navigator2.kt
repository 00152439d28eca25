package app.navigation

import app.consent.CacheRecord

/**
 * A screen host that takes the record a view model has loaded and opens what it stands for.
 * View models hand the record on under several names; each of them is [openItem].
 */
interface Navigator2 {
    fun openItem(record: CacheRecord)

    fun navigateTo(record: CacheRecord) = openItem(record)

    fun onCacheRecord(record: CacheRecord) = openItem(record)

    fun onRecordLoaded(record: CacheRecord) = openItem(record)

    fun onStateChanged(record: CacheRecord) = openItem(record)

    fun onStateReceived(record: CacheRecord) = openItem(record)

    fun openRecord(record: CacheRecord) = openItem(record)

    fun saveSession(record: CacheRecord) = openItem(record)

    fun showCard(record: CacheRecord) = openItem(record)

    fun showRecord(record: CacheRecord) = openItem(record)

    fun showState(record: CacheRecord) = openItem(record)
}

/** [Navigator2] under the name some view models' hosts use. */
typealias Navigator = Navigator2

/** [Navigator2] under the name some view models' hosts use. */
typealias RecordNavigator = Navigator2

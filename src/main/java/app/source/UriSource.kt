package app.source

import app.oauth.NamedList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The product catalogue the customer can apply for, as [NamedList] (see app.convert's
 * convertProfile).
 */
class UriSource {
    /**
     * The API call this reads is not in the tree (its path and name are hidden values; only its
     * decoder and response flow are in app.api2), so the flow fails with
     * UnsupportedOperationException when collected; the caller shows that as a failure.
     */
    fun observeUri(): Flow<NamedList> = flow {
        throw UnsupportedOperationException()
    }
}

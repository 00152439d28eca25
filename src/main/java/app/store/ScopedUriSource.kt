/*
 * Sends an optional account selection for a UUID and emits the redirect URI read from each API
 * response. The account is converted first, and a null account still yields a selection.
 */
package app.store

import app.api2.ResourceApi
import app.finance.BankAccount
import app.flow13.ConfigurableUuidFlowProvider
import app.mapping.AmountMapper
import app.model10.AccountSelection
import app.model10.RedirectConfig
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Retrieves a URI, optionally for a given account.
 */
class ScopedUriSource(
    private val store: ResourceApi = ResourceApi(),
) : ConfigurableUuidFlowProvider {

    override fun flowFor(uuid: UUID, account: BankAccount?): Flow<URI> {
        // Built even when account is null, so a selection object, possibly holding null, is always
        // passed to putAccountBody.
        val accountSubject = AccountSelection(
            account?.let { AmountMapper.toAccount(it) }
        )
        return store.putAccountBody(uuid.toString(), accountSubject)
            .map { (it as RedirectConfig).redirectUri }
    }
}

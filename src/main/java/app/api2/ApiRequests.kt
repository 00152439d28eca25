package app.api2

import api.BookingSettings
import app.model10.Contact
import app.model10.ContactRef
import app.model10.ProductRecord
import kotlinx.coroutines.flow.Flow

/**
 * The settings endpoints of [BookingSettings] under the parameter names the flow3 flows pass:
 * `user` is the owning account, `folder` the setting and `value` the contact sent.
 */
class ApiRequests(private val settings: BookingSettings = BookingSettings()) {
    fun post(user: String, value: Contact): Flow<ContactRef> = settings.post(user, value)

    fun delete(user: String, folder: String): Flow<Unit> = settings.delete(user, folder)

    fun get(): Flow<ProductRecord> = settings.get()

    fun getFiltered(query: String, filter: String?): Flow<ProductRecord> = settings.getFiltered(query, filter)

    fun put2(user: String, folder: String, value: Contact): Flow<ContactRef> = settings.put(user, folder, value)
}

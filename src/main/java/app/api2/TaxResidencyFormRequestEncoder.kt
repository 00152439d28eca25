/*
 * Serializes a TaxResidencyForm to a JSON string with the shared JsonProvider configuration, and
 * can also be passed as a function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaxResidencyForm

object TaxResidencyFormRequestEncoder : (TaxResidencyForm) -> String {
    fun encode(form: TaxResidencyForm): String {
        return JsonProvider.json.encodeToString(TaxResidencyForm.serializer(), form)
    }

    override fun invoke(form: TaxResidencyForm): String {
        return encode(form)
    }
}

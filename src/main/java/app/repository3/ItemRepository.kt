/*
 * Exposes the GET request stream as a flow of CodeValue lists, mapping each emission's permissions
 * through CodeValueMapper.
 */
package app.repository3

import app.api2.GetRequestFlow
import app.model10.CodeValue
import app.mapping.CodeValueMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ItemRepository(private val source: GetRequestFlow = GetRequestFlow()) {

    fun observe(): Flow<List<CodeValue>> {
        return source.streamGet().map { permissions -> permissions.permissions.map(CodeValueMapper::map) }
    }
}

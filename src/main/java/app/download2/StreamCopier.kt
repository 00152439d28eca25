/*
 * Copies one stream into another on the IO dispatcher when the flow is collected, then emits Unit.
 */
package app.download2

import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.io.copyTo

class StreamCopier {
    fun copy(input: InputStream, output: OutputStream) = flow {
        // copyTo closes neither stream, so the caller must close both.
        input.copyTo(output)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}

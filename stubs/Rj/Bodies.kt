// Stand-in for obfuscated OkHttp classes (package Rj: the client z_2, the call callback f_2, the
// media type x_2, the request body C_2, the response body E_2 and the cache controls d), which no
// published jar holds under these names. They hand each call to the real okhttp3 types.
package Rj

import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.BufferedSource
import java.io.File
import java.io.IOException

/** The HTTP client. */
typealias z_2 = OkHttpClient

/** Prepares the call of [request] on this client. */
fun OkHttpClient.newCall(request: B): e = e(newCall(request.request))

/** Hears of the end of a call sent with [e.enqueue]. */
interface f_2 {
    /** The [response] of [call] arrived. */
    fun a(call: e, response: D)

    /** The [call] failed with [error]. */
    fun b(call: e, error: IOException)
}

/** A media type. */
class x_2(val mediaType: MediaType) {
    /** Parses media types. */
    object e {
        /** The media type that [value] (for example a Content-Type header) names. */
        fun a(value: String): x_2 = x_2(value.toMediaType())
    }
}

/** A request body. */
class C_2(val body: RequestBody) {
    /** Makes request bodies. */
    object a_2 {
        /** A body that streams [file] with [type]. */
        fun f(file: File, type: x_2): C_2 = C_2(file.asRequestBody(type.mediaType))

        /**
         * A body of [bytes] with [type]: [byteCount] bytes from [offset]. Bit 1 of [mask] leaves
         * offset at 0, bit 2 leaves byteCount at the rest of [bytes] (Kotlin's default arguments).
         */
        fun i(factory: a_2, bytes: ByteArray, type: x_2?, offset: Int, byteCount: Int, mask: Int, marker: Any?): C_2 {
            val start = if (mask and 2 != 0) 0 else offset
            val count = if (mask and 4 != 0) bytes.size - start else byteCount
            return C_2(bytes.toRequestBody(type?.mediaType, start, count))
        }
    }

    companion object {
        /** The factory of request bodies. */
        @JvmField
        val a = a_2
    }
}

/** A response body. */
class E_2(val body: ResponseBody) : AutoCloseable {
    /** Reads the whole body. */
    fun d(): ByteArray = body.bytes()

    /** The body as a stream. */
    fun H(): BufferedSource = body.source()

    override fun close() = body.close()
}

/** Cache controls. */
object d {
    /**
     * Always asks the network. (The clients of this app are built without a cache, where the
     * other force, only-if-cached, answers every request with 504.)
     */
    @JvmField
    val o: CacheControl = CacheControl.FORCE_NETWORK
}

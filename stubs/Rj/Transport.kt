// Stand-in for obfuscated OkHttp classes that the app's HTTP transport calls (package Rj: the
// client z_2, the callback f_2, the request body C_2, the media type x_2, the cache control d and
// the response body E_2), which no published jar holds under these names. They wrap the real
// okhttp3 types.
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

/** Prepares [request] to be sent on this client. */
fun OkHttpClient.newCall(request: B): e = e(newCall(request.request))

/** Hears of the outcome of a call sent in the background. */
interface f_2 {
    /** The [response] to [call] arrived. */
    fun a(call: e, response: D)

    /** [call] failed with [error]. */
    fun b(call: e, error: IOException)
}

/** A media type. */
class x_2(val mediaType: MediaType) {
    companion object {
        /** The factory of media types. */
        @JvmField
        val e = a_2()
    }

    /** Parses media types. */
    class a_2 {
        /** The media type [value] stands for; throws if it is not one. */
        fun a(value: String): x_2 = x_2(value.toMediaType())
    }
}

/** A request body. */
class C_2(val body: RequestBody) {
    companion object {
        /** The factory of request bodies. */
        @JvmField
        val a = a_2()
    }

    /** Makes request bodies. */
    class a_2 {
        /** A body of [byteCount] bytes of [content] from [offset]. */
        fun g(content: ByteArray, type: x_2?, offset: Int, byteCount: Int): C_2 =
            C_2(content.toRequestBody(type?.mediaType, offset, byteCount))

        /** A body with the content of [file]. */
        fun f(file: File, type: x_2?): C_2 = C_2(file.asRequestBody(type?.mediaType))

        companion object {
            /**
             * [g] with defaults: bit 2 of [mask] leaves out [offset] (0), bit 4 [byteCount] (the rest
             * of [content]).
             */
            @JvmStatic
            fun i(factory: a_2, content: ByteArray, type: x_2?, offset: Int, byteCount: Int, mask: Int, marker: Any?): C_2 {
                val start = if (mask and 2 != 0) 0 else offset
                return factory.g(content, type, start, if (mask and 4 != 0) content.size - start else byteCount)
            }
        }
    }
}

/** A cache control. */
class d(val cacheControl: CacheControl) {
    companion object {
        /** Always asks the network, never the cache. */
        @JvmField
        val o = d(CacheControl.FORCE_NETWORK)
    }
}

/** A response body. */
class E_2(val body: ResponseBody) : java.io.Closeable {
    /** The whole body as bytes. */
    fun d(): ByteArray = body.bytes()

    /** The body as a stream. */
    fun H(): BufferedSource = body.source()

    override fun close() = body.close()
}

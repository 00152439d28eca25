/*
 * Hashes the installed package files of a list of packages, joins the hashes into one fingerprint,
 * and passes the per-package hash list to the caller's listMapper flow whenever that fingerprint
 * changes. collectFrom reads the package names from a RecordStore and updates the fingerprint.
 * startCollecting replays the stored fingerprint if no value has been delivered for it yet. Both
 * pipelines share the fingerprint and the emitted flag, run on the given scope, and are serialized
 * by a one-permit semaphore that is taken on start and released on completion.
 */
package app.detection

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.logging.AppLog
import app.preferences.FlagSource
import app.strings.RecordStore
import app.strings.StringLookup
import java.io.File
import java.io.InputStream
import java.math.BigInteger
import java.security.DigestInputStream
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.sync.Semaphore

class SignatureWatcher(
    manager: PackageManager,
    private val prefs: FlagSource,
    private val listMapper: (packagesToWatch: List<String>) -> Flow<Any?>,
    private val enabledCheck: () -> Boolean,
    private val signatureLookup: (packageName: String) -> String = { name ->
        SignatureHasher().computeSignature(manager, name)
    },
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    // Last joined fingerprint. It is null until collectFrom has run once.
    private var signature: String? = null
    // Set once listMapper's flow yields an element, and reset on each fingerprint change, so
    // startCollecting re-sends only undelivered fingerprints.
    private var emitted: Boolean = false
    private val semaphore = Semaphore(1)

    fun startCollecting() {
        if (!prefs.isEnabled() || !enabledCheck()) return
        flowOf(Unit)
            .onStart { semaphore.acquire() }
            .transform {
                val current = signature
                if (current == null || emitted) return@transform
                val deps = current.split(StringLookup.get(30626))
                emit(deps)
            }
            .flatMapConcat { buildFlow(it) }
            .onCompletion { semaphore.release() }
            .launchIn(scope)
    }

    // Errors from listMapper are logged and end this flow without reaching the caller.
    private fun buildFlow(deps: List<String>): Flow<Any?> =
        flowOf(deps)
            .flatMapConcat { listMapper(it) }
            .catch { AppLog.rootTree.e(it) }
            .onEach { emitted = true }

    fun collectFrom(store: RecordStore): Job = flowOf(store)
        .map {
            // With zero records this yields an empty list.
            List(store.recordCount()) { i -> store.getRecord(i) }
        }
        // Emits the per-package hashes only when their joined fingerprint changed.
        .transform { names ->
            val deps = names.map { s -> signatureLookup(s) }
            // For hashes "a" and "b" this gives "a", then the separator, then "b". For no
            // packages, reduceOrNull returns null and the fallback string is used.
            val joined = deps.reduceOrNull { a, b -> a + StringLookup.get(5148) + b } ?: StringLookup.get(5149)
            if (!signature.contentEquals(joined)) {
                signature = joined
                emitted = false
                // The fingerprint is stored even while disabled, leaving emitted false so a later
                // startCollecting can deliver it.
                if (prefs.isEnabled() && enabledCheck()) emit(deps)
            }
        }
        .flatMapConcat { buildFlow(it) }
        .catch { AppLog.rootTree.e(it) }
        .onStart { semaphore.acquire() }
        .onCompletion { semaphore.release() }
        .launchIn(scope)

    private class SignatureHasher {
        private fun InputStream.digest(): String {
            val digest = MessageDigest.getInstance(StringLookup.get(40519))
            // Draining the stream passes every byte through the digest, and use closes the file.
            return DigestInputStream(this, digest).use { stream ->
                while (stream.read(ByteArray(4096)) > 0) {
                }
                // Signum 1 keeps the value positive. toString(16) drops leading zeros, so the hex
                // length can vary.
                BigInteger(1, digest.digest()).toString(16)
            }
        }

        private fun File.digest() = inputStream().digest()
        private fun ApplicationInfo.digest() = File(sourceDir).digest()
        // An unknown package name makes getApplicationInfo throw, which aborts the whole batch in
        // collectFrom's catch.
        fun computeSignature(manager: PackageManager, name: String): String =
            manager.getApplicationInfo(name, 0).digest()
    }
}

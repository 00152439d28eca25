package app.scan

import android.content.Intent
import android.net.Uri
import app.data2.Destination
import app.deeplink.api.DeepLinkRouter
import app.strings.StringIds2
import app.strings.bk_2
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

/**
 * [ScanViewModel] implementation for scanning deep links.
 * <br></br>The destination resolver needs to be supplied so that a destination can be resolved from the link.
 */
class LinkViewModel(
    private val linkListener: LinkResultListener,
    private val resolver: DeepLinkRouter,
) : ScanViewModel(linkListener, StringIds2.linkScanLabel, StringIds2.linkScanIcon) {
    /**
     * Scans the given link, and returns a flow indicating whether the link resolves to a valid destination.
     *
     * @param link the link to scan
     * @return a flow indicating `true` if the link resolves to a valid destination, or `false` if not
     */
    @Throws(UnsupportedEncodingException::class, URISyntaxException::class)
    override fun scanLink(link: String): Flow<Boolean> {
        // Parsing happens here, so any exception from it reaches the caller of scanLink before a
        // flow exists.
        val intent = createIntent(link)
        // The argument to flowOf is evaluated now, so resolver.handle runs when scanLink is
        // called, not when the flow is collected. A null intent or one the resolver rejects gives
        // a null destination.
        val destinationFlow = flowOf(if (intent != null && canHandle(intent)) resolver.handle(intent) else null)
            .onEach { destination ->
                destination?.let {
                    // This runs on every collection, so collecting the flow twice notifies the
                    // listener twice. A null destination skips the listener but still flows on as
                    // false.
                    linkListener.onLinkResult(it) // Handle any found deep links
                }
            }
        // The single Destination? value becomes a Boolean: non-null gives true, null gives false.
        return LinkFlow(destinationFlow)
    }

    /**
     * Creates an Intent to resolve the link.
     *
     *
     * If the link is null, null is returned.
     *
     * @param link the link
     * @return a Intent for the link, or null
     */
    private fun createIntent(link: String?): Intent? {
        // scanLink always passes a non-null String, so this guard matters only if another caller
        // passes null.
        if (link == null) return null
        val uri: Uri = parseUri(link)
        val intent = Intent()
        intent.action = bk_2.a(29425)
        intent.data = uri
        return intent
    }

    /**
     * Parses the given link into a Uri.
     *
     * @param link the link to parse
     * @return the parsed uri
     */
    private fun parseUri(link: String): Uri {
        // Decode the link, then encode it again to normalise its escaping
        return Uri.parse(Uri.encode(Uri.decode(link), bk_2.a(29426)))
    }

    /**
     * Returns whether the given Intent can be handled by the resolver.
     *
     * @param intent the intent to test
     * @return true if the intent can be handled; else false
     */
    private fun canHandle(intent: Intent): Boolean {
        // Test the intent is valid
        return resolver.canHandle(intent)
    }

    /**
     * Listener for receiving a [Destination] from a [LinkViewModel].
     */
    interface LinkResultListener : ScanViewModel.ScanListener {
        /**
         * Sets the result of the scanned QR code.
         *
         * @param destination the destination
         */
        fun onLinkResult(destination: Destination)
    }

    /**
     * A [Flow] implementation to indicate whether or not a given Destination is not null.
     */
    private class LinkFlow(private val flow: Flow<Destination?>) : Flow<Boolean> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Each upstream value is passed through ResultCollector, so downstream collectors only
            // ever see Booleans.
            flow.collect(ResultCollector(collector))
        }

        /**
         * [FlowCollector] to convert a [Destination] value into a Boolean
         * depending on whether the value is non-null or not.
         */
        private class ResultCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Destination?> {
            @InternalCoroutinesApi
            override suspend fun emit(value: Destination?) {
                // A null destination emits false and any destination emits true. The destination
                // itself is not passed on.
                collector.emit(value != null)
            }
        }
    }
}

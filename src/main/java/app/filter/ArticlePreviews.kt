/*
 * Defines preview composables that render SheetContent with fixed sample inputs and callbacks that
 * do nothing, so each preview shows the sheet in one state. The variants differ only in the
 * Result2 they pass and the SearchState they build: an empty success, a loading result with no
 * endpoints, and a loading result holding three endpoints. Sample strings come from StringDecoder
 * by numeric id rather than literals.
 */
package app.filter

import androidx.compose.runtime.Composable
import app.publications.SearchState
import app.result.Result2
import app.strings.StringDecoder
import endpoint.Endpoint
import endpoint.EndpointType
import endpoint.SortOrder
import java.net.URI
import kotlinx.collections.immutable.persistentListOf

/**
 * Sample content for the [SheetContent] composable.
 */
object ArticlePreviews {

    /**
     * A getter reads placeholderContent on each access; a plain initializer would run before
     * placeholderContent, which is declared below, and would capture null.
     */
    val placeholder: @Composable () -> Unit get() = placeholderContent

    /**
     * An empty lambda, so this preview emits no UI.
     */
    private val placeholderContent: @Composable () -> Unit = {

    }

    /**
     * Passes Result2.Success with no arguments and a SearchState whose lists are empty and whose
     * third argument is false.
     */
    val defaultArticleListContent: @Composable () -> Unit = {

        // Dummy state
        val searchState = SearchState(
            SortOrder.PUBLICATION_DATE,
            persistentListOf(),
            false,
            persistentListOf()
        )

        // Empty content
        SheetContent(
            result = Result2.Success(),
            state = searchState,
            onSortOrderChanged = {},
            onTagsChanged = {},
            onReset = {},
            onItemOpened = {}
        )
    }

    /**
     * Passes a Loading2 result with an empty endpoint list; SearchState gets only two arguments,
     * so its remaining parameters take their defaults.
     */
    val emptyArticleListContent: @Composable () -> Unit = {
        // Dummy list of default endpoints
        val loaded = persistentListOf<Endpoint>()

        // Dummy state
        val searchState = SearchState(SortOrder.PUBLICATION_DATE, persistentListOf())

        // Empty content
        SheetContent(
            result = Result2.Loading2(loaded),
            state = searchState,
            onSortOrderChanged = {},
            onTagsChanged = {},
            onReset = {},
            onItemOpened = {}
        )
    }

    /**
     * Builds one endpoint of each subtype (Sized, Aliased, Tagged), all sharing the URI decoded
     * from id 11880, so the list shows how each variant renders.
     */
    val articleListContent: @Composable () -> Unit = {
        val longRead = Endpoint.SizedEndpoint(
            StringDecoder.decode(11881),
            EndpointType.LONG_READ,
            StringDecoder.decode(11882),
            StringDecoder.decode(11883),
            URI(
                StringDecoder.decode(11880)
            ),
            null,
            10,
            8
        )
        val featured = Endpoint.AliasedEndpoint(
            StringDecoder.decode(11884),
            EndpointType.FEATURED_PROJECT,
            StringDecoder.decode(11885),
            StringDecoder.decode(11886),
            URI(
                StringDecoder.decode(11880)
            ),
            StringDecoder.decode(11887),
            null,
            0,
            0
        )

        val shortTips = Endpoint.TaggedEndpoint(
            StringDecoder.decode(11888),
            EndpointType.SHORT_TIPS,
            StringDecoder.decode(11889),
            StringDecoder.decode(11890),
            URI(
                StringDecoder.decode(11880)
            ),
            StringDecoder.decode(11891),
            StringDecoder.decode(11892),
            5,
            0
        )
        // Dummy list of endpoints
        val loaded = persistentListOf<Endpoint>(longRead, featured, shortTips)
        // Dummy state
        val searchState = SearchState(
            SortOrder.PUBLICATION_DATE,
            persistentListOf(
                StringDecoder.decode(11893),
                StringDecoder.decode(11894),
            ),
            true
        )

        SheetContent(
            result = Result2.Loading2(loaded),
            state = searchState,
            onSortOrderChanged = {},
            onTagsChanged = {},
            onReset = {},
            onItemOpened = {}
        )
    }
}

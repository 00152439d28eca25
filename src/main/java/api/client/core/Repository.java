package api.client.core;

import kotlinx.coroutines.flow.Flow;

public interface Repository {
    /**
     * Returns one Flow of results for a request and its options.
     */
    Flow query(HttpRequest httpRequest, RequestOptions requestOptions);
}

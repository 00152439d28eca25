package api.client.core;

import kotlinx.coroutines.flow.Flow;

public interface Repository {
    /**
     * Returns one Flow of results for a request and its options.
     */
    Flow<ApiResponse> query(HttpRequest httpRequest, RequestOptions requestOptions);

    /**
     * The same as query, under the name some endpoint classes call.
     */
    default Flow<ApiResponse> execute(HttpRequest httpRequest, RequestOptions requestOptions) {
        return query(httpRequest, requestOptions);
    }
}

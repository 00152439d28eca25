/*
 * Retrofit service that POSTs with no body to services/event/{event}, filling the path segment
 * with eventKey.
 */
package app.api;

import retrofit2.Call;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EventApi {
    @POST("services/event/{event}")
    Call<Void> postEvent(@Path("event") String eventKey);
}

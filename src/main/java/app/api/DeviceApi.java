/*
 * Retrofit service that POSTs a Device, serialized by the configured converter, as the body to the
 * devices endpoint.
 */
package app.api;

import nu.drararex.android.data.model.Device;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceApi {
    @POST("devices")
    Call<Void> registerDevice(@Body Device body);
}

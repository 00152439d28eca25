/*
 * Retrofit service for messages and media. It lists messages from the fixed path or from any URL,
 * posts a message either as a body or as one multipart file part, and uploads media. Every
 * response is wrapped in DrararexResponse.
 */
package app.api;

import okhttp3.MultipartBody;

import java.util.List;

import nu.drararex.android.data.model.Message;
import nu.drararex.android.data.net.response.DrararexResponse;
import nu.drararex.android.data.net.response.DrararexResponsePostMedia;
import nu.drararex.android.data.net.response.DrararexResponsePostMessage;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface MessageApi {
    @Multipart
    @POST("messages")
    Call<DrararexResponse<DrararexResponsePostMessage>> postMessageWithMedia(@Part MultipartBody.Part file);

    @GET
    Call<DrararexResponse<List<Message>>> getMessagesByUrl(@Url String url);

    @POST("messages")
    Call<DrararexResponse<DrararexResponsePostMessage>> postMessage(@Body Message message);

    @GET("messages")
    Call<DrararexResponse<List<Message>>> getMessages();

    @Multipart
    @POST("media")
    Call<DrararexResponse<DrararexResponsePostMedia>> uploadMedia(@Part MultipartBody.Part body);
}

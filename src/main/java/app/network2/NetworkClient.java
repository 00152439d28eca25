/*
 * Builds HTTP clients and image-load keys that carry headers taken from the global app state.
 * createRetrofit wraps a new OkHttpClient in a Gson-backed Retrofit. That client's interceptor
 * adds the configured headers, an app name and version header, and the auth token when present to
 * every request, with the proxy and certificate pinning from the network settings applied.
 * keyForId and keyForPath build Glide URLs under the same base URL with a comparable header set.
 * getErrorMessage turns a failed Retrofit response into a message string. Headers in the
 * interceptor are read per request; the proxy, pinning and base URL are fixed when the client is
 * built.
 */
package app.network2;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import core.AppComponent;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.strings.StringLookup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import nu.drararex.android.data.net.response.DrararexErrorResponse;

import pinning.PinningConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class NetworkClient {

    /**
     * Header values are read once here, so a key built before the token changes keeps the old
     * token. Configured headers go first, then name plus separator plus version, then the token
     * only when it is non-null.
     */
    private static GlideUrl buildKey(String url) {
        final LazyHeaders.Builder headers = new LazyHeaders.Builder();

        addConfigHeaders(headers);

        headers.addHeader(StringLookup.lookup(12126), AppComponent.getState().getAppName() + StringLookup.lookup(12125) + AppComponent.getState().getAppVersion());

        if (AppComponent.getState().getAuthToken() != null) {
            headers.addHeader(StringLookup.lookup(12127), AppComponent.getState().getAuthToken());
        }

        return new GlideUrl(url, headers.build());
    }

    /**
     * Same loop as addRequestHeaders, but targeting Glide's header builder instead of OkHttp's.
     */
    private static void addConfigHeaders(LazyHeaders.Builder headers) {
        for (final Map.Entry<String, String> entry : AppComponent.getState().getNetworkSettings().headers.entrySet()) {
            headers.addHeader(entry.getKey(), entry.getValue());
        }
    }

    private static void addRequestHeaders(Request.Builder headers) {
        for (final Map.Entry<String, String> entry : AppComponent.getState().getNetworkSettings().headers.entrySet()) {
            headers.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns the builder with the proxy set when one is configured; otherwise it returns the
     * builder unchanged.
     */
    private static OkHttpClient.Builder applyProxy(OkHttpClient.Builder builder) {
        if (AppComponent.getState().getNetworkSettings().proxy != null) {
            builder = builder.proxy(AppComponent.getState().getNetworkSettings().proxy);
        }
        return builder;
    }

    private static void addAuthHeaders(Request.Builder headers) {
        final String userAgent = AppComponent.getState().getAppName() + StringLookup.lookup(12121) + AppComponent.getState().getAppVersion();
        headers.addHeader(StringLookup.lookup(12122), userAgent);

        if (AppComponent.getState().getAuthToken() != null) {
            headers.addHeader(StringLookup.lookup(12123), AppComponent.getState().getAuthToken());
        }
    }

    private static void applyCertificatePinning(OkHttpClient.Builder builder) {
        try {
            // The host comes from the settings' url field, not getBaseUrl. A malformed URL skips
            // this step, leaving the builder's default socket factory in place.
            final String hostName = new URL(AppComponent.getState().getNetworkSettings().url).getHost();
            builder.sslSocketFactory(PinningConfig.getInstance().createSocketFactory(hostName), PinningConfig.getInstance().createTrustManager(hostName));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public static String getErrorMessage(retrofit2.Response<?> response) {
        try {
            if (response.errorBody() == null) {
                return response.message();
            }
            // string() reads and consumes the error body. An empty body parses to null, and that
            // case, a missing error field, malformed JSON or a read failure all fall back to the
            // HTTP status message.
            final DrararexErrorResponse drararexErrorResponse = new Gson().fromJson(response.errorBody().string(), DrararexErrorResponse.class);
            final String error = drararexErrorResponse == null ? null : drararexErrorResponse.getError();
            if (error == null) {
                return response.message();
            }
            return error;
        } catch (JsonSyntaxException | IOException e) {
            return response.message();
        }
    }

    private static OkHttpClient buildOkHttpClient() {
        OkHttpClient.Builder builder;
        builder = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request httpRequest = chain.request();
                // Copies the request with its original method and body so headers can be appended
                // without altering anything else.
                final Request.Builder headerBuilder = httpRequest.newBuilder().method(httpRequest.method(), httpRequest.body());

                // Add headers
                addRequestHeaders(headerBuilder);
                // Runs after the configured headers; addHeader appends rather than replaces, so a
                // name set in both places is sent twice.
                addAuthHeaders(headerBuilder);

                return chain.proceed(headerBuilder.build());
            }
        });

        // Connect, read and write each time out after 30 seconds.
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);

        // Reassigned because applyProxy returns the builder it configured.
        builder = applyProxy(builder);

        applyCertificatePinning(builder);

        return builder.build();
    }

    /**
     * Each call builds a new OkHttpClient, so settings changed afterwards reach only clients
     * created later.
     */
    public static Retrofit createRetrofit() {
        return new Retrofit.Builder().baseUrl(AppComponent.getState().getNetworkSettings().getBaseUrl()).addConverterFactory(GsonConverterFactory.create()).client(buildOkHttpClient()).build();
    }

    public static GlideUrl keyForId(final int apiKeyId) {
        // For id 42 the URL is the base URL, then a looked-up segment, then "42".
        return buildKey(AppComponent.getState().getNetworkSettings().getBaseUrl() + StringLookup.lookup(12124) + apiKeyId);
    }

    public static GlideUrl keyForPath(String apiKeyPath) {
        return buildKey(AppComponent.getState().getNetworkSettings().getBaseUrl() + StringLookup.lookup(12128) + apiKeyPath);
    }
}

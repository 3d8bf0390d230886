package com.bralelor.android.data.remote;

import android.content.Context;

import com.bralelor.android.R;
import com.bralelor.android.data.local.SessionManager;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit ApiService against the base URL setting, sending the stored session token
 * with every request.
 */
public class ApiClient {

    private static final int HTTP_UNAUTHORIZED = 401;

    /**
     * The application context, so a view model holding this client never keeps an activity alive.
     */
    private final Context context;

    public ApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each call builds a new OkHttpClient with its own connection pool, so reuse the returned
     * service rather than calling this per request.
     */
    public ApiService provideApiService() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The token is read on each request, so one stored after sign-in is sent
                    // without rebuilding the client.
                    String token = SessionManager.getInstance(context).getToken();
                    Request request = chain.request();
                    // With an empty token the request goes out without an Authorization header.
                    if (!token.isEmpty()) {
                        // header() replaces any Authorization header already on the request.
                        request = request.newBuilder()
                                .header("Authorization", "Bearer " + token)
                                .build();
                    }

                    Response response = chain.proceed(request);
                    // Every other status, errors included, reaches Retrofit unchanged.
                    if (response.code() != HTTP_UNAUTHORIZED) return response;

                    // Retrofit would turn a 401 into an HttpException saying "HTTP 401"; the
                    // server's own message ("Unauthorized") is thrown instead, because
                    // UserViewModel.getMeProfile recognises an expired session by that text.
                    String message;
                    // The 401 response is never returned, so its body is closed here to free the
                    // connection.
                    try (ResponseBody body = response.body()) {
                        // An empty body parses to null, and the HTTP reason phrase is used
                        // instead.
                        ApiResponse<?> envelope = new Gson().fromJson(body.string(), ApiResponse.class);
                        message = envelope != null && envelope.getMessage() != null
                                ? envelope.getMessage() : response.message();
                    }
                    // An IOException from an interceptor reaches the Rx stream's onError with this
                    // message.
                    throw new IOException(message);
                })
                .build();

        // Retrofit rejects a baseUrl that does not end in "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.baseUrl))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(ApiService.class);
    }
}

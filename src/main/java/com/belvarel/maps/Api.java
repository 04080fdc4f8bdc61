/*
 * Declares a Retrofit interface for a JSON HTTP API and a nested Service that builds one shared
 * implementation of it. Service.instance(Context) reads the device's ANDROID_ID into an X-UUID
 * header, then instance(HashMap) adds bundle, version, locale and device headers. On the first
 * call only, an OkHttp interceptor captures that map and attaches its entries to every request, so
 * the headers are fixed by whichever call creates the instance. Later calls build their headers
 * but return the cached Api unchanged.
 */
package com.belvarel.maps;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.belvarel.maps.Models.Config;
import com.belvarel.maps.Models.InitialRequest;
import com.belvarel.maps.Models.ListItem;
import com.belvarel.maps.Models.PaginatedResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Api {
    @Headers({"Accept: application/json"})
    @GET("config")
    Call<Config> getAdConfig();

    @Headers({"Accept: application/json"})
    @GET("initial-request")
    Call<InitialRequest<ListItem.Addon>> getInitialRequest();

    @Headers({"Accept: application/json"})
    @GET("addons")
    Call<PaginatedResponse<ListItem.Addon>> getAddons(@Query("page") Integer page, @Query("query") String query);

    /**
     * Retrofit sends one "params[]" form field for each list element, in list order.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("inform")
    Call<Void> postInform(@Field("message") String message, @Field("params[]") ArrayList<String> params);

    /**
     * The body is returned raw as ResponseBody rather than converted by Gson.
     */
    @Multipart
    @POST("build-prop")
    Call<ResponseBody> postBuildProp(@Part MultipartBody.Part file);

    class Service {
        /**
         * Null until the first instance(...) call creates it; every later call returns this same
         * object.
         */
        public static Api instance = null;
        /**
         * Retrofit requires the base URL to end with a slash so that relative paths such as
         * "config" resolve under it.
         */
        static String API_BASE_URL = BuildConfig.API_URL;

        public static Api instance(Context context) {
            HashMap header = new HashMap();

            // With a null context no X-UUID header is added, and the remaining headers are still
            // set.
            if (context != null) {
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                header.put("X-UUID", deviceId);
            }

            return instance(header);
        }

        /**
         * A map passed in is changed in place by the puts below.
         */
        public static Api instance(HashMap<String, String> header) {
            if (header == null) {
                header = new HashMap();
            }

            header.put("X-BUNDLE", BuildConfig.APPLICATION_ID);
            header.put("X-VERSION", String.valueOf(BuildConfig.VERSION_CODE));
            header.put("X-LOCALE", Locale.getDefault().getLanguage());
            header.put("X-DEVICE", Build.DEVICE);
            header.put("X-MODEL", Build.MODEL);
            header.put("X-PRODUCT", Build.PRODUCT);

            // Only the first call builds the client; header maps from later calls are never
            // attached to it.
            if (instance == null) {
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                // The anonymous interceptor can only capture a final variable, so the map is
                // copied into one.
                final HashMap<String, String> finalHeader = header;
                // Adds the collected headers to every request.
                httpClientBuilder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();

                        // addHeader appends, so a header the request already carries would be sent
                        // twice rather than replaced.
                        for (Map.Entry<String, String> entry: finalHeader.entrySet()) {
                            builder.addHeader(entry.getKey(), entry.getValue());
                        }

                        // The rebuilt request keeps the original HTTP method and body.
                        builder.method(chain.request().method(), chain.request().body());

                        return chain.proceed(builder.build());
                    }
                });

                OkHttpClient httpClient = httpClientBuilder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(API_BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient)
                        .build();

                instance = retrofit.create(Api.class);
            }

            return instance;
        }
    }
}

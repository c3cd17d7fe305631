/*
 * Retrofit description of the server's four endpoints. Each method returns an unexecuted Call that
 * the caller enqueues or executes.
 */
package api;

import com.google.gson.JsonObject;

import models.CachedData;
import models.MandiInfo;
import models.MarketResponse;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The app's server. */
public interface Session {
    /** ADMOB_ADS, CACHE_TIMEOUT, APP_CONFIG and TOKEN. */
    @GET("settings")
    Call<JsonObject> getSettings();

    @GET("markets")
    Call<MarketResponse> getMarketData();

    /**
     * The grid needs the token in the Authorization header, and posts the MandiInfo as the request
     * body, serialized by the client's converter.
     */
    @POST("grid")
    Call<CachedData> getGridData(@Header("Authorization") String token, @Body MandiInfo mandi);

    /**
     * Sent as a form-encoded body with the four fields name, email, subject and message.
     */
    @FormUrlEncoded
    @POST("contact")
    Call<ResponseBody> sendMessage(@Field("name") String name, @Field("email") String email, @Field("subject") String subject, @Field("message") String message);
}

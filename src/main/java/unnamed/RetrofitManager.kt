/*
 * The app's HTTP client. Server type 1 serves the agreements and takes feedback, type 2 looks
 * parcels up; their base URLs are settings (res/values/config.xml).
 */
package unnamed

import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.base.BaseApp
import com.nortara.logistics.cuochi.bean.AgreementResponse
import com.nortara.logistics.cuochi.bean.ApiResult
import com.nortara.logistics.cuochi.bean.ExpressBean
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object RetrofitManager {
    /**
     * A new Retrofit instance with Gson conversion is built on every call. Any type other than 1
     * selects the type 2 base URL.
     */
    @JvmStatic
    fun <T> create(type: Int, service: Class<T>): T {
        val context = BaseApp.CONTEXT
        // Retrofit requires the base URL to end with '/', and build() throws
        // IllegalArgumentException otherwise.
        val baseUrl = context.getString(if (type == 1) R.string.base_url_type1 else R.string.base_url_type2)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}

interface AgreementApi {
    @GET("agreements")
    suspend fun getAgreements(): ApiResult<List<AgreementResponse?>>
}

interface FeedbackApi {
    @FormUrlEncoded
    @POST("feedback")
    suspend fun submitFeedback(@FieldMap form: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any?>
}

interface ExpressService {
    /**
     * appkey and number are sent as query parameters of express/query, and the response body is
     * parsed straight into ExpressBean.
     */
    @GET("express/query")
    suspend fun getExpressage(@Query("appkey") appKey: String, @Query("number") number: String): ExpressBean
}

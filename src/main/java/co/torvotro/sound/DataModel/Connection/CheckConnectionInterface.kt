package co.torvotro.sound.DataModel.Connection

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The status check the splash screen makes: GET v2/check?platform=&device_id= on the status host.
 */
interface CheckConnectionInterface {

    /**
     * The path is relative, so it joins the Retrofit base URL, which must end in a slash.
     */
    @GET("v2/check")
    fun checkConnectionV2(
        @Query("platform") platform: String,
        @Query("device_id") deviceId: String
    ): Call<CheckConnectionV2>
}

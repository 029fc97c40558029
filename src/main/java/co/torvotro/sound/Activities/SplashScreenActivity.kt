/*
 * Chooses at launch between the main screen and the public screen. onResume checks the stored
 * "IS_SOUNDBOX" flag. When the flag is true, it opens MainActivity after 1.5 s. Otherwise it gets
 * a device id on a background thread and sends it to checkNetwork, whose Retrofit call decides. A
 * true status stores the flag and opens MainActivity after 1.5 s; any other reply opens
 * PublicActivity. Hawk is initialised in onCreate, before onResume reads it.
 */
package co.torvotro.sound.Activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.orhanobut.hawk.Hawk

import co.torvotro.sound.DataModel.Connection.CheckConnectionInterface
import co.torvotro.sound.DataModel.Connection.CheckConnectionV2
import co.torvotro.sound.Utilities.Consts
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.public_view.PublicActivity

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.jetbrains.anko.doAsync

import java.util.UUID

class SplashScreenActivity : AppCompatActivity() {

    /**
     * Stores the id both in Tools and under "DEVICE_ID", then sends the asynchronous status
     * request.
     */
    private fun checkNetwork(platform: String, deviceUUID: String) {
        Tools.deviceID = deviceUUID
        Hawk.put("DEVICE_ID", deviceUUID)

        Tools.initializeRequest(Consts.server("https://statuscheck.example"))
            .create(CheckConnectionInterface::class.java)
            .checkConnectionV2(platform, deviceUUID)
            .enqueue(object : Callback<CheckConnectionV2> {
                // On a network failure the user only sees a toast, and the screen stays on the
                // splash.
                override fun onFailure(call: Call<CheckConnectionV2>, t: Throwable) {
                    Toast.makeText(this@SplashScreenActivity, "No Internet Connection", Toast.LENGTH_SHORT)
                        .show()
                }

                // A missing body or a null status is treated like false, so it leads to
                // PublicActivity.
                override fun onResponse(call: Call<CheckConnectionV2>, response: Response<CheckConnectionV2>) {
                    val key = response.body()?.status
                    val isSoundbox = Hawk.get("IS_SOUNDBOX", false)

                    if (key != null && key == true) {
                        if (isSoundbox != true) {
                            Handler().postDelayed({ startMainActivity() }, 1500)
                            // Once stored, this flag lets later launches skip the status request
                            // and go to the else branch in onResume.
                            Hawk.put("IS_SOUNDBOX", true)
                        }
                    } else {
                        startActivity(Intent(this@SplashScreenActivity, PublicActivity::class.java))
                        finish()
                    }
                }
            })


    }


    fun startMainActivity() {

        startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hawk must be built before any get or put; onResume and checkNetwork both rely on this.
        Hawk.init(this).build()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Notification extras are copied into Tools fields for code outside this screen to read.
        if (intent.getStringExtra("NOTIFICATION_ID") != null) {
            Tools.notificationID = intent.getStringExtra("NOTIFICATION_ID")
        }

        if (intent.getStringExtra("VIEW") != null) {
            Tools.notificationView = intent.getStringExtra("VIEW")
        }

        val isSoundbox = Hawk.contains("IS_SOUNDBOX")
        // Takes the network path when the flag is absent, null or false.
        if (!isSoundbox || Hawk.get<Boolean>("IS_SOUNDBOX") == null || Hawk.get<Boolean>("IS_SOUNDBOX") != true
        ) {

            // Device id: the advertising id when Play services are available, otherwise a stored or new UUID
            doAsync {
                // The advertising-id lookup blocks, which is why it runs inside doAsync.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(this@SplashScreenActivity) == ConnectionResult.SUCCESS
                ) {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@SplashScreenActivity)
                    val id = adInfo.id
                    checkNetwork("android", id)

                } else {
                    if (Hawk.contains("DEVICE_ID")) {
                        // The random UUID is only a fallback default, because contains has already
                        // confirmed a stored id exists.
                        val value = Hawk.get("DEVICE_ID", UUID.randomUUID().toString())
                        checkNetwork("android", value)
                    } else {

                        val value = UUID.randomUUID().toString()
                        Hawk.put("DEVICE_ID", value)
                        checkNetwork("android", value)
                    }
                }
            }
        } else {
            Handler().postDelayed({ startMainActivity() }, 1500)
        }
    }
}

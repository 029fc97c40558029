/*
 * Checks the splash screen's status check: a true answer opens MainActivity and is stored in Hawk
 * under "IS_SOUNDBOX", a false answer opens PublicActivity, and a failed call stays on the splash.
 */
package co.torvotro.sound

import co.torvotro.sound.Activities.MainActivity
import co.torvotro.sound.Activities.SplashScreenActivity
import co.torvotro.sound.public_view.PublicActivity
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GateTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun statusTrueOpensTheAppAndIsRememberedForTheNextLaunch() {
        host.launch().settle(3000)
        assertEquals(MainActivity::class.java, host.activity?.javaClass)
        assertEquals(true, Hawk.get<Boolean>("IS_SOUNDBOX"))

        host.server.setStatus("android", false)
        // The server now answers false, yet MainActivity opens, so the stored flag decides and no
        // new check is made.
        host.launch().settle(3000)
        assertEquals(MainActivity::class.java, host.activity?.javaClass)
    }

    @Test
    fun statusFalseOpensTheLocalPlayer() {
        host.server.setStatus("android", false)
        host.launch().settle(3000)
        assertEquals(PublicActivity::class.java, host.activity?.javaClass)
        // A false answer stores no flag, so the next launch asks the server again.
        assertEquals(false, Hawk.contains("IS_SOUNDBOX"))
    }

    @Test
    fun aFailedStatusCallShowsNoInternetConnectionAndStays() {
        // Port 1 on the loopback address is used as the server, so the status call cannot connect.
        System.setProperty("sound.server", "http://127.0.0.1:1")
        host.launch().settle(2000)
        assertEquals("No Internet Connection", host.toast())
        assertEquals(SplashScreenActivity::class.java, host.activity?.javaClass)
    }
}

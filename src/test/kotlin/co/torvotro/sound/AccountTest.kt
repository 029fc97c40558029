/*
 * Robolectric tests that drive the account screens through AppHost: logging in, signing up with an
 * avatar, editing and viewing the profile, logging out, and recovering from network and gateway
 * errors. Every test reaches the login or profile page with openAccountPage, which starts the app
 * once and taps the header avatar on the Downloads tab. The tap helper settles 300 ms after each
 * click so the app can react before the next step, and the host is closed after each test.
 */
package co.torvotro.sound

import android.widget.TextView
import co.torvotro.sound.Activities.MainActivity
import co.torvotro.sound.Activities.SignUpActivity
import co.torvotro.sound.Utilities.Tools
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val host = AppHost()

    /**
     * Static flag; without the reset, a value left by an earlier test could turn this test's
     * SignUpActivity into a profile edit.
     */
    @Before
    fun freshProfileFlag() {
        Tools.isUpdatingProfile = false
    }

    @After
    fun close() = host.close()

    /** Taps the shown view [id] (every tab's header has the same ids). */
    private fun tap(id: String) {
        host.shown(id)!!.performClick()
        host.settle(300)
    }

    /** Starts the app and taps the Downloads header avatar: the login page when logged out, else the profile. */
    private fun openAccountPage() {
        // Launches only when no activity exists yet and allows 3000 ms for startup; later calls
        // reuse the running app, as after a log out.
        if (host.activity == null) host.launch().settle(3000)
        host.click("downloadTab")
        tap("userAvatar")
    }

    private fun logIn(username: String, password: String) {
        host.type("userName", username)
        host.type("userPassword", password)
        host.click("loginBut")
        // Assertions on the toast or Tools.user() follow at once, so the 1000 ms settle has to
        // come first.
        host.settle(1000)
    }

    private fun logOut() {
        tap("more")
        // Log out is a menu entry behind more, followed by a confirmation whose yes button is
        // matched by its text.
        host.click(host.app.getString(R.string.logout))
        host.click(host.app.getString(R.string.yes))
    }

    @Test
    fun logInRefusesAWrongPasswordAndWorksAgainAfterANetworkFailure() {
        openAccountPage()
        logIn("demo", "wrong-password")
        assertEquals("Wrong username or password", host.toast())
        assertNull(Tools.user())

        // Pointing sound.server at port 1 on the loopback address makes this login fail at the
        // network level, as the next assertion shows.
        System.setProperty("sound.server", "http://127.0.0.1:1")
        logIn("demo", "demo1234")
        assertEquals(host.app.getString(R.string.check_your_internet_connection), host.toast())

        // Restores the host server, so the same credentials now log in.
        System.setProperty("sound.server", host.server.url)
        logIn("demo", "demo1234")
        assertEquals("demo", Tools.user()?.username)
        assertNotNull(Tools.userToken())
        // loginBut being gone shows the login page was replaced after success.
        assertNull(host.view("loginBut"))
    }

    @Test
    fun signUpWithAnAvatarThenLogInWithTheNewAccount() {
        openAccountPage()
        host.click("signUpBut")
        assertEquals(SignUpActivity::class.java, host.activity?.javaClass)
        // An 800×600 RGB PNG written to the cache dir is the file handed back by the picker.
        val picked = File(host.app.cacheDir, "face.png").apply {
            ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", this)
        }
        assertTrue(host.click("avatar") && host.pick(picked))
        host.type("name", "New Listener")
        host.type("userName", "newlistener")
        host.type("userEmail", "new@example.com")
        host.type("userPassword", "secret99")
        host.type("confirmPassword", "secret99")
        host.click("signUpBut")
        host.settle(1000)
        assertEquals(MainActivity::class.java, host.activity?.javaClass)
        val account = Tools.user()!!
        assertEquals("newlistener", account.username)
        assertTrue(account.path, account.path!!.endsWith("-1.png")) // the server stored the uploaded avatar

        openAccountPage()
        logOut()
        openAccountPage()
        logIn("newlistener", "secret99")
        // Equal ids show the log in reached the account just created.
        assertEquals(account.id, Tools.user()?.id)
    }

    @Test
    fun editProfileChangesTheName() {
        openAccountPage()
        logIn("demo", "demo1234")
        tap("userAvatar")
        tap("more")
        host.click(host.app.getString(R.string.edit_profile))
        assertEquals(SignUpActivity::class.java, host.activity?.javaClass)
        host.type("name", "Demo Renamed")
        host.click("signUpBut")
        host.settle(1000)
        assertEquals("Demo Renamed", Tools.user()?.name)
        assertEquals("Demo Renamed", (host.shown("name") as TextView).text.toString())
        assertFalse(Tools.isUpdatingProfile) // the next SignUpActivity (after a log out) signs up again
    }

    @Test
    fun profilePageShowsTheAccountAndLogOutReturnsToALoggedOutApp() {
        openAccountPage()
        logIn("demo", "demo1234")
        tap("userAvatar")
        host.settle(1000)
        val screen = host.dump()
        // Searching for the quoted strings matches whole text values in the dump; the dump is also
        // the failure message.
        assertTrue(screen, screen.contains("\"Demo Listener\"") && screen.contains("\"Morning Mix\""))

        logOut()
        assertTrue(ShadowToast.showedToast(host.app.getString(R.string.logout_successfully)))
        assertNull(Tools.user())
        openAccountPage()
        assertNotNull(host.view("loginBut"))
    }

    @Test
    fun signUpAndEditProfileShowAGatewayErrorAndCanBeSentAgain() {
        openAccountPage()
        host.click("signUpBut")
        host.type("name", "New Listener")
        host.type("userName", "newlistener")
        host.type("userEmail", "new@example.com")
        host.type("userPassword", "secret99")
        host.type("confirmPassword", "secret99")
        // failNext with no code leads to the toast "Bad Gateway." with a period, while failNext
        // with 502 and "Bad Gateway" shows that text as given; a second press of signUpBut then
        // succeeds.
        host.server.failNext("/user/signup")
        host.click("signUpBut")
        host.settle(1000)
        assertEquals("Bad Gateway.", host.toast())
        host.click("signUpBut")
        host.settle(1000)
        assertEquals("newlistener", Tools.user()?.username)

        openAccountPage()
        tap("more")
        host.click(host.app.getString(R.string.edit_profile))
        host.type("name", "Renamed Listener")
        host.server.failNext("/user")
        host.click("signUpBut")
        host.settle(1000)
        assertEquals("Bad Gateway.", host.toast())
        host.click("signUpBut")
        host.settle(1000)
        assertEquals("Renamed Listener", Tools.user()?.name)
    }

    @Test
    fun gatewayErrorsOnLogInAndOnTheProfileAreShownAndRetried() {
        openAccountPage()
        host.server.failNext("/user/login", 502, "Bad Gateway")
        logIn("demo", "demo1234")
        assertEquals("Bad Gateway", host.toast())
        logIn("demo", "demo1234")
        assertEquals("demo", Tools.user()?.username)

        host.server.failNext("/user", 502, "Bad Gateway")
        tap("userAvatar")
        host.settle(1000)
        // The failed profile load leaves retryBut shown; the dump explains a failure.
        assertNotNull(host.dump(), host.shown("retryBut"))
        tap("retryBut")
        host.settle(1500)
        val screen = host.dump()
        // After the retry the playlist text appears and loadingBackground is no longer shown.
        assertTrue(screen, screen.contains("\"Morning Mix\"") && host.shown("loadingBackground") == null)
    }
}

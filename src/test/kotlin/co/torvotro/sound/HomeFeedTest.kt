package co.torvotro.sound

import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HomeFeedTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun showsEverySectionTheServerSendsInItsOrder() {
        host.launch().settle(3000)
        val screen = host.dump()
        // featured carousel, album cards, song list, artist cards, playlist cards, then the ad carousel
        val shown = listOf("\"Brass and Rust\"", "\"New releases\"", "\"Trending songs\"", "\"Copper Wire\"", "\"Artists\"",
            "#artistName \"Kasim Reed\"", "\"Playlists\"", "\"Late Night\"", "#adsPoster").map { screen.indexOf(it) }
        assertTrue(screen, shown.all { it >= 0 } && shown.zipWithNext().all { (a, b) -> a < b })
    }

    @Test
    fun anErrorAnswerShowsTheServersTextAndRetryLoadsTheFeed() {
        Hawk.init(host.app).build()
        Hawk.put("IS_SOUNDBOX", true) // a later start: the splash opens the main screen without the status check
        // the API calls go to a path the server does not serve (its 404 {"errors":["Not found"]}); the connection probe still answers
        System.setProperty("sound.server", host.server.url + "/gone")
        host.launch().settle(3000)
        assertTrue(host.dump(), host.view("Not found") != null && host.view("retryBut") != null)

        System.setProperty("sound.server", host.server.url)
        host.click("retryBut")
        host.settle(2000)
        assertTrue(host.dump(), host.dump().contains("\"New releases\""))
        assertNull(host.view("retryBut"))
    }
}

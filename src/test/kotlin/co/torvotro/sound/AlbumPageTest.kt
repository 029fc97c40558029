/*
 * Checks that an album tapped on the home feed lists its songs and artist and that sharing it
 * sends text ending in its path; each test gets its own AppHost, closed afterwards.
 */
package co.torvotro.sound

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumPageTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun anAlbumFromTheHomeFeedShowsItsSongsAndShares() {
        host.launch().settle(3000)
        host.click("Northern Lights")
        host.settle(1000)
        val screen = host.dump()
        // Dump quotes each TextView's whole text, so these match exact texts only.
        assertTrue(screen, screen.contains("\"Aurora\"") && screen.contains("\"Cold Harbour\"") && screen.contains("\"Nora Vale\""))

        host.clickNear("Northern Lights", "moreBut")
        val shared = host.clickForIntent("Share")
        assertTrue(shared?.getStringExtra(Intent.EXTRA_TEXT), shared?.getStringExtra(Intent.EXTRA_TEXT)?.endsWith("/album/1") == true)
    }
}

/*
 * Robolectric tests of the playlist page as a logged-in user, checking both the screen dump and
 * the server's answers. One test renames a playlist, removes a song and deletes it. Others open a
 * private playlist again with the server unreachable, copy a public playlist into the account, and
 * recover from a 502 answer with the retry button.
 */
package co.torvotro.sound

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaylistPageTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun theOwnerEditsRemovesASongAndDeletes() {
        host.logIn()
        host.click("Playlist")
        host.settle(1000)
        host.click("My Favourites")
        host.settle(1000)
        assertTrue(host.dump(), host.dump().contains("\"Little Rain\""))

        // The moreBut next to the playlist title opens the playlist menu. The "more" near a song
        // opens that song's menu.
        host.clickNear("My Favourites", "moreBut")
        host.click(host.app.getString(R.string.edit_playlist))
        host.type("text_input", "Rainy Days")
        host.click("button")
        host.settle(1000)
        assertTrue(host.dump(), host.dump().contains("\"Rainy Days\""))
        // The rename is checked on the server too, not only on the screen.
        assertTrue(host.api("playlist?id=3").contains("\"title\":\"Rainy Days\""))

        host.clickNear("Little Rain", "more")
        host.click(host.app.getString(R.string.delete_song_playlist))
        host.click(host.app.getString(R.string.yes))
        host.settle(1000)
        assertFalse(host.dump(), host.dump().contains("\"Little Rain\""))
        assertFalse(host.api("playlist?id=3").contains("Little Rain"))

        host.clickNear("Rainy Days", "moreBut")
        host.click(host.app.getString(R.string.remove_playlist))
        host.click(host.app.getString(R.string.yes))
        host.settle(1000)
        assertFalse(host.api("user/playlists").contains("Rainy Days"))
        val screen = host.dump()
        assertTrue(screen, screen.contains("\"Morning Mix\"") && !screen.contains("Rainy Days"))
    }

    @Test
    fun aPrivatePlaylistOpenedOnceOpensFromTheDeviceWithoutTheServer() {
        host.logIn()
        host.click("Playlist")
        host.settle(1000)
        host.click("My Favourites")
        host.settle(1000)
        host.back()
        // Port 1 on the loopback address has nothing listening, so the second opening can only be
        // filled from data kept on the device.
        System.setProperty("sound.server", "http://127.0.0.1:1")
        host.click("My Favourites")
        host.settle(1000)
        val screen = host.dump()
        // The title and the private label must both come back without the server.
        assertTrue(screen, screen.contains("#title \"My Favourites\"") && screen.contains("#release_date \"private\""))
    }

    @Test
    fun aPublicPlaylistIsCopiedToTheAccount() {
        host.logIn()
        host.click("browseTab")
        host.clickNear("Morning Mix", "cardView")
        host.settle(1000)
        host.clickNear("Morning Mix", "moreBut")
        host.click(host.app.getString(R.string.copy_playlist))
        host.click(host.app.getString(R.string.yes))
        host.settle(1000)
        // After copying, the account's playlist list must hold two entries titled Morning Mix.
        assertEquals(2, Regex("\"title\":\"Morning Mix\"").findAll(host.api("user/playlists")).count())
    }

    @Test
    fun aPlaylistAnswerWithAnErrorStatusOffersRetry() {
        host.launch().settle(3000)
        host.click("browseTab")
        host.settle(1000)
        // Queues a 502 answer for the next /playlist request, so opening Late Night fails once.
        host.server.failNext("/playlist", 502, "Bad Gateway")
        host.clickNear("Late Night", "cardView")
        host.settle(1500)
        assertNotNull(host.dump(), host.shown("retryBut"))
        host.clickShown("retryBut")
        host.settle(1500)
        val screen = host.dump()
        // After the retry, the songs must load and the loading background must be gone.
        assertTrue(screen, screen.contains("\"Rust Belt\"") && host.shown("loadingBackground") == null)
    }
}

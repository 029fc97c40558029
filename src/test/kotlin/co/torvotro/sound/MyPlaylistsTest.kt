/*
 * Checks the logged-in user's playlists: creating one, adding a song from a song's menu, a failed
 * add, and the list rebuilt after a failed page. Results are checked both on screen and in the
 * server's answers read through host.api.
 */
package co.torvotro.sound

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyPlaylistsTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun createAPlaylistThenAddASongFromItsMenu() {
        host.logIn()
        host.click("Playlist")
        host.settle(1000)
        host.clickShown("add")
        host.type("text_input", "Road Trip")
        host.click("private_button")
        // The playlist is named, set to private, and confirmed with the dialog's button.
        host.click("button")
        host.settle(1000)
        var screen = host.dump()
        // The new playlist must come before "Morning Mix". A missing "Road Trip" gives -1, which
        // lies outside the range, and a missing "Morning Mix" makes the range 0 until -1, which is
        // empty, so both cases fail.
        assertTrue(screen, screen.indexOf("\"Road Trip\"") in 0 until screen.indexOf("\"Morning Mix\""))

        host.click("homeTab")
        host.clickNear("Paper Boats", "more")
        host.click(host.app.getString(R.string.add_song_to_playlist))
        host.settle(1000)
        // The playlist picker hides the bottom bar, and back shows it again.
        assertEquals(host.dump(), View.GONE, host.activity!!.findViewById<View>(R.id.bottomBar)?.visibility)
        host.click("Road Trip")
        host.settle(1000)
        assertEquals(host.app.getString(R.string.song_added_successfully), host.toast())
        host.back()
        assertEquals(View.VISIBLE, host.activity!!.findViewById<View>(R.id.bottomBar)?.visibility)

        host.click("downloadTab")
        host.click("Road Trip")
        host.settle(1000)
        screen = host.dump()
        assertTrue(screen, screen.contains("\"Paper Boats\""))
        // The new playlist's id is read from the user's playlists answer by matching its title and
        // private type, and that playlist must hold the song.
        val id = Regex("\"id\":(\\d+),\"title\":\"Road Trip\",\"type\":\"private\"").find(host.api("user/playlists"))!!.groupValues[1]
        assertTrue(host.api("playlist?id=$id").contains("\"title\":\"Paper Boats\""))
    }

    @Test
    fun aGatewayErrorWhileAddingASongShowsAFailure() {
        host.logIn()
        host.click("homeTab")
        host.clickNear("Paper Boats", "more")
        host.click(host.app.getString(R.string.add_song_to_playlist))
        host.settle(1000)
        // The failure is armed after the picker has loaded, so only the add request answers 502.
        host.server.failNext("/playlist/songs", 502, "Bad Gateway")
        assertTrue(host.click("Late Night"))
        host.settle(1000)
        assertEquals(host.app.getString(R.string.failed), host.toast())
    }

    @Test
    fun aFailedPageLeavesOnlyTheLocalCopyForTheNextView() {
        host.logIn()
        host.click("Playlist")
        host.settle(1000)
        host.click("My Favourites")   // a private playlist: opening it stores its local copy
        host.settle(1000)
        host.back()
        // a change of the user data builds the list's view again, which asks for the next page
        val rebuild = { LocalBroadcastManager.getInstance(host.app).sendBroadcast(Intent("BROADCAST_USER_DATA_CHANGE")); host.settle(1000) }
        host.network.cut()
        rebuild()   // the page fails: the list falls back on the local copy
        host.network.restore()
        rebuild()
        val list = host.dump(host.shown("playlist"))
        // "My Favourites" must appear once, so the local copy used after the failed page is not
        // listed again beside the server's page.
        assertEquals(list, 1, Regex("\"My Favourites\"").findAll(list).count())
    }
}

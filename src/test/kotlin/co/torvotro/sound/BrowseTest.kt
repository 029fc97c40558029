/*
 * Checks the Browse tab: opening a playlist card, paging the full album list and coming back from
 * it, and retrying after failed album requests. The screen is 360 by 1600 dp, so more of each list
 * is laid out at once. Each test reaches the tab by its id and asserts on the text dump.
 */
package co.torvotro.sound

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the song rows set PrecomputedText, which needs real text measuring
class BrowseTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun aPlaylistCardOpensThePlaylistPage() {
        host.launch().settle(3000)
        host.click("browseTab")
        host.settle(1000)
        host.clickNear("Late Night", "cardView")
        host.settle(1500)
        val screen = host.dump()
        assertTrue(screen, screen.contains("\"Rust Belt\"") && screen.contains("\"Last Train\""))
    }

    @Test
    fun moreAlbumsPagesAtTheEndOfTheListAndBackReturnsToIt() {
        host.launch().settle(3000)
        host.click("browseTab")
        host.settle(1000)
        host.click("more_albums")
        host.settle(1500)
        var screen = host.dump()
        // 12 albums, 10 a page, newest first
        assertTrue(screen, screen.contains("\"Garage Tapes 6\"") && !screen.contains("\"Garage Tapes 7\""))
        (host.shown("recycler") as RecyclerView).smoothScrollBy(0, 400)
        host.settle(1500)
        screen = host.dump()
        assertTrue(screen, screen.contains("\"Garage Tapes 7\"") && screen.contains("\"Garage Tapes 8\""))

        host.click("Garage Tapes 8")
        host.settle(1000)
        assertNotNull(host.dump(), host.shown("coordinatorLayout")) // the album page
        // host.back pops the album page only, and the clicked row must still be shown in the paged
        // list.
        host.back()
        assertTrue(host.dump(), host.dump().contains("#albumTitle \"Garage Tapes 8\"")) // back on the paged list
        host.shown("back")!!.performClick() // the header's back arrow
        host.settle(500)
        // The Browse tab is back when its more_albums button is shown again.
        assertNotNull(host.dump(), host.shown("more_albums"))
    }

    @Test
    fun failedAlbumAnswersOfferRetryAndTheRetryListsEachRowOnce() {
        host.launch().settle(3000)
        // Only the next "/albums" call fails, so the tab's genres and playlists load while its
        // albums do not.
        host.server.failNext("/albums", 502, "Bad Gateway")
        host.click("browseTab")
        host.settle(1000)
        assertNotNull(host.dump(), host.shown("retryBut"))
        host.clickShown("retryBut")
        host.settle(1500)
        var screen = host.dump()
        assertNull(screen, host.shown("loadingBackground"))
        // genres and playlists had come the first time: the retry does not add them again
        assertEquals(screen, 1, Regex("\"Rock\"").findAll(screen).count())
        // Two playlists is the count of one load, so the retry did not add the playlists a second
        // time.
        assertEquals(2, (host.shown("playlist") as RecyclerView).adapter!!.itemCount)

        // The same failure is armed before more_albums, so the paged list's first page fails, and
        // its retry must still show "Garage Tapes 6".
        host.server.failNext("/albums", 502, "Bad Gateway")
        host.click("more_albums")
        host.settle(1500)
        assertNotNull(host.dump(), host.shown("retryBut"))
        host.clickShown("retryBut")
        host.settle(1500)
        screen = host.dump()
        assertTrue(screen, screen.contains("\"Garage Tapes 6\"") && host.shown("loadingBackground") == null)
    }
}

/*
 * Drives the app through an AppHost to check the artist and user pages, their retry after a failed
 * answer, and the carousel timers of the sections adapter. Each test launches, settles, clicks
 * views named by id or shown text, and asserts on the text dump, where shown texts appear in
 * double quotes. The host is closed after every test, so each test begins with its own launch.
 */
package co.torvotro.sound

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import co.torvotro.sound.Adapters.SectionsAdapter
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Home.Section
import co.torvotro.sound.Player.PlayerManager
import co.torvotro.sound.RealmDataBase.RealmUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtistPageTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun theAlbumArtistAndThePlaylistOwnerOpenTheirPages() {
        // Three seconds gives the start-up screens time to pass and the home feed time to load
        // before any view is looked up.
        host.launch().settle(3000)
        host.click("Northern Lights")
        host.settle(1000)
        // clickNear taps the avatar that goes with the album artist's name, not the name text
        // itself, and this leads to the artist page.
        host.clickNear("Nora Vale", "avatar")
        host.settle(1000)
        var screen = host.dump()
        // Quoted matches such as "\"Nora Vale\"" need a whole shown text, so a longer title that
        // contains the name does not count.
        assertTrue(screen, screen.contains("\"Popular songs\"") && screen.contains("\"Paper Boats\"") && screen.contains("\"Nora Vale\""))
        host.clickNear("Nora Vale", "moreBut")
        // clickForIntent yields the Intent the Share choice sends, or null; its text must end in
        // "/artist/1", the link for artist id 1.
        val shared = host.clickForIntent("Share")
        assertTrue(shared?.getStringExtra(Intent.EXTRA_TEXT), shared?.getStringExtra(Intent.EXTRA_TEXT)?.endsWith("/artist/1") == true)

        host.click("browseTab")
        host.clickNear("Morning Mix", "cardView")
        host.settle(1000)
        host.clickNear("Demo Listener", "avatar")
        host.settle(1000)
        screen = host.dump()
        // No "N/A" may be shown, so every field of the playlist owner's page must be filled from
        // the server's answer.
        assertTrue(screen, screen.contains("\"Demo Listener\"") && screen.contains("\"Late Night\"") && !screen.contains("N/A"))
    }

    @Test
    fun aRecycledSectionRowShowsItsListAndLeavingEndsEveryCarouselTimer() {
        host.launch().settle(3000)
        // The block gets a function that counts the carousel timers running when it is called, so
        // counts can be read between the adapter calls.
        host.countTimers { timers -> // carousel timers running
            val items = arrayListOf(Data(id = 1, title = "One", type = "album"), Data(id = 2, title = "Two", type = "album"), Data(id = 3, title = "Three", type = "album"))
            val sections = SectionsAdapter(host.activity!!, RealmUtils.getRealmUtilsInstance(), PlayerManager.getInstance())
            // The three sections share the same three album items, and only the section type
            // differs: "featured_card", "ad_card" and "album_card".
            sections.addSection(arrayListOf(Section("Featured", "featured_card", items), Section("Ads", "ad_card", items), Section("Albums", "album_card", items)))
            val first = sections.onCreateViewHolder(FrameLayout(host.activity!!), 0)
            val second = sections.onCreateViewHolder(FrameLayout(host.activity!!), 0)
            sections.onBindViewHolder(first, 0)
            sections.onBindViewHolder(first, 0)
            sections.onBindViewHolder(second, 1)
            // The holder bound twice to the featured row keeps one timer, not two, and the second
            // holder on the ads row adds one, so 1 + 1 = 2.
            assertEquals(2, timers())

            sections.onBindViewHolder(first, 2)
            // The first holder, recycled from the featured row into the album row, must show its
            // list view.
            assertEquals(View.VISIBLE, first.itemView.findViewById<View>(R.id.list)!!.visibility)
            sections.stopAutoScrolling() // the artist page's view goes
            // Zero here means stopAutoScrolling stops every timer the adapter started, not only
            // the last one.
            assertEquals(0, timers())
        }
    }

    @Test
    fun aUserPageAnswerWithAnErrorStatusOffersRetry() {
        host.launch().settle(3000)
        host.click("browseTab")
        host.clickNear("Morning Mix", "cardView")
        host.settle(1000)
        // Only the next "/user" request answers 502, so the page fails once and the retry gets the
        // normal answer.
        host.server.failNext("/user", 502, "Bad Gateway")
        host.clickNear("Demo Listener", "avatar")
        host.settle(1000)
        assertNotNull(host.dump(), host.shown("retryBut"))
        host.clickShown("retryBut")
        host.settle(1500)
        val screen = host.dump()
        // After the retry the owner's playlist is shown and the loading background is gone.
        assertTrue(screen, screen.contains("\"Late Night\"") && host.shown("loadingBackground") == null)
    }
}

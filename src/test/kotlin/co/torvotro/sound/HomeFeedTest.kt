/*
 * Checks the home feed: sections shown in the server's order, an error answer showing the server's
 * text with a retry, and how recycled section rows and featured cards rebind. The screen is 360 by
 * 1600 dp, so more of the feed is laid out at once. The adapter tests build adapters on the
 * launched activity and bind holders by hand, as a RecyclerView does when it reuses rows.
 */
package co.torvotro.sound

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import co.torvotro.sound.Adapters.FeaturedCardAdapter
import co.torvotro.sound.Adapters.SectionsAdapter2
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Home.Section
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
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
        // indexOf gives -1 for a missing text, so every text must be found and the positions must
        // rise strictly, which checks both presence and order.
        assertTrue(screen, shown.all { it >= 0 } && shown.zipWithNext().all { (a, b) -> a < b })
    }

    @Test
    fun anErrorAnswerShowsTheServersTextAndRetryLoadsTheFeed() {
        // Hawk is started on the app before launch, so the flag can be stored ahead of the splash.
        Hawk.init(host.app).build()
        Hawk.put("IS_SOUNDBOX", true) // a later start: the splash opens the main screen without the status check
        // the API calls go to a path the server does not serve (its 404 {"errors":["Not found"]}); the connection probe still answers
        System.setProperty("sound.server", host.server.url + "/gone")
        host.launch().settle(3000)
        assertTrue(host.dump(), host.view("Not found") != null && host.view("retryBut") != null)

        // The retry runs against the real server again, so it must load "New releases" and take
        // the retry button away.
        System.setProperty("sound.server", host.server.url)
        host.click("retryBut")
        host.settle(2000)
        assertTrue(host.dump(), host.dump().contains("\"New releases\""))
        assertNull(host.view("retryBut"))
    }

    @Test
    fun aSectionRowBoundAgainEndsItsCarouselTimerAndShowsTheNewSection() {
        host.launch().settle(3000)
        host.countTimers { timers -> // carousel timers running
            val albums = arrayListOf(Data(id = 1, title = "One", type = "album"), Data(id = 2, title = "Two", type = "album"), Data(id = 3, title = "Three", type = "album"))
            val section = SectionsAdapter2(host.activity!!)
            // The ConcatAdapter is only checked for its item count, which must stay 1 after the
            // section is replaced.
            val joined = ConcatAdapter(section) // as the home screen joins its sections
            section.addItems(Section("Featured", "featured_card", albums))
            val row = section.onCreateViewHolder(FrameLayout(host.activity!!), 0)
            section.onBindViewHolder(row, 0)
            section.onBindViewHolder(row, 0)
            // Binding the same row twice to the featured section leaves one timer running, not
            // two.
            assertEquals(1, timers())

            section.addItems(Section("New releases", "album_card", albums))
            assertEquals(1, joined.itemCount)
            section.onBindViewHolder(row, 0)
            // Rebinding the row after the section turned into album cards ends its carousel timer
            // (1 to 0) and shows the list view.
            assertEquals(0, timers())
            assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.list)!!.visibility)
        }
    }

    @Test
    fun aRecycledFeaturedCardShowsTheTagOfItsNewItem() {
        host.launch().settle(3000)
        // The click handler does nothing, since only binding is tested.
        val cards = FeaturedCardAdapter(host.activity!!) {}
        cards.addItems(arrayListOf(Data(id = 1, title = "Radio", type = "radio"), Data(id = 2, title = "Mix", type = "playlist"), Data(id = 3, title = "One", type = "album")))
        val card = cards.onCreateViewHolder(FrameLayout(host.activity!!), 0)
        val tag = card.itemView.findViewById<View>(R.id.tag)!!
        cards.onBindViewHolder(card, 0) // no tag
        cards.onBindViewHolder(card, 1)
        // The card first bound to the radio item, which has no tag, must show the tag again for
        // the playlist item.
        assertEquals(View.VISIBLE, tag.visibility)
        cards.onBindViewHolder(card, 2)
        // Rebinding to the album item paints the tag background with the album placeholder color,
        // so the tag follows the new item's type.
        assertEquals(ContextCompat.getColor(host.app, R.color.album_place_holder_color), (tag.background as GradientDrawable).color?.defaultColor)
    }
}

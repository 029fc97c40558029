/*
 * Checks MainActivity: the forced update dialog, album deep links, the back button sequence, and
 * links that name no page. mainIntent builds explicit intents for MainActivity. Tests call launch
 * more than once, so links arrive both when the app starts and while it is already open.
 */
package co.torvotro.sound

import android.content.Intent
import android.net.Uri
import co.torvotro.sound.Activities.MainActivity
import co.torvotro.sound.Fragments.AlbumPlayListFragment
import co.torvotro.sound.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * The cast fails if a different activity is in front.
     */
    private val main get() = host.activity as MainActivity

    /**
     * With no link the intent carries no data, as for the "OpenSlider" action.
     */
    private fun mainIntent(action: String, link: String? = null) =
        Intent(action, link?.let(Uri::parse)).setClass(host.app, MainActivity::class.java)

    @Test
    fun forcedUpdateDialogStaysAndOpensTheDownload() {
        host.server.offerUpdate("9.0.0", force = true)
        host.launch().settle(3000)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(host.dump(), dialog?.isShowing == true && host.dump().contains("\"New version available\""))
        dialog.onBackPressed()
        // Back does not close a forced update dialog.
        assertTrue(dialog.isShowing)
        // Update sends an intent with the download link, and the dialog stays open afterwards.
        assertEquals("https://media.example/download/soundbox.apk", host.clickForIntent("Update")?.dataString)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun deepLinksOpenTheAlbumAtStartAndWhileOpen() {
        host.launch(mainIntent(Intent.ACTION_VIEW, "http://media.example/album/1")).settle(2000)
        assertTrue(host.dump(), host.dump().contains("\"Cold Harbour\""))
        host.back()
        host.launch(mainIntent(Intent.ACTION_VIEW, "http://media.example/album/4")).settle(2000)
        assertTrue(host.dump(), host.dump().contains("\"Last Train\""))
        // The second link, to album 4, replaces album 1's page, and the top visible fragment must
        // be the album page.
        assertTrue(main.supportFragmentManager.fragments.last { it.isVisible } is AlbumPlayListFragment)
    }

    @Test
    fun backClosesThePanelThenPopsThenGoesHomeThenExitsOnTheSecondPress() {
        host.launch().settle(3000)
        host.launch(mainIntent("OpenSlider")).settle(1000)
        // "OpenSlider" expands the sliding panel; the drawn frames let its slide animation finish
        // before the state is read.
        host.frames(1000)
        assertEquals(PanelState.EXPANDED, main.binding.slidingLayout.panelState)
        // The first back only collapses the panel.
        host.back().frames(1000)
        assertEquals(PanelState.COLLAPSED, main.binding.slidingLayout.panelState)

        host.click("Northern Lights")
        host.settle(1500)
        assertTrue(host.dump(), host.dump().contains("\"Cold Harbour\""))
        host.back()
        // The next back pops the album page.
        assertFalse(host.dump().contains("\"Cold Harbour\""))
        host.click("Northern Lights")
        host.click("homeTab")   // reselecting the tab clears its stack
        assertFalse(host.dump().contains("\"Cold Harbour\""))

        host.click("browseTab")
        host.back()
        // Back on another tab returns to the home tab instead of leaving the app.
        assertEquals(R.id.homeTab, main.binding.bottomBar.currentTabId)
        host.back()
        assertEquals("Press back again to exit", host.toast())
        val activity = main
        // The activity is kept in a val, so the same instance is checked after the second back
        // finishes it.
        assertFalse(activity.isFinishing)
        host.back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linksWithoutAPageOpenTheAppAsItIs() {
        // An "album" link without an id and a bare host link must leave MainActivity running, and
        // the full link after them must still open album 4.
        host.launch(mainIntent(Intent.ACTION_VIEW, "http://media.example/album")).settle(2000)
        assertEquals(MainActivity::class.java, host.activity?.javaClass)
        host.launch(mainIntent(Intent.ACTION_VIEW, "http://media.example")).settle(1000)
        host.launch(mainIntent(Intent.ACTION_VIEW, "http://media.example/album/4")).settle(2000)
        assertTrue(host.dump(), host.dump().contains("\"Last Train\""))
    }
}

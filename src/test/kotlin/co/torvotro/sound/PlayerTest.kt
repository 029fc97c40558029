/*
 * Robolectric tests that start playback from the main activity's player panel and then check it
 * through the app's shared static state: SongInfo.songTitle, PlayerStatus.playerStatus and
 * duration, and PlayerManagerTools.currentPlayListIndex. Each test begins with play(), which
 * launches the app, taps a feed title and waits in real time until that title is playing with a
 * position above zero. Only then do the next, previous, repeat, queue, media-session, lyrics,
 * download, rotation or seek steps follow. Because those statics outlive a single test, reset()
 * clears earlier playback before each one. state() sums them up as the message of many assertions,
 * so a failure shows where playback stood.
 */
package co.torvotro.sound

import android.app.Notification
import android.app.NotificationManager
import android.media.session.MediaController
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.torvotro.sound.Activities.MainActivity
import co.torvotro.sound.Activities.SongsQueueActivity
import co.torvotro.sound.Player.Buss.RxJavaBuss
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools
import co.torvotro.sound.Player.PlayerUtilities.PlayerStatus
import co.torvotro.sound.Player.PlayerUtilities.SeekTo
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.Utilities.Tools
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Playback, the queue screen and synced lyrics, from a tap on a home-feed song ("Trending songs": Paper Boats,
 * Copper Wire, Blue Hour, Aurora, Rust Belt): a tall screen shows the whole feed. The host plays the device's audio
 * output and routes media-session commands (AppHost's shadows).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp", shadows = [AppHost.AudioOutput::class, AppHost.MediaSessions::class, AppHost.MediaControls::class])
class PlayerTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own host, and
     * close() after each test ends it.
     */
    private val host = AppHost()

    @Before
    fun reset() {
        // Playback state is held outside the host, so it is wiped here; otherwise a song left
        // playing by the previous test would already satisfy the waits in play().
        host.forgetEarlierPlayback()
        // Set before every test so each one starts from the same connection flag, not the value a
        // previous test left behind.
        Tools.isConnected = false
    }

    @After
    fun close() = host.close()

    /**
     * Null whenever the current screen is not MainActivity, for example while the queue screen is
     * open.
     */
    private val panel get() = (host.activity as? MainActivity)?.binding
    /**
     * Gives -1 when there is no panel or bar, so checks such as position() > 0 fail and are
     * retried instead of throwing.
     */
    private fun position() = panel?.progress?.progress ?: -1
    private fun state() = "${SongInfo.songTitle} playing=${PlayerStatus.playerStatus} ${PlayerStatus.duration} ms at ${position()} ms, toast ${host.toast()}"

    /** Taps [title] in the home feed and waits until the panel shows it playing with a moving position. */
    private fun play(title: String) {
        // Lets the start screens and the home feed load before the title is looked up.
        host.launch().settle(3000)
        assertTrue(state(), host.click(title))
        // The position ticks come from a real-time timer: app time keeps to real time so that the song is not over first
        assertTrue(state(), host.settleInRealTimeUntil(20000) { PlayerStatus.playerStatus && panel?.songTitleTop?.text.toString() == title && position() > 0 })
    }

    @Test
    fun playThenNext() {
        play("Copper Wire")
        assertEquals("The Tin Lanterns", panel?.artistNameTop?.text.toString())
        // The 9 s length of Copper Wire is shown as minutes and seconds, so 9000 ms reads 00:09.
        assertEquals("00:09", panel?.duration?.text.toString())
        assertTrue(host.click("next"))
        // Blue Hour is the song after Copper Wire in the feed order, and its 10 s length shows as
        // 00:10.
        assertTrue(state(), host.settleUntil { panel?.songTitleTop?.text.toString() == "Blue Hour" && panel?.duration?.text.toString() == "00:10" && position() > 0 })
        // The feed order gives the indexes Paper Boats 0, Copper Wire 1, Blue Hour 2, Aurora 3,
        // Rust Belt 4, so next from 1 lands on 2.
        assertEquals(2, PlayerManagerTools.currentPlayListIndex)
    }

    @Test
    fun queueTapPlaysThatRow() {
        play("Copper Wire")
        assertTrue(host.click("playerPlaylist"))
        assertEquals(SongsQueueActivity::class.java, host.activity?.javaClass)
        val queue = host.dump()
        // Matching the quoted text requires the whole label, so a row title is not found just
        // because a longer text contains it.
        listOf("Paper Boats", "Copper Wire", "Blue Hour", "Aurora", "Rust Belt").forEach { assertTrue(queue, queue.contains("\"$it\"")) }
        assertTrue(host.click("Rust Belt"))
        // Rust Belt lasts 7 s, so a duration of 7000 ms proves the tapped row was loaded, and not
        // just its title copied.
        assertTrue(state(), host.settleUntil { SongInfo.songTitle == "Rust Belt" && PlayerStatus.duration == 7000L })
        assertEquals(4, PlayerManagerTools.currentPlayListIndex)
    }

    @Test
    fun previousRestartsTheSongAfterFiveSeconds() {
        play("Blue Hour")
        // Previous is expected to restart the song only once it is past 5 s, so the test first
        // waits for the position to reach 5000 ms.
        assertTrue(state(), host.settleInRealTimeUntil { position() >= 5000 })
        assertTrue(host.click("previous"))
        // A position between 1 and 2999 ms shortly after 5000 ms can only come from a restart.
        // Title and index 2 staying the same show it did not step back to Copper Wire at index 1.
        assertTrue(state(), host.settleInRealTimeUntil { position() in 1..2999 })
        assertEquals("Blue Hour", SongInfo.songTitle)
        assertEquals(2, PlayerManagerTools.currentPlayListIndex)
    }

    @Test
    fun repeatPlaysTheSongAgain() {
        play("Paper Boats")
        assertTrue(host.click("repeat"))
        // The song must first play well into its length, so that a later small position cannot
        // simply be the first run.
        assertTrue(state(), host.settleInRealTimeUntil { position() >= 5000 })
        // Falling back below 3000 ms after passing 5000 ms means the same song began again. Index
        // 0 shows the queue did not move on.
        assertTrue(state(), host.settleInRealTimeUntil { position() in 1..2999 })
        assertEquals("Paper Boats", SongInfo.songTitle)
        assertEquals(0, PlayerManagerTools.currentPlayListIndex)
    }

    @Test
    fun mediaSessionSkipPlaysTheNextSong() {
        play("Copper Wire")
        // Reads the notification the player posted under id 9. Its extras carry the media session
        // token that the controller below is built from.
        val notification = shadowOf(host.app.getSystemService(NotificationManager::class.java)).getNotification(9)
        // Skipping through the session's transport controls goes through the media-session route,
        // not the panel's next button.
        MediaController(host.app, notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION)!!).transportControls.skipToNext()
        // well before Copper Wire (9 s) would end by itself
        assertTrue(state(), host.settleInRealTimeUntil(5000) { SongInfo.songTitle == "Blue Hour" && PlayerStatus.duration == 10000L && position() > 0 })
        assertEquals(2, PlayerManagerTools.currentPlayListIndex)
    }

    @Test
    fun syncedLyricsFollowThePosition() {
        play("Blue Hour")
        assertTrue(host.click("options"))
        assertTrue(host.click("Show lyrics"))
        // A lyrics line counts as current when its text colour equals the accent colour.
        val accent = ContextCompat.getColor(host.app, R.color.colorAccent)
        fun lit(line: String) = (host.view(line) as? TextView)?.currentTextColor == accent
        // The first line must light up and the position must be at least 3 s by then, so the
        // highlight follows playback time, not load time.
        assertTrue(state(), host.settleInRealTimeUntil { lit("And the trumpets start to play") })
        assertTrue(state(), position() >= 3000)
        // The second line lighting while the first goes dark, at 6 s or later, shows the highlight
        // moves along instead of stacking up.
        assertTrue(state(), host.settleInRealTimeUntil { lit("I walk the avenue") && !lit("And the trumpets start to play") })
        assertTrue(state(), position() >= 6000)
    }

    @Test
    fun queueShowsTheDownloadArrowOnlyOnStoredSongs() {
        play("Copper Wire")
        // Opens the row menu next to Paper Boats in the feed and downloads that song, so exactly
        // one song in the queue is stored on the device.
        assertTrue(host.clickNear("Paper Boats", "more"))
        assertTrue(host.click("Download"))
        // Waits until the database lookup returns a row and the downloader flag is cleared, so the
        // song is stored before the queue is drawn.
        assertTrue(host.settleUntil { co.torvotro.sound.RealmDataBase.RealmUtils.getRealmUtilsInstance().checkSongInDatabase(3) != null && !Tools.isDownloaderRunning })
        assertTrue(host.click("playerPlaylist"))
        // each tap redraws the rows of the old and the new song, which takes row views other rows showed
        for (title in listOf("Paper Boats", "Rust Belt", "Aurora", "Blue Hour", "Copper Wire")) {
            assertTrue(host.click(title))
            assertTrue(state(), host.settleUntil { SongInfo.songTitle == title })
            // Gives the list time to redraw after the song change before its rows are read.
            host.settle(1000)
            val rows = host.shown("songsQueueRecyclerView") as androidx.recyclerview.widget.RecyclerView
            // Only the rows attached to the RecyclerView are inspected, and the titles whose
            // download arrow is visible are collected.
            val arrows = (0 until rows.childCount).map { rows.getChildAt(it) }
                .filter { it.findViewById<android.view.View>(R.id.downloadArrow)!!.visibility == android.view.View.VISIBLE }
                .map { it.findViewById<TextView>(R.id.song_title)!!.text.toString() }
            // The tapped title is the message, so a failure names the tap after which a wrong row
            // showed the arrow.
            assertEquals(title, listOf("Paper Boats"), arrows)
        }
    }

    @Test
    fun rotationKeepsThePlaybackGoing() {
        play("Copper Wire")
        // While the activity is recreated, a call to System.exit throws a SecurityException that
        // fails the test instead of ending the test JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("the app ended its process")
            // Every other permission check is let through, so only exiting is blocked.
            override fun checkPermission(perm: java.security.Permission) {}
        })
        try {
            host.activity!!.recreate()
            host.settle()
        } finally {
            // The security manager is removed in finally, so later tests run without it even if
            // recreate throws.
            System.setSecurityManager(null)
        }
        // The position right after recreation is the baseline. The playing flag and a larger
        // position within 5 s show that playback went on.
        val at = position()
        assertTrue(state(), host.settleInRealTimeUntil(5000) { PlayerStatus.playerStatus && position() > at })
    }

    @Test
    fun textLyricsWithoutASyncFlagAreShown() {
        play("Copper Wire")
        // Queues this 200 answer for the next /song/lyrics call. It has no sync flag and two lines
        // separated by CRLF.
        host.server.failNext("/song/lyrics", 200, """{"lyrics":{"id":5,"sync":null,"lyricsText":"First plain line\r\nSecond plain line"}}""")
        assertTrue(host.click("options"))
        assertTrue(host.click("Show lyrics"))
        host.settle(1000)
        // The second line appearing as its own quoted text shows that plain lyrics are split into
        // lines and displayed.
        assertTrue(host.dump(), host.dump().contains("\"Second plain line\""))
    }

    @Test
    fun dragStartAfterPauseAndResumeStopsTheProgressTicks() {
        play("Copper Wire")
        assertTrue(host.click("play_pause_top"))
        // The first tap pauses and the second resumes. Each is awaited, so the seek below starts
        // from a resumed player.
        assertTrue(state(), host.settleUntil { !PlayerStatus.playerStatus })
        assertTrue(host.click("play_pause_top"))
        assertTrue(state(), host.settleInRealTimeUntil { PlayerStatus.playerStatus && position() > 0 })
        // what the bar's onStartTrackingTouch publishes
        SeekTo.seeking = true
        RxJavaBuss.publishseekToPosition(SeekTo)
        var ticks = 0
        // Every progress event published during the wait adds one to ticks.
        val counting = RxJavaBuss.subscribeToProgerss { ticks++ }
        // Zeroed after subscribing, so only events that arrive during the wait below are counted.
        ticks = 0
        // The condition is never true, so this only lets 2.5 s of real time pass.
        host.settleInRealTimeUntil(2500) { false }
        counting.dispose()
        // With seeking set after a pause and resume, no progress ticks may arrive in that time.
        assertEquals(state(), 0, ticks)
    }

    @Test
    fun theNextSongReplacesTheLastInThePlayer() {
        play("Copper Wire")
        assertTrue(host.click("next"))
        assertTrue(state(), host.settleUntil { SongInfo.songTitle == "Blue Hour" && position() > 0 })
        // Reads the host's private service map by reflection. single() fails the test unless
        // exactly one service was started.
        val services = AppHost::class.java.getDeclaredField("services").apply { isAccessible = true }.get(host) as Map<*, *>
        val service = (services.values.single() as org.robolectric.android.controller.ServiceController<*>).get()
        // Reaches the service's private ExoPlayer to inspect its timeline directly.
        val player = service.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(service) as com.google.android.exoplayer2.Player
        // the song and the placeholder after it
        assertEquals(2, player.currentTimeline.windowCount)
    }
}

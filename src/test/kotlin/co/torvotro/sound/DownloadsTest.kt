/*
 * Exercises song and album downloads into Realm and files, the offline library on the Downloads
 * tab, offline play and shuffle, removal, and the download queue across network drops. Shared
 * state in Tools and SongInfo is set back before every test because the host does not own it. Any
 * TestScheduler installed for RxJava's io scheduler is taken out after the test. Tests wait with
 * settleUntil on database rows and Tools.isDownloaderRunning rather than on fixed times.
 */
package co.torvotro.sound

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.ArtistModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.DownloadingQueueModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.LyricsModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.Tools
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the offline album's song rows set PrecomputedText
@Config(shadows = [AppHost.AudioOutput::class, AppHost.MediaSessions::class, AppHost.MediaControls::class])
class DownloadsTest {
    private val host = AppHost()
    /**
     * The app's RealmUtils instance; checkSongInDatabase(id) returns the stored song row or null,
     * and the tests use it to see which downloads finished.
     */
    private val realmUtils = RealmUtils.getRealmUtilsInstance()

    @Before
    fun reset() {
        // Queue ids, the queue index, the running flag, the connection flag and the current song
        // id are reset, so a value left by an earlier test cannot change how the next download or
        // playback starts.
        host.forgetEarlierPlayback()
        Tools.songsListIds.clear()
        Tools.downlandSongIndex = 0
        Tools.isDownloaderRunning = false
        Tools.isConnected = false
        SongInfo.songId = 0
    }

    @After
    fun close() {
        // A null handler gives RxJava its own io scheduler back after the two tests that replace
        // it with a TestScheduler.
        RxJavaPlugins.setIoSchedulerHandler(null)
        host.close()
    }

    /** "Paper Boats" (song 3, album "Paper Boats", artist "Nora Vale") from the home feed's song menu. */
    /** Downloads the album Northern Lights (Aurora, Cold Harbour) with its button and opens the Downloads tab. */
    private fun downloadNorthernLightsAndOpenDownloads() {
        host.launch().settle(3000)
        host.click("Northern Lights")
        host.settle(1000)
        assertTrue(host.click("downloadBut"))
        // The Downloads tab is opened only after rows exist for both album songs (ids 1 and 2) and
        // the downloader has stopped.
        assertTrue(host.settleUntil { realmUtils.checkSongInDatabase(1) != null && realmUtils.checkSongInDatabase(2) != null && !Tools.isDownloaderRunning })
        host.click("downloadTab")
    }

    private fun downloadPaperBoats() {
        host.launch().settle(3000)
        val feed = host.shown("recycler") as RecyclerView
        // The feed is scrolled 300 pixels at a time, at most ten times (3000 pixels), until "Paper
        // Boats" is laid out and clickNear can find it.
        repeat(10) { if (host.view("Paper Boats") == null) feed.scrollBy(0, 300).also { host.settle(100) } }
        assertTrue(host.clickNear("Paper Boats", "more"))
        assertTrue(host.click("Download"))
        // A row for song 3 together with a stopped downloader marks the download as finished.
        assertTrue(host.settleUntil { realmUtils.checkSongInDatabase(3) != null && !Tools.isDownloaderRunning })
    }

    /**
     * Dumps only the offline list, so a title shown elsewhere, such as in the player, cannot
     * satisfy the assertions.
     */
    private fun offlineList() = host.dump(host.shown("offlineList"))

    /** A tab of the Downloads screen: the TabLayout's tab view holds the title; the pager slides in drawn frames. */
    private fun tab(title: String) {
        (host.view(title)!!.parent as View).performClick()
        host.frames(600)
    }

    @Test
    fun aDownloadedSongIsInTheOfflineLibrary() {
        downloadPaperBoats()
        // The stored path must name a file with content, so the song's bytes were written and not
        // only its row.
        assertTrue(File(realmUtils.checkSongInDatabase(3)!!.path!!).length() > 0)
        val realm = Realm.getDefaultInstance()
        assertNotNull(realm.where(LyricsModel::class.java).equalTo("songId", 3).findFirst())
        // The download also stores the song's lyrics row and leaves the queue table empty.
        assertEquals(0, realm.where(DownloadingQueueModel::class.java).findAll().size)
        host.click("downloadTab")
        assertTrue(offlineList(), offlineList().contains("\"Paper Boats\""))
        tab("Albums")
        var row = host.shown("albumTitle")
        // Climbs from the album title to the nearest view with a click listener, which is the
        // title itself or a row around it.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        host.frames(600)
        val album = host.dump(host.shown("recycler"))
        assertTrue(album, album.contains("\"Songs\"") && album.contains("\"Paper Boats\""))
    }

    @Test
    fun downloadedSongsPlayAndShuffleOffline() {
        downloadNorthernLightsAndOpenDownloads()
        for (title in listOf("Cold Harbour", "Aurora")) {
            assertTrue(host.click(title))
            // Each tap is checked by waiting until SongInfo reports that title, so both downloaded
            // songs start playing.
            assertTrue(title, host.settleUntil { SongInfo.songTitle == title })
        }
        assertTrue(host.click("shuffleBut"))
        assertEquals(2, PlayerManagerTools.currentPlayListIdSDownload.size)
        // The shuffled download list holds both album songs, and playback moves to its first
        // entry.
        assertTrue(host.settleUntil { SongInfo.songId == PlayerManagerTools.currentPlayListIdSDownload[0].id })
        assertTrue(offlineList(), offlineList().contains("\"Aurora\"") && offlineList().contains("\"Cold Harbour\""))
    }

    @Test
    fun removingADownloadDeletesItsFileAndRows() {
        downloadPaperBoats()
        // The file is taken before the removal, because the song row that holds its path is
        // deleted.
        val file = File(realmUtils.checkSongInDatabase(3)!!.path!!)
        host.click("downloadTab")
        assertTrue(host.clickNear("Paper Boats", "more"))
        assertTrue(host.click("Remove from downloads"))
        assertTrue(host.click("Yes"))
        assertFalse(file.exists())
        assertNull(realmUtils.checkSongInDatabase(3))
        val realm = Realm.getDefaultInstance()
        assertEquals(0, realm.where(AlbumModel::class.java).findAll().size)
        // With its only song gone, the album row and the artist row are deleted as well.
        assertEquals(0, realm.where(ArtistModel::class.java).findAll().size)
        assertFalse(offlineList(), offlineList().contains("Paper Boats"))
    }

    @Test
    fun theQueueResumesWhenTheProbeIsBackOnline() {
        val probeClock = TestScheduler()
        // All RxJava io work runs on probeClock, so the connection probe moves only when the test
        // advances that clock.
        RxJavaPlugins.setIoSchedulerHandler { probeClock }
        host.launch().settle(3000)
        host.network.cut()
        probeClock.advanceTimeBy(5, TimeUnit.SECONDS)
        host.settle()
        // Tools.isConnected is true while the network is cut, matching the "No internet
        // connection" text; after the restore it turns false again.
        assertTrue(Tools.isConnected)
        assertEquals("No internet connection", (host.view("connectionText") as? TextView)?.text?.toString())
        // a download left in the queue when the connection dropped
        realmUtils.addToDownlandQueue(3)
        host.network.restore()
        probeClock.advanceTimeBy(5, TimeUnit.SECONDS)
        host.settle(2500)
        assertFalse(Tools.isConnected)
        // Song 3 was only queued, never tapped, so its download must start by itself once the
        // probe sees the network back.
        assertTrue(host.settleUntil { realmUtils.checkSongInDatabase(3) != null })
    }

    @Test
    fun tappingARowAgainWhileItsRemovalRunsKeepsTheAppUp() {
        downloadPaperBoats()
        host.click("downloadTab")
        // The row's container is found before the removal starts, so the same view can still be
        // tapped after its removal animation has begun.
        val row = generateSequence(host.view("Paper Boats")) { it.parent as? View }.first { it.id == R.id.container }
        assertTrue(host.clickNear("Paper Boats", "more"))
        assertTrue(host.click("Remove from downloads"))
        // "Yes" starts the row's removal animation; the row and its menu button are tapped before it ends
        host.view("Yes")!!.performClick()
        row.findViewById<View>(R.id.more)!!.performClick()
        row.performClick()
        host.settle(300)
        // The removal still completes: the row is gone from the database and from the list.
        assertNull(realmUtils.checkSongInDatabase(3))
        assertFalse(offlineList(), offlineList().contains("Paper Boats"))
    }

    @Test
    fun aSongRequestLostToANetworkDropLeavesLaterDownloadsFree() {
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() } // the probe stays quiet: the drop comes unannounced
        host.launch().settle(3000)
        val feed = host.shown("recycler") as RecyclerView
        repeat(10) { if (host.view("Paper Boats") == null) feed.scrollBy(0, 300).also { host.settle(100) } }
        host.network.cut()
        assertTrue(host.clickNear("Paper Boats", "more"))
        assertTrue(host.click("Download"))
        // With the network cut, the song request fails, and the test waits only for the downloader
        // to stop.
        assertTrue(host.settleUntil { !Tools.isDownloaderRunning })
        host.network.restore()
        assertTrue(host.clickNear("Paper Boats", "more"))
        assertTrue(host.click("Download"))
        // The same download after the restore must succeed, so the lost request did not leave the
        // downloader blocked.
        assertTrue(host.settleUntil { realmUtils.checkSongInDatabase(3) != null && !Tools.isDownloaderRunning })
    }

    @Test
    fun aSongStoredWhileADownloadPlaysKeepsTheQueueOnThatSong() {
        downloadNorthernLightsAndOpenDownloads()
        assertTrue(host.click("Aurora"))
        assertTrue(host.settleUntil { SongInfo.songTitle == "Aurora" })
        // a new download is stored: the list is newest first, so it goes on top
        val aurora = realmUtils.checkSongInDatabase(1)!!
        Realm.getDefaultInstance().apply {
            beginTransaction()
            // createdDate + 60 makes id 9 newer than Aurora, so it sorts above it.
            insertOrUpdate(SongModel(id = 9, title = "Fresh Song", artist = aurora.artist, album = aurora.album, createdDate = aurora.createdDate!! + 60))
            commitTransaction()
            close()
        }
        host.settle(300)
        assertEquals(3, PlayerManagerTools.currentPlayListIdSDownload.size)
        // The list grows from 2 to 3 entries with the new song on top, so the current index must
        // move with Aurora and still point at it.
        assertEquals("Aurora", PlayerManagerTools.currentPlayListIdSDownload[PlayerManagerTools.currentPlayListIndex].title)
    }
}

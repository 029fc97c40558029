/*
 * Robolectric tests of PublicActivity, the device-music player. The first adds two local tracks,
 * checks their order on screen, plays one, and steps back with previous. The second denies the
 * storage permission and checks that it is not asked again.
 */
package co.torvotro.sound

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import co.torvotro.sound.public_view.PublicActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublicPlayerTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    private fun label(id: String) = (host.view(id) as TextView).text.toString()

    @Test
    fun listsTheDeviceMusicAndPlaysATappedRow() {
        // 65000 ms is 1 min 5 s, which shows as 00:01:05 on the end label.
        host.addMusic("Zebra Song", "Alpha Song", durationMs = 65000)
        host.launch(Intent(host.app, PublicActivity::class.java))
        val screen = host.dump()
        // Alpha Song must be listed, and above Zebra Song, even though Zebra was added first.
        assertTrue(screen, screen.indexOf("\"Alpha Song.mp3\"") in 0 until screen.indexOf("\"Zebra Song.mp3\""))

        host.click("Zebra Song.mp3")
        assertEquals("Zebra Song.mp3", label("currentlyPlayingLbl"))
        assertEquals("00:01:05", label("endLabel"))
        host.settle(3000)
        // After 3 s of app time the progress label must have moved off zero.
        assertNotEquals("00:00:00", label("progressLabel"))

        host.click("previous")
        // Previous from Zebra Song plays Alpha Song, the row before it.
        assertEquals("Alpha Song.mp3", label("currentlyPlayingLbl"))
    }

    @Test
    fun storagePermissionRefusedForGoodIsNotAskedAgain() {
        shadowOf(host.app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        host.launch(Intent(host.app, PublicActivity::class.java))
        val screen = shadowOf(host.activity!!)
        val asked = screen.lastRequestedPermission
        // Answers the activity's own permission request with a denial, using its request code and
        // permissions.
        host.activity!!.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        host.settle()
        assertEquals("Permission is really required to get Songs", host.toast())
        // The same request object means no new permission request was made after the refusal.
        assertSame(asked, screen.lastRequestedPermission)
    }
}

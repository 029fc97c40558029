/*
 * A Robolectric test that, 3 s after launch, the app is on MainActivity showing the server's home
 * feed sections and albums.
 */
package co.torvotro.sound

import co.torvotro.sound.Activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun splashOpensTheHomeFeedFromTheServer() {
        host.launch().settle(3000)
        assertEquals(MainActivity::class.java, host.activity?.javaClass)
        val screen = host.dump()
        assertTrue(screen, screen.contains("\"New releases\""))
        assertTrue(screen, screen.contains("\"Northern Lights\""))
    }
}

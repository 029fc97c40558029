/*
 * A Robolectric test of the search tab. It sets the query text, presses search, and checks a match
 * for an album title and the empty-result message for an unknown query.
 */
package co.torvotro.sound

import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Sets the text and presses the search button directly, instead of typing key by key.
     */
    private fun search(query: String) {
        (host.shown("searchText") as EditText).setText(query)
        host.shown("search")!!.performClick()
        host.settle(1500)
    }

    @Test
    fun findsAnAlbumByTitleAndNothingForAMissingOne() {
        host.launch().settle(3000)
        host.click("searchTab")
        search("northern")
        var screen = host.dump()
        assertTrue(screen, screen.contains("\"Northern Lights\"") && screen.contains("\"Nora Vale\""))

        search("zzzz")
        screen = host.dump()
        // The no-results text must show and the earlier result must be gone, so old results are
        // not left on screen.
        assertTrue(screen, screen.contains("\"${host.app.getString(R.string.no_search_results)}\"") && !screen.contains("\"Northern Lights\""))
    }
}

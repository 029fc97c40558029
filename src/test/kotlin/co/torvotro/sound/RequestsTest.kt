/*
 * Robolectric tests of the requests tab, logging in through its add button. They cover sending a
 * request (empty title refused, failure toast then resend), listing a new account's first request,
 * and opening a request's answer from a row and from a push. They also check paging on after a
 * pull-to-refresh. Some setup goes straight to the test server over HTTP, bypassing the app.
 */
package co.torvotro.sound

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.torvotro.sound.Activities.AddRequestActivity
import co.torvotro.sound.Activities.MainActivity
import co.torvotro.sound.Utilities.Tools
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestsTest {
    private val host = AppHost()

    @Before
    fun reset() {
        // These static Tools fields persist between tests, so they are cleared so that no earlier
        // request or notification carries over.
        Tools.newRequest = null
        Tools.notificationID = null
        Tools.notificationView = null
    }

    @After
    fun close() = host.close()

    /** Opens the requests tab and logs in (demo by default) through its add button. */
    private fun logInFromRequestsTab(username: String = "demo", password: String = "demo1234") {
        // The add button on the requests tab is what brings up the login form here.
        host.launch().settle(3000)
        host.click("requestTab")
        host.click("addRequest")
        host.type("userName", username)
        host.type("userPassword", password)
        host.click("loginBut")
        host.settle(1500)
    }

    @Test
    fun addedRequestIsListedOnTop() {
        logInFromRequestsTab()
        host.click("addRequest")
        assertEquals(AddRequestActivity::class.java, host.activity?.javaClass)
        host.click("sendRequest")   // no title: the field bounces, nothing is sent
        assertEquals(AddRequestActivity::class.java, host.activity?.javaClass)
        host.type("requestTitle", "Live album of Nora Vale")
        host.click("sendRequest")
        host.settle(1500)
        assertEquals(MainActivity::class.java, host.activity?.javaClass)
        val screen = host.dump()
        val added = screen.indexOf("\"Live album of Nora Vale\"")
        // The new request must appear above the existing "More jazz please", so the newest is
        // listed first.
        assertTrue(screen, added >= 0 && added < screen.indexOf("\"More jazz please\""))
    }

    @Test
    fun firstRequestOfANewAccountIsListed() {
        // Creates the account directly on the server with a form-encoded POST, without going
        // through the app.
        val signUp = java.net.URL("${host.server.url}/api/v1/user/signup").openConnection() as java.net.HttpURLConnection
        signUp.doOutput = true
        signUp.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        signUp.outputStream.use { it.write("name=Newcomer&email=new@example.com&username=newcomer&password=secret1".toByteArray()) }
        // A 200 answer is required, so a failed sign-up stops the test here instead of at login.
        assertEquals(200, signUp.responseCode)
        logInFromRequestsTab("newcomer", "secret1")   // no requests yet: the empty first page moves paging on
        host.click("addRequest")
        host.type("requestTitle", "My first wish")
        host.click("sendRequest")
        host.settle(1500)
        assertTrue(host.dump(), host.dump().contains("\"My first wish\""))
    }

    @Test
    fun requestOpensItsAnswerFromTheListAndFromAPush() {
        logInFromRequestsTab()
        host.click("More jazz please")
        host.settle(1000)
        assertTrue(host.dump(), host.dump().contains("\"Night Shift by Kasim Reed is now in the library.\""))
        host.back()
        assertTrue(host.dump(), host.dump().contains("\"More jazz please\""))

        // Opening a push with view=request and id 1 must lead to the main screen showing the same
        // answer as the row tap.
        OneSignal.handleNotificationOpened("Your request", "It is answered", JSONObject().put("view", "request").put("id", "1"))
        host.settle(2500)
        assertEquals(MainActivity::class.java, host.activity?.javaClass)
        assertTrue(host.dump(), host.dump().contains("\"Night Shift by Kasim Reed is now in the library.\""))
    }

    @Test
    fun aFailedSendShowsAnErrorAndCanBeSentAgain() {
        logInFromRequestsTab()
        host.click("addRequest")
        host.type("requestTitle", "Live album of Nora Vale")
        // Only the next /request call fails, so the second send reaches the server.
        host.server.failNext("/request")
        host.click("sendRequest")
        host.settle(1500)
        assertEquals(host.app.getString(R.string.failed), host.toast())
        // The send button must still be on screen after the failure, so the request can be sent
        // again.
        assertTrue(host.click("sendRequest"))
        host.settle(1500)
        assertEquals(MainActivity::class.java, host.activity?.javaClass)
        assertTrue(host.dump(), host.dump().contains("\"Live album of Nora Vale\""))
    }

    @Test
    fun pullToRefreshPagesOnAfterTheLastPage() {
        logInFromRequestsTab()   // one request, then an empty page ends the paging
        val user = Tools.user()!!
        // Posts 15 more requests for the logged-in user, titled "Wish 0" to "Wish 14" (the plus in
        // the form body is a space).
        repeat(15) { i ->
            val post = java.net.URL("${host.server.url}/api/v1/request").openConnection() as java.net.HttpURLConnection
            post.doOutput = true
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // The user's id and token go in headers, as the server expects for an authenticated
            // request.
            post.setRequestProperty("id", user.id.toString())
            post.setRequestProperty("token", user.token)
            post.outputStream.use { it.write("title=Wish+$i".toByteArray()) }
            assertEquals(200, post.responseCode)
        }
        val swipe = host.shown("swipeContainer") as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.settle(1500)
        // Scrolling down the list asks for the next page.
        host.scroll("requestsRecyclerView", 3000)
        host.settle(1500)
        // 15 a page: the second page brings the oldest request back
        assertEquals(16, (host.shown("requestsRecyclerView") as RecyclerView).adapter!!.itemCount)
    }
}

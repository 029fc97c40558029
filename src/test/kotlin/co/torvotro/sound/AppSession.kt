package co.torvotro.sound

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (not a test: surefire runs *Test classes only): `mvn -Prun test`, then commands on standard input, or
 * `mvn -Prun test -Dcommands="wait 3000; click browseTab; dump"`. Commands: dump | click <id or text> |
 * type <id> <text> | back | wait <ms> | scroll <id or text> <pixels> | pick <file> | open <link> | push <json> |
 * network off|on | shot [file] | quit. The screen is saved to target/screenshots/session.png after each step.
 * `-Dstatus=false` makes the status check answer false (the local player opens); `-Dupdate=<version>` (with
 * `-Dforce=true` for a forced one) has the server offer that update.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AppHost.AudioOutput::class, AppHost.MediaSessions::class, AppHost.MediaControls::class])
class AppSession {
    @Test
    fun run() {
        // the device's music for the local player, and -Dstatus=false for the status check's other answer
        val host = AppHost().apply { addMusic("Morning Tune", "Evening Tune"); display = true }
        // A value other than "true" (in any case) reads as false, so any -Dstatus value but true
        // gives the local player.
        System.getProperty("status")?.let { host.server.setStatus("android", it.toBoolean()) }
        // An empty -Dupdate offers nothing. A missing -Dforce reads as false, so the update is not
        // forced.
        System.getProperty("update")?.takeIf { it.isNotEmpty() }?.let { host.server.offerUpdate(it, System.getProperty("force").toBoolean()) }
        host.launch()
        fun show() { print(host.dump()); host.toast()?.let { println("toast: $it") }; println("screenshot: ${host.shot()}") }
        println("${host.activity?.javaClass?.simpleName} started (server ${host.server.url}).")
        show()
        // Blank entries between semicolons are dropped. With no script left, commands come from
        // standard input.
        val scripted = System.getProperty("commands").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val input = scripted.iterator()
        while (true) {
            print("> "); System.out.flush()
            // Scripted commands are echoed after the prompt so the output reads like a typed
            // session. An exhausted script ends the loop the same way end of input does.
            val line = (if (scripted.isEmpty()) readLine() else if (input.hasNext()) input.next().also { println(it) } else null)
                ?.trim() ?: break
            // The limit of 3 keeps the text of "type <id> <text>" whole, spaces included.
            val parts = line.split(Regex("\\s+"), limit = 3)
            // Everything after the first space, so click, pick and open take names with spaces in
            // them.
            val arg = line.substringAfter(' ', "").trim()
            when (parts[0]) {
                "", "dump" -> print(host.dump())
                "click" -> if (!host.click(arg)) println("no such view: $arg")
                "type" -> if (!host.type(parts.getOrElse(1) { "" }, parts.getOrElse(2) { "" })) println("no such text field")
                "back" -> host.back()
                "scroll" -> if (!host.scroll(arg.substringBeforeLast(' '), arg.substringAfterLast(' ').toIntOrNull() ?: 0)) println("nothing to scroll there")
                "pick" -> if (!host.pick(File(arg))) println("no picker is asked for")
                "open" -> host.openLink(arg)
                "push" -> { com.onesignal.OneSignal.handleNotificationOpened("", "", JSONObject(arg)); host.settle(300) }
                "network" -> { if (arg == "off") host.network.cut() else host.network.restore(); host.settle(300) }
                "wait" -> host.settle(arg.toLongOrNull() ?: 1000)
                "shot" -> println("screenshot: ${host.shot(arg.ifEmpty { "target/screenshots/session.png" })}")
                "quit", "exit" -> break
                else -> println("unknown command: $line")
            }
            // Checked before show(), which would have no activity left to dump.
            if (host.activity == null) { println("the app has exited"); break }
            // Only commands that can change the screen redraw it. dump, shot and unknown commands
            // do not.
            if (parts[0] in setOf("click", "type", "back", "wait", "scroll", "pick", "open", "push", "network")) show()
        }
        host.close()
    }
}

/**
 * Runs the single method through JUnit so the Robolectric runner builds its sandbox. The exit code
 * is 1 if it failed.
 */
fun main() {
    val result = JUnitCore().run(Request.method(AppSession::class.java, "run"))
    result.failures.forEach { System.err.println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

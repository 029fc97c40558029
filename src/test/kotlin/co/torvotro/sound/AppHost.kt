package co.torvotro.sound

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.io.File
import java.time.Duration

/**
 * Plays the host's part under Robolectric and nothing else: starts the stand-in server and points the app at it,
 * grants the storage permission, starts the activities and services the app asks for, and drives the main looper.
 */
class AppHost {
    val server: ApiServer = ApiServer.start()
    val app: Application = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val services = HashMap<String, ServiceController<out Service>>()

    init {
        // The device's part: Retrofit picks its Android platform (callbacks on the main thread) on a Dalvik VM only
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        System.setProperty("java.vm.name", vm)
        System.setProperty("sound.server", server.url)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    val activity: Activity? get() = activities.lastOrNull()?.get()

    /** The launcher's part: starts the manifest's launcher activity (or [intent]) and follows what it starts. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): AppHost {
        open(intent)
        return settle()
    }

    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val running = activities.firstOrNull { it.get().javaClass == cls }
        if (running != null && intent.flags and Intent.FLAG_ACTIVITY_MULTIPLE_TASK == 0 && cls.simpleName == "MainActivity") {
            while (activities.last() !== running) end(activities.removeAt(activities.size - 1))
            running.newIntent(intent).resume()
        } else {
            activities.lastOrNull()?.pause()?.stop()
            activities.add(Robolectric.buildActivity(cls, intent).setup())
        }
    }

    /** Runs due main-looper work for [ms] of app time (real time too, for the network), following started components. */
    fun settle(ms: Long = 0): AppHost {
        var left = ms
        do {
            idle()
            follow()
            if (left > 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); left -= 50 }
        } while (left > 0)
        idle(); follow(); idle()
        return this
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun follow() {
        val shadow = shadowOf(app)
        while (true) {
            val intent = shadow.nextStartedActivity ?: break
            open(intent)
        }
        while (true) {
            val intent = shadow.nextStartedService ?: break
            val name = intent.component!!.className
            val controller = services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
            }
            controller.withIntent(intent).startCommand(0, 1)
        }
        while (true) {
            val intent = shadow.nextStoppedService ?: break
            services.remove(intent.component!!.className)?.destroy()
        }
        while (activities.isNotEmpty() && activities.last().get().isFinishing) {
            end(activities.removeAt(activities.size - 1))
            activities.lastOrNull()?.start()?.resume()
        }
    }

    /** The window a person sees on top: a showing dialog, else the top activity. */
    fun root(): View? = ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView
        ?: activity?.window?.decorView

    fun view(name: String): View? {
        val root = root() ?: return null
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        if (id != 0) root.findViewById<View>(id)?.takeIf(View::isShown)?.let { return it }
        return find(root) { it is TextView && it.isShown && it.text.toString().trim().equals(name, true) }
            ?: find(root) { it is TextView && it.isShown && it.text.toString().contains(name, true) }
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Clicks the view, or its nearest clickable ancestor (a list row by its text). */
    fun click(name: String): Boolean {
        var v: View? = view(name) ?: return false
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: view(name))!!.performClick()
        settle(300)
        return true
    }

    fun type(name: String, text: String): Boolean {
        val v = view(name)
        val edit = (v as? TextInputLayout)?.editText ?: v as? EditText ?: return false
        edit.setText(text)
        settle()
        return true
    }

    fun back(): AppHost {
        activity?.onBackPressed()
        return settle(300)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun dump(v: View? = root(), depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        if (v == null || v.visibility != View.VISIBLE) return out.toString()
        val id = if (v.id > 0) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(id?.let { " #$it" } ?: "").append(text).append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, out)
        return out.toString()
    }

    fun shot(file: String = "target/screenshots/session.png"): File {
        val root = root()!!
        val bmp = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        return File(file).apply { parentFile?.mkdirs(); outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** MainActivity.onDestroy ends the process (System.exit): the host stops it but leaves the JVM running. */
    private fun end(controller: ActivityController<out Activity>) {
        controller.pause().stop()
        if (controller.get().javaClass.simpleName != "MainActivity") controller.destroy()
    }

    fun close() {
        activities.reversed().forEach { runCatching { end(it) } }
        services.values.forEach { runCatching { it.destroy() } }
        server.close()
    }
}

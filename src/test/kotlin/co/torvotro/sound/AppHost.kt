package co.torvotro.sound

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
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
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import kotlin.math.abs
import kotlin.math.sign
import kotlin.concurrent.thread

/**
 * Plays the host's part under Robolectric and nothing else: starts the stand-in server and points the app at it,
 * grants the storage permission, starts the activities and services the app asks for, and drives the main looper.
 */
class AppHost {
    val server: ApiServer = ApiServer.start()
    /** One app process per JVM keeps the server address it was given: each host's network takes the same port. */
    val network = Network(server.url.substringAfterLast(':').toInt(), port).also { port = it.port; server.url = it.url }
    val app: Application = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val services = HashMap<String, ServiceController<out Service>>()
    /** The launcher's display: app time runs with the top window drawn every 16 ms (animations that step in draw). */
    var display = false
    /** A picker screen (ACTION_GET_CONTENT) the app asked of another app, answered by [pick]. */
    private var picker: Intent? = null

    init {
        // The device's part: Retrofit picks its Android platform (callbacks on the main thread) on a Dalvik VM only
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        System.setProperty("java.vm.name", vm)
        // The app reads its server address from this property. It is the relay's address, replaced
        // on the line for network.
        System.setProperty("sound.server", server.url)
        forgetEarlierReceivers()
        // This is granted up front, so the app's permission checks pass without a system dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    val activity: Activity? get() = activities.lastOrNull()?.get()

    /** The launcher's part: starts the manifest's launcher activity (or [intent]) and follows what it starts. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): AppHost {
        open(intent)
        return settle()
    }

    private fun open(intent: Intent) {
        // An explicit component wins; else the intent must resolve to an activity of this package.
        // Anything else goes to asked(), as another app's screen.
        val target = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.name ?: return asked(intent)
        val cls = Class.forName(target).asSubclass(Activity::class.java)
        val running = activities.firstOrNull { it.get().javaClass == cls }
        // Only MainActivity is brought forward when already running, and only without
        // FLAG_ACTIVITY_MULTIPLE_TASK. Activities above it are ended first.
        if (running != null && intent.flags and Intent.FLAG_ACTIVITY_MULTIPLE_TASK == 0 && cls.simpleName == "MainActivity") {
            while (activities.last() !== running) end(activities.removeAt(activities.size - 1))
            running.newIntent(intent).resume()
        } else {
            // The old top pauses and stops before the new one is set up, as when a new screen
            // covers it.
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
            // Each 50 ms of app time also sleeps 20 ms of real time for network threads. For
            // example, settle(300) runs 6 steps and sleeps 120 ms. Any positive ms runs at least
            // one step.
            if (left > 0) { Thread.sleep(20); if (display) frames(50, false) else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); left -= 50 }
        } while (left > 0)
        // A last idle, follow, idle catches work posted by components started in the final step.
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
            // There is one controller per service class. A repeat start only delivers
            // onStartCommand again, with flags 0 and startId 1.
            val controller = services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
            }
            controller.withIntent(intent).startCommand(0, 1)
        }
        while (true) {
            val intent = shadow.nextStoppedService ?: break
            services.remove(intent.component!!.className)?.destroy()
        }
        // Finishing activities are ended from the top down. The one beneath is restarted only if
        // it is not finishing too.
        while (activities.isNotEmpty() && activities.last().get().isFinishing) {
            end(activities.removeAt(activities.size - 1))
            activities.lastOrNull()?.takeUnless { it.get().isFinishing }?.start()?.resume()   // a finished one goes next
        }
    }

    /** The window a person sees on top: a showing dialog, else the top activity. */
    fun root(): View? = ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView
        ?: activity?.window?.decorView

    fun view(name: String): View? {
        val root = root() ?: return null
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        // Lookup order is a shown view with that id, then a TextView whose trimmed text equals
        // name ignoring case, then one whose text contains it.
        if (id != 0) find(root) { it.id == id && it.isShown }?.let { return it }
        return find(root) { it is TextView && it.isShown && it.text.toString().trim().equals(name, true) }
            ?: find(root) { it is TextView && it.isShown && it.text.toString().contains(name, true) }
    }

    /**
     * This searches depth-first and returns the first match in child order, the root first.
     */
    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * The view [name], or its nearest ancestor with a click listener (a list row by its text), else the nearest of
     * itself and its ancestors that is clickable or holds a shown view with a click listener (a card beside its title).
     */
    private fun clickable(name: String): View? {
        var v: View? = view(name)
        // The first pass climbs to a listener, since a row's text view usually has none of its
        // own.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        if (v != null) return v
        v = view(name)
        while (v != null && !v.isClickable) {
            // A card whose title has no listener: a shown child with one is clicked instead.
            find(v) { it.hasOnClickListeners() && it.isShown }?.let { return it }
            v = v.parent as? View
        }
        return v
    }

    /** Clicks the view, or its nearest clickable ancestor (a list row by its text). */
    fun click(name: String): Boolean {
        (clickable(name) ?: view(name) ?: return false).performClick()
        settle(300)
        return true
    }

    fun type(name: String, text: String): Boolean {
        val v = view(name)
        // A TextInputLayout is typed into through its inner EditText.
        val edit = (v as? TextInputLayout)?.editText ?: v as? EditText ?: return false
        edit.setText(text)
        settle()
        return true
    }

    /** The device's back key: the showing dialog, else the top activity's window (a DialogPlus menu in it first). */
    fun back(): AppHost {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            // DOWN then UP, as one press of the key.
            val key = KeyEvent(action, KeyEvent.KEYCODE_BACK)
            if (dialog != null) dialog.dispatchKeyEvent(key) else activity?.dispatchKeyEvent(key)
        }
        return settle(300)
    }

    /**
     * A finger's scroll: drags the view [name], or its nearest scrollable ancestor, by [pixels] (past the touch slop;
     * positive scrolls down) in moves of 50 px every 50 ms, then rests and lifts, so that nothing flings.
     */
    fun scroll(name: String, pixels: Int): Boolean {
        var v: View? = view(name)
        while (v != null && !v.canScrollVertically(1) && !v.canScrollVertically(-1)) v = v.parent as? View
        if (v == null) return false
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        var y = at[1] + v.height / 2f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).run { v.rootView.dispatchTouchEvent(this); recycle() }
        touch(MotionEvent.ACTION_DOWN)
        // The touch slop is added so the drag still moves the full pixels after crossing it. For
        // example, pixels = 200 with slop 8 gives moves of 50, 50, 50, 50 and 8.
        var left = abs(pixels) + ViewConfiguration.get(v.context).scaledTouchSlop
        while (left > 0) {
            val step = minOf(50, left)
            // The finger moves up for positive pixels, which scrolls the content down.
            y -= step * pixels.sign
            left -= step
            settle(50)
            touch(MotionEvent.ACTION_MOVE)
        }
        // Resting 150 ms and repeating the last position leaves no velocity at UP, so the view
        // does not fling.
        settle(150)
        touch(MotionEvent.ACTION_MOVE)
        touch(MotionEvent.ACTION_UP)
        settle(300)
        return true
    }

    /** Another app's screen the app asked for: printed (a share sheet's text...); a picker waits for [pick]. */
    private fun asked(intent: Intent) {
        // A share chooser wraps the real intent in EXTRA_INTENT. The inner one is printed.
        val inner = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent
        println("asked of another app: " + listOfNotNull(inner.action, inner.dataString, inner.getStringExtra(Intent.EXTRA_TEXT)).joinToString(" "))
        // The outer intent is kept because receiveResult matches the intent the activity actually
        // started.
        if (inner.action == Intent.ACTION_GET_CONTENT) picker = intent
    }

    /** A gallery app's answer: hands [file] back to the picker screen the app asked for. */
    fun pick(file: File): Boolean {
        val asked = picker ?: return false
        picker = null
        // The result goes to the top activity as RESULT_OK with a file Uri, as a gallery would
        // answer.
        shadowOf(activity!!).receiveResult(asked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file.absoluteFile)))
        settle(300)
        return true
    }

    /** A tapped link: the system hands it to the activity whose intent filter takes it, else to another app. */
    fun openLink(link: String): AppHost {
        open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))
        return settle(300)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun dump(v: View? = root(), depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        // Views not VISIBLE are skipped with all their children.
        if (v == null || v.visibility != View.VISIBLE) return out.toString()
        // Ids of 0 or below have no entry name, and runCatching covers ids missing from the
        // resources.
        val id = if (v.id > 0) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(id?.let { " #$it" } ?: "").append(text).append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, out)
        return out.toString()
    }

    fun shot(file: String = "target/screenshots/session.png"): File {
        val root = root()!!
        // At least 1 px each way, because createBitmap rejects a zero width or height.
        val bmp = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        return File(file).apply { parentFile?.mkdirs(); outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Destroys the activity; MainActivity.onDestroy ends the process (System.exit), which the host turns away. */
    @Suppress("DEPRECATION")
    private fun end(controller: ActivityController<out Activity>) {
        controller.pause().stop()
        // The security manager is set only around destroy, so System.exit throws Exit instead of
        // ending the test JVM. It is removed in finally.
        System.setSecurityManager(NoExit)
        try {
            controller.destroy()
        } catch (e: RuntimeException) {
            // Exit can arrive wrapped in the activity's exception, so the whole cause chain is
            // searched. Any other failure is rethrown.
            if (generateSequence<Throwable>(e) { it.cause }.none { it is NoExit.Exit }) throw e
        } finally {
            System.setSecurityManager(null)
        }
    }

    fun close() {
        // The top activity ends first. Failures are ignored so every activity, service and socket
        // is still closed.
        activities.reversed().forEach { runCatching { end(it) } }
        services.values.forEach { runCatching { it.destroy() } }
        // The relay is cut before the server closes, so the app sees dropped connections and not a
        // half-open server.
        network.cut()
        server.close()
    }

    /**
     * The device's music: puts audio files named [titles] into the MediaStore (a [DeviceMediaStore]) and tells
     * MediaPlayer how long each plays. Returns their content URIs.
     */
    fun addMusic(vararg titles: String, durationMs: Int = 6000): List<android.net.Uri> {
        val audio = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // The provider is set up once, and later calls add to the same store.
        if (org.robolectric.shadows.ShadowContentResolver.getProvider(audio) == null) {
            Robolectric.setupContentProvider(DeviceMediaStore::class.java, android.provider.MediaStore.AUTHORITY)
        }
        return titles.map { title ->
            val values = android.content.ContentValues().apply {
                put(android.provider.MediaStore.Audio.Media.TITLE, title)
                put(android.provider.MediaStore.Audio.Media.DISPLAY_NAME, "$title.mp3")
                put(android.provider.MediaStore.Audio.Media.DURATION, durationMs)
                put(android.provider.MediaStore.Audio.Media.IS_MUSIC, 1)
            }
            // MediaInfo(durationMs, 0) gives MediaPlayer this source's duration and no preparation
            // delay.
            app.contentResolver.insert(audio, values)!!.also { uri ->
                org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, uri),
                    org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(durationMs, 0))
            }
        }
    }

    /** Clicks the shown view [name] (a row's menu button) inside the nearest ancestor of the shown text [text] holding one. */
    fun clickNear(text: String, name: String): Boolean {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        var row: View? = view(text)
        while (row != null) {
            val hit = find(row) { it.id == id && it.isShown }
            if (hit != null) { hit.performClick(); settle(300); return true }
            row = row.parent as? View
        }
        return false
    }

    /** Clicks the shown view with the id [name] (see [shown]). */
    fun clickShown(name: String): Boolean {
        val v = shown(name) ?: return false
        v.performClick()
        settle(300)
        return true
    }

    /** Clicks [name] and takes the screen it asks of another app (a share sheet...) instead of opening it. */
    fun clickForIntent(name: String): Intent? {
        (clickable(name) ?: return null).performClick()
        // The intent is read before settle, so follow() can't take it and open it.
        val asked = shadowOf(app).nextStartedActivity
        settle(300)
        return asked
    }

    /** The stand-in API's answer to GET [path] (e.g. "user/playlists"), sent as the logged-in account (its id/token headers). */
    fun api(path: String): String {
        val user = co.torvotro.sound.Utilities.Tools.user()
        val conn = java.net.URL("${server.url}/api/v1/$path").openConnection() as java.net.HttpURLConnection
        user?.token?.let { conn.setRequestProperty("token", it) }
        user?.id?.let { conn.setRequestProperty("id", it.toString()) }
        // For codes of 400 and up, the error body is read, so the test gets the body instead of an
        // IOException.
        return (if (conn.responseCode < 400) conn.inputStream else conn.errorStream).use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** The display's frames: draws the top window every 16 ms of app time for [ms] (animations that step in draw, e.g. a sliding panel). */
    fun frames(ms: Long, settle: Boolean = true): AppHost {
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // The last step is cut to what remains. For example, ms = 50 idles 16, 16, 16, then 2.
        for (t in 0 until ms step 16) { root()?.draw(canvas); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(16, ms - t))) }
        return if (settle) settle() else this
    }

    /** Starts the app and logs the demo user in from the Downloads header's avatar. */
    fun logIn(): AppHost {
        launch().settle(3000)
        click("downloadTab")
        clickShown("userAvatar")
        type("userName", "demo")
        type("userPassword", "demo1234")
        click("loginBut")
        return settle(1000)
    }

    /** Runs [block] with a reading of how many Rx interval timers (the carousels') run, counted only meanwhile. */
    fun countTimers(block: (running: () -> Int) -> Unit) {
        var timers = 0
        // Only FlowableIntervals assembled while the hook is set are counted. Subscribe adds one
        // and cancel takes one away.
        io.reactivex.plugins.RxJavaPlugins.setOnFlowableAssembly { f ->
            if (f is io.reactivex.internal.operators.flowable.FlowableInterval) f.doOnSubscribe { timers++ }.doOnCancel { timers-- } else f
        }
        try {
            block { timers }
        } finally {
            // The hook is cleared even when block fails, so later tests assemble normally.
            io.reactivex.plugins.RxJavaPlugins.setOnFlowableAssembly(null)
        }
    }

    /** The shown view with the id [name] where hidden screens keep views with the same id (every tab has a header). */
    fun shown(name: String): View? {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        return root()?.let { r -> find(r) { it.id == id && it.isShown } }
    }

    /** Settles in steps of 100 ms of app time until [done] holds or [ms] have passed; returns whether it holds. */
    fun settleUntil(ms: Long = 10000, done: () -> Boolean): Boolean {
        var left = ms
        while (!done()) {
            // done is checked before each step, so ms = 0 returns its first answer without
            // settling.
            if (left <= 0) return false
            settle(100)
            left -= 100
        }
        return true
    }

    /** LocalBroadcastManager is one per JVM, unlike one per app process: drops the receivers earlier tests left registered. */
    private fun forgetEarlierReceivers(): AppHost {
        // Nulling the singleton makes the next getInstance build a fresh manager with no
        // receivers.
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance")
            .apply { isAccessible = true }.set(null, null)
        return this
    }

    @Suppress("DEPRECATION")
    private object NoExit : SecurityManager() {
        class Exit : SecurityException()
        /**
         * Only exit is refused. checkPermission allows everything else, including removing this
         * manager.
         */
        override fun checkExit(status: Int) = throw Exit()
        override fun checkPermission(perm: java.security.Permission) {}
    }

    companion object {
        /**
         * The port is kept for the JVM, so every host after the first listens on the same one.
         */
        private var port = 0
    }

    /**
     * The device's network between the app and the stand-in server: a TCP relay on [port] (0: a free one) to [target];
     * [cut] drops its connections and refuses new ones while the server keeps its state, [restore] listens again.
     */
    class Network(private val target: Int, port: Int) {
        private var listener = listen(port)
        /**
         * With port 0 the system picks one. This field holds the actual port, so restore() binds
         * the same one again.
         */
        val port = listener.localPort
        val url = "http://127.0.0.1:${this.port}"
        private val open = HashSet<Socket>()

        fun cut() {
            listener.close()
            synchronized(open) { open.forEach { runCatching { it.close() } }; open.clear() }
        }

        fun restore() {
            if (listener.isClosed) listener = listen(port)
        }

        private fun listen(port: Int) =
            ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress("127.0.0.1", port)); serve(this) }

        private fun serve(listener: ServerSocket) = thread(isDaemon = true) {
            while (true) {
                val client = runCatching { listener.accept() }.getOrNull() ?: break
                // If the server can't be reached, the client is closed and the relay keeps
                // listening.
                val upstream = runCatching { Socket("127.0.0.1", target) }.getOrElse { client.close(); continue }
                synchronized(open) { open += client; open += upstream }
                pipe(client, upstream)
                pipe(upstream, client)
            }
        }

        /** Copies one way; the second way to end closes both sockets. */
        private fun pipe(from: Socket, to: Socket) = thread(isDaemon = true) {
            runCatching { from.getInputStream().copyTo(to.getOutputStream()) }
            runCatching { to.shutdownOutput() }
            synchronized(open) { if (from.isOutputShutdown || from.isClosed) { from.close(); to.close(); open -= from; open -= to } }
        }
    }

    /**
     * Settles with app time kept to the pace of real time until [done] holds or about [ms] have passed, for app work
     * timed by real-time clocks (an Rx interval reading the player) against app-time work; returns whether it holds.
     */
    fun settleInRealTimeUntil(ms: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            val start = System.currentTimeMillis()
            Thread.sleep(50)
            // App time moves by the real time that passed, so real-time clocks and app-time work
            // stay level.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - start))
            settle()
        }
        return true
    }

    /**
     * The device's audio output, for tests that play through ExoPlayer (`@Config(shadows = [AppHost.AudioOutput::class])`):
     * Robolectric's AudioTrack counts every written frame as played at once, so ExoPlayer would write a whole song
     * ahead; this one plays the written frames at the track's sample rate in app time while it plays.
     */
    @org.robolectric.annotation.Implements(android.media.AudioTrack::class)
    class AudioOutput : org.robolectric.shadows.ShadowAudioTrack() {
        @org.robolectric.annotation.RealObject
        private lateinit var track: android.media.AudioTrack
        private var played = 0L
        private var at = 0L

        @org.robolectric.annotation.Implementation
        override fun play() {
            super.play()
            // at marks the instant up to which frames have been counted.
            at = android.os.SystemClock.elapsedRealtimeNanos()
        }

        @org.robolectric.annotation.Implementation
        override fun flush() {
            super.flush()
            // A flush drops the written frames, so counting starts again from zero.
            played = 0
        }

        @org.robolectric.annotation.Implementation
        override fun getPlaybackHeadPosition(): Int {
            val now = android.os.SystemClock.elapsedRealtimeNanos()
            if (track.playState == android.media.AudioTrack.PLAYSTATE_PLAYING) {
                // For example, at 44100 Hz, 100 ms gives 4410 frames, and at moves by exactly
                // those frames' time. The leftover below one frame carries to the next call.
                val frames = (now - at) * track.sampleRate / 1_000_000_000L
                played += frames
                at += frames * 1_000_000_000L / track.sampleRate
            } else at = now
            // The count never passes the frames written so far.
            played = minOf(played, super.getPlaybackHeadPosition().toLong())
            return played.toInt()
        }
    }

    /** The system's part of media sessions: records the app's sessions, for [MediaControls] (add both shadows). */
    @org.robolectric.annotation.Implements(android.media.session.MediaSession::class)
    class MediaSessions : org.robolectric.shadows.ShadowMediaSession() {
        @org.robolectric.annotation.RealObject
        private lateinit var session: android.media.session.MediaSession

        @org.robolectric.annotation.Implementation
        fun setCallback(callback: android.media.session.MediaSession.Callback?, handler: android.os.Handler?) {
            // The session is recorded when the app gives it a callback, once per session. The real
            // setCallback then runs unchanged.
            if (session !in live) live.add(session)
            org.robolectric.shadow.api.Shadow.directlyOn<Any?, android.media.session.MediaSession>(session, android.media.session.MediaSession::class.java, "setCallback",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.media.session.MediaSession.Callback::class.java, callback),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.os.Handler::class.java, handler))
        }

        companion object {
            val live = ArrayList<android.media.session.MediaSession>()
        }
    }

    /** The system's routing of a media controller's commands (notification, headset, lock screen) to its session's callback. */
    @org.robolectric.annotation.Implements(android.media.session.MediaController.TransportControls::class)
    class MediaControls {
        @org.robolectric.annotation.RealObject
        private lateinit var controls: android.media.session.MediaController.TransportControls

        private fun callback(): android.media.session.MediaSession.Callback? {
            // this$0 is the outer MediaController of this inner TransportControls.
            val controller = controls.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(controls) as android.media.session.MediaController
            // The latest recorded session with this controller's token is used. Without one, the
            // command is dropped.
            val session = MediaSessions.live.lastOrNull { it.sessionToken == controller.sessionToken } ?: return null
            // The session's mCallback is a holder; its own mCallback is the app's Callback.
            val handler = android.media.session.MediaSession::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(session) ?: return null
            return handler.javaClass.getDeclaredField("mCallback").apply { isAccessible = true }.get(handler) as android.media.session.MediaSession.Callback?
        }

        @org.robolectric.annotation.Implementation
        fun play() { callback()?.onPlay() }

        @org.robolectric.annotation.Implementation
        fun pause() { callback()?.onPause() }

        @org.robolectric.annotation.Implementation
        fun skipToNext() { callback()?.onSkipToNext() }

        @org.robolectric.annotation.Implementation
        fun skipToPrevious() { callback()?.onSkipToPrevious() }

        /**
         * A null args becomes an empty Bundle.
         */
        @org.robolectric.annotation.Implementation
        fun sendCustomAction(action: String, args: android.os.Bundle?) { callback()?.onCustomAction(action, args ?: android.os.Bundle()) }
    }

    /**
     * The player's process-wide state as a new process has it: drops earlier tests' queues, flags and bus values (a
     * "stopped" status left on the bus by an earlier MainActivity would pause the next service's first song).
     */
    fun forgetEarlierPlayback(): AppHost {
        // These statics outlive a test in the shared JVM, so each is set back to its start value.
        co.torvotro.sound.Player.PlayerUtilities.PlayerTools.checkService = true
        co.torvotro.sound.Player.PlayerUtilities.PlayerStatus.playerStatus = false
        co.torvotro.sound.Player.PlayerUtilities.PlayerStatus.repeatMood = 0
        co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools.apply {
            sessionPlayList.clear(); currentPlayListIdS.clear(); currentPlayListIdSDownload.clear(); currentPlayListIndex = 0
        }
        co.torvotro.sound.Utilities.Tools.showLyrics = true
        co.torvotro.sound.Utilities.Tools.isRepeatMode = false
        val bus = co.torvotro.sound.Player.Buss.RxJavaBuss
        // Every BehaviorSubject's value is set to null, so new subscribers get no value left by an
        // earlier test.
        bus.javaClass.declaredFields.filter { it.type == io.reactivex.subjects.BehaviorSubject::class.java }.forEach { f ->
            val subject = f.apply { isAccessible = true }.get(bus)
            (io.reactivex.subjects.BehaviorSubject::class.java.getDeclaredField("value").apply { isAccessible = true }
                .get(subject) as java.util.concurrent.atomic.AtomicReference<*>).set(null)
        }
        return this
    }
}

package co.torvotro.sound.Player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.g_2
import androidx.media.AudioAttributesCompat

import co.torvotro.sound.R
import co.torvotro.sound.Activities.MainActivity
import co.torvotro.sound.Player.Buss.RxJavaBuss
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools
import co.torvotro.sound.Player.PlayerUtilities.PlayerStatus
import co.torvotro.sound.Player.PlayerUtilities.PlayerTools
import co.torvotro.sound.Player.PlayerUtilities.SeekTo
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.Utilities.Tools

import com.google.android.exoplayer2.c1.r
import com.google.android.exoplayer2.d1.h0
import com.google.android.exoplayer2.j0
import com.google.android.exoplayer2.k0
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.t0
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.u0
import com.google.android.exoplayer2.v
import com.google.android.exoplayer2.w
import com.google.android.exoplayer2.x
import com.google.android.exoplayer2.y0.a.c_2

import e.a.q.b_2
import e.a.s.a_2
import e.a.s.d_2

import java.util.Collections
import java.util.concurrent.TimeUnit

class AudioPlayerService : Service() {

    var playerManager: PlayerManager? = null
    private var player: t0? = null
    private var audioFocusPlayer: w? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: com.google.android.exoplayer2.y0.a.b_2? = null
    private var broadCastPlayback: BroadcastReceiver? = null
    private var dataSourceFactory: r? = null
    private var mediaSource: com.google.android.exoplayer2.source.t? = null
    private var seekingToBus: b_2? = null
    private var upDateSongInfoBus: b_2? = null
    private var progressBarTimer: b_2? = null
    private var updatePlayerStateBus: b_2? = null

    private var channelId = ""
    private val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    private val audioAttributes: AudioAttributesCompat by lazy {
        AudioAttributesCompat.a_2().apply {
            a(2)
            c(1)

        }.a()
    }

    /**
     * This builder is created while the service object is constructed, before onCreate assigns
     * channelId, so it captures the initial value. The id computed in onCreate is passed again in
     * the builder chain below.
     */
    val notificationCompat: g_2.d_2 = g_2.d_2(this, channelId)
    val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private var isNotificationDestroyed = false

    private fun createNotificationChannel(channelId: String, channel: String): String {
        val notificationChannel =
            NotificationChannel(channelId, channel, NotificationManager.IMPORTANCE_DEFAULT).apply {
                // The channel is silent, with no vibration, sound or lights, so progress updates
                // through notify do not alert the user. It is shown in full on the lock screen.
                vibrationPattern = null
                enableVibration(false)
                enableLights(false)
                setSound(null, null)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)
        return channelId
    }

    private fun isLolliPopHuawei(): Boolean {
        return Build.VERSION.SDK_INT == 21 && Build.MANUFACTURER.equals("HUAWEI", true) || Build.VERSION.SDK_INT == 22 && Build.MANUFACTURER.equals("HUAWEI", true)
    }

    private fun updateProgressBar(delay: Long) {
        progressBarTimer =
            e.a.d_2.a(
                delay,
                TimeUnit.MILLISECONDS
            )
                .a()
                .a(e.a.w.b_2.b())
                .a(e.a.w.b_2.b())
                .a(1L, object : a_2 {
                    // The same progress publishing runs here and in accept below. The timer's
                    // position is also passed to PlayerTools for its previous-song check.
                    override fun run() {
                        audioFocusPlayer?.let {
                            PlayerTools.setTimerForCheckingPreviousSong(audioFocusPlayer?.currentPosition)
                            RxJavaBuss.publishProgress(audioFocusPlayer!!.currentPosition)
                        }
                    }
                }, e.a.a_2.DROP_LATEST)
                .a(object : d_2<Long> {
                    override fun accept(aLong: Long) {
                        audioFocusPlayer?.let {
                            PlayerTools.setTimerForCheckingPreviousSong(audioFocusPlayer?.currentPosition)
                            RxJavaBuss.publishProgress(audioFocusPlayer!!.currentPosition)
                        }
                    }
                }, object : d_2<Throwable> {
                    override fun accept(throwable: Throwable) {}
                }, object : a_2 {
                    override fun run() {}
                }, object : d_2<l.d.c_2> {
                    override fun accept(subscription: l.d.c_2) {}
                })

    }

    override fun onCreate() {
        super.onCreate()
        playerManager = PlayerManager.getInstance()

        // Notification channels exist only from API 26 (O), so older devices keep the initial
        // channelId.
        channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("SoundBox_Channel", "Sound Box")
        } else ""

        player = x.a(this, DefaultTrackSelector())
        dataSourceFactory = r(
            this,
            h0.a(this, "SoundBox")
        )
        // Playback calls go through AudioFocusWrapper, which uses these attributes and the audio
        // manager. The raw player is kept only so it can be released.
        audioFocusPlayer = AudioFocusWrapper(audioAttributes, audioManager, player!!)


        val concatenatingMediaSource2 = com.google.android.exoplayer2.source.q()

        upDateSongInfoBus = RxJavaBuss.subscribeupDateSongList(object : d_2<MediaDescriptionCompat.b_2> {
            override fun accept(mediaDescriptionCompatbuilder: MediaDescriptionCompat.b_2) {
                // Progress is reset to 0 first so listeners never see the previous song's position
                // against the new song.
                RxJavaBuss.publishProgress(0)
                PlayerTools.setMediaDescriptionCompat(mediaDescriptionCompatbuilder)
                // The same concatenating source, created once in onCreate, is reused for every
                // song update. Each update inserts the selected track at index 0 and a placeholder
                // "soundBox" item at index 1 before preparing and starting playback.
                concatenatingMediaSource2.a(
                    0,
                    com.google.android.exoplayer2.source.t.b_2(dataSourceFactory).a(mediaDescriptionCompatbuilder.a().i())
                )
                concatenatingMediaSource2.a(
                    1,
                    com.google.android.exoplayer2.source.t.b_2(dataSourceFactory).a(Uri.parse("soundBox"))
                )
                audioFocusPlayer?.let {
                    it.prepare(concatenatingMediaSource2)
                    it.setPlayWhenReady(true)
                }
            }
        })

        mediaSession = MediaSessionCompat(this, packageName)
        mediaSession?.a(true)
        mediaSessionConnector = com.google.android.exoplayer2.y0.a.b_2(mediaSession)
        mediaSessionConnector?.a(object : c_2(mediaSession!!) {
            // The description returned here is always empty; the visible metadata comes from the
            // ready-state branch instead.
            override fun getMediaDescription(player: k0, windowIndex: Int): MediaDescriptionCompat {
                val b = MediaDescriptionCompat.b_2()
                return b.a()
            }

            override fun onSkipToNext(player: k0?) {
                super.onSkipToNext(player)
                playerManager?.playNextSong(this@AudioPlayerService)
            }

            override fun onSkipToPrevious(player: k0?) {
                super.onSkipToPrevious(player)
                playerManager?.playPreviousSong(this@AudioPlayerService)

            }
        })

        // The session connector drives the wrapper rather than the raw player, so session commands
        // go through the same path as the rest of this service.
        mediaSessionConnector?.a(audioFocusPlayer, null)

        notificationCompat
            .b(SongInfo.songTitle as CharSequence?)
            .c(SongInfo.albumTitle)
            .a(SongInfo.artistName as CharSequence?)
            .a(SongInfo.bitmap)
            .f(R.drawable.ic_notification)
            .e(false)
            .a(channelId)
            .a(false)
            .a(null as Uri?)
            .a(null as LongArray?)
            .g(1)
            .b(
                PendingIntent.getBroadcast(
                    this, 90, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 7), FLAG_CANCEL_CURRENT
                )
            )
            .a(
                PendingIntent.getBroadcast(
                    this, 125, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 5), FLAG_CANCEL_CURRENT
                )
            )
            .a(
                R.drawable.exo_icon_stop,
                "stop",
                PendingIntent.getBroadcast(
                    this, 50, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 0), FLAG_CANCEL_CURRENT
                )
            ).a(
                R.drawable.exo_icon_previous,
                "previous",
                PendingIntent.getBroadcast(
                    this@AudioPlayerService, 101, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 1), FLAG_CANCEL_CURRENT
                )
            ).a(
                R.drawable.ic_media_pause2,
                "playPause",
                PendingIntent.getBroadcast(
                    this, 102, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 2), FLAG_CANCEL_CURRENT
                )
            ).a(
                R.drawable.exo_icon_next,
                "next",
                PendingIntent.getBroadcast(
                    this, 100, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 3), FLAG_CANCEL_CURRENT
                )
            ).a(
                R.drawable.ic_shuffle_notification,
                "shuffle",
                PendingIntent.getBroadcast(
                    this, 124, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 4), FLAG_CANCEL_CURRENT
                )
            ).e(2)

        // The media style is left off only on Huawei devices running API 21 or 22, which then get
        // a plain notification with the same actions.
        if (!isLolliPopHuawei())
            notificationCompat
                .a(
                    object : androidx.media.k.a_2() {}.setShowActionsInCompactView(1, 2, 3)
                        .setMediaSession(mediaSession?.b())
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(
                            PendingIntent.getBroadcast(
                                this@AudioPlayerService, 99, Intent("playbackNotification")
                                    .setPackage(packageName).putExtra("code", 6),
                                FLAG_CANCEL_CURRENT
                            )
                        )
                )

        // Notification id 9 is shared by startForeground, notify and cancel. All of them must use
        // the same id to update or remove this one notification.
        startForeground(9, notificationCompat.a())

        broadCastPlayback = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent != null) {
                    when (intent.getIntExtra("code", 100)) {
                        // Stop pauses playback, deactivates the session and removes the foreground
                        // notification. isNotificationDestroyed lets the ready state restore it
                        // with startForeground when playback resumes.
                        0 -> {
                            audioFocusPlayer?.playWhenReady = false
                            mediaSession?.a(false)
                            stopForeground(true)
                            notificationManager.cancel(9)
                            isNotificationDestroyed = true
                        }

                        1 -> {
                            playerManager?.playPreviousSong(context)
                        }

                        2 -> {
                            // This toggles based on the shared PlayerStatus, not the player's own
                            // flag, so the two must stay in step.
                            audioFocusPlayer?.playWhenReady = !PlayerStatus.getPlayerStatus()
                        }

                        3 -> {
                            playerManager?.playNextSong(context)
                        }

                        4 -> {
                            // Shuffle resets the playlist index to 0, shuffles the list in place
                            // and plays its first entry. The downloaded list takes priority, and
                            // nothing happens when both lists are empty.
                            PlayerManagerTools.setCurrentPlayListIndex(0)
                            if(!PlayerManagerTools.getCurrentPlayListIdSDownload().isEmpty()){
                                Collections.shuffle(PlayerManagerTools.getCurrentPlayListIdSDownload())
                                playerManager?.playSong(
                                    PlayerManagerTools.getCurrentPlayListIdSDownload()[0].id
                                    , context
                                )
                            }else if (!PlayerManagerTools.getCurrentPlayListIdS().isEmpty()){
                                Collections.shuffle(PlayerManagerTools.getCurrentPlayListIdS())
                                playerManager?.playSong(
                                    PlayerManagerTools.getCurrentPlayListIdS()[0].id
                                    , context
                                )
                            }
                        }

                        5 -> {
                            startActivity(
                                Intent(
                                    context,
                                    MainActivity::class.java
                                ).apply {
                                    action = "OpenSlider"
                                    // NEW_TASK is required because the activity is started from a
                                    // service context.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                })
                        }
                    }
                }
            }
        }

        // Every notification button sends a "playbackNotification" broadcast limited to this
        // package. The "code" extra picks the branch below, and a missing extra falls back to 100,
        // which no branch handles. Codes 6 (media-style cancel) and 7 are sent but have no branch
        // here.
        registerReceiver(broadCastPlayback, IntentFilter("playbackNotification"))
        // This local is captured by the listener and makes idle states alternate. The first idle
        // pauses, publishes the stopped status and sets the flag. The next idle calls retry and
        // clears it.
        var preventWhenEnded = false

        audioFocusPlayer?.addListener(object : k0.b_2 {
            override fun onPlaybackParametersChanged(playbackParameters: j0?) {}

            override fun onSeekProcessed() {}

            override fun onTimelineChanged(
                timeline: u0?,
                manifest: Any?,
                reason: Int
            ) {
            }

            override fun onTracksChanged(
                trackGroups: TrackGroupArray?,
                trackSelections: com.google.android.exoplayer2.trackselection.i_2?
            ) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            // Any playback error skips ahead to the next song in the current playlist instead of
            // stopping.
            override fun onPlayerError(error: v?) {
                playerManager?.playNextPreviousSongInCurrentPlayList("next", this@AudioPlayerService)
            }

            override fun onPositionDiscontinuity(reason: Int) {}

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

                // Every state change clears the player-controller flag in Tools, whatever the new
                // state is.
                Tools.setFromPlayerController(false)
                when (playbackState) {

                    // ready
                    3 -> {
                        val metaDataBuilder = MediaMetadataCompat.b_2()

                        metaDataBuilder.a(
                            MediaMetadataCompat.METADATA_KEY_ARTIST,
                            SongInfo.artistName
                        )
                        metaDataBuilder.a(
                            MediaMetadataCompat.METADATA_KEY_TITLE,
                            SongInfo.songTitle
                        )
                        metaDataBuilder.a(
                            MediaMetadataCompat.METADATA_KEY_ALBUM,
                            SongInfo.albumTitle
                        )

                        // Failures while attaching artwork are swallowed so that title, artist and
                        // album are still published.
                        try {
                            metaDataBuilder.a(
                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                                SongInfo.bitmap
                            )
                            metaDataBuilder.a(
                                MediaMetadataCompat.METADATA_KEY_ART,
                                SongInfo.bitmap
                            )
                            metaDataBuilder.a(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                                SongInfo.bitmap
                            )
                        } catch (ex: Exception) {
                        }

                        // Failures while publishing metadata are likewise ignored, so the
                        // notification update below still runs.
                        try {
                            mediaSession?.a(metaDataBuilder.a())
                        }catch (ex: Exception){

                        }
                        if (audioFocusPlayer != null) {
                            if (audioFocusPlayer!!.playWhenReady) {
                                // Index 2 is the third action added in onCreate (stop, previous,
                                // playPause), so this swaps the playPause icon in place. Changing
                                // the order the actions are added breaks this index.
                                notificationCompat.b_4[2].g =
                                    R.drawable.ic_media_pause2
                            } else {
                                notificationCompat.b_4[2].g =
                                    R.drawable.ic_media_play2
                            }
                        } else {
                            notificationCompat.b_4[2].g =
                                R.drawable.ic_media_pause2
                        }

                        notificationCompat
                            .b(SongInfo.songTitle as CharSequence?)
                            .c(SongInfo.albumTitle)
                            .a(SongInfo.artistName as CharSequence?)
                        val bitmap: Bitmap? = SongInfo.bitmap
                        // A recycled bitmap is skipped because drawing it in the notification
                        // would throw.
                        if (bitmap != null && !bitmap.isRecycled)
                            notificationCompat.a(SongInfo.bitmap)

                        if (playWhenReady) {
                            // The progress timer ticks every 1000 ms while playback is requested.
                            updateProgressBar(1000)

                            if (isNotificationDestroyed) {
                                isNotificationDestroyed =
                                    false
                                mediaSession?.a(true)
                                startForeground(
                                    9,
                                    notificationCompat.a()
                                )
                            }

                            if (progressBarTimer != null && progressBarTimer!!.e())
                                updateProgressBar(1000)

                            PlayerStatus.setPlayerStatus(true)
                            if (audioFocusPlayer != null) {
                                PlayerStatus.setDuration(audioFocusPlayer!!.duration)
                            }

                        } else {

                            // When paused, the running timer is replaced and the status is marked
                            // as stopped before the ready status is published.
                            if (progressBarTimer != null && !progressBarTimer!!.e()) {
                                progressBarTimer!!.a()
                                PlayerStatus.setPlayerStatus(false)

                                updateProgressBar(1000)
                            }
                        }

                        // This publishes PlayerStatus, which the updatePlayerStateBus subscriber
                        // below receives and applies back to the player's playWhenReady.
                        RxJavaBuss.publish(PlayerStatus)
                        notificationManager
                            .notify(9, notificationCompat.a())
                    }

                    // idle
                    1 -> {
                        if (preventWhenEnded) {
                            if (audioFocusPlayer != null) {
                                audioFocusPlayer!!.retry()
                            }
                            preventWhenEnded = false
                        } else {
                            if (progressBarTimer != null && !progressBarTimer!!.e())
                                progressBarTimer!!.a()

                            if (audioFocusPlayer != null) {
                                if (!audioFocusPlayer!!.playWhenReady)
                                    notificationCompat.b_4[2].g =
                                        R.drawable.ic_media_play2
                            }


                            if (audioFocusPlayer != null) {
                                audioFocusPlayer!!.setPlayWhenReady(false)
                            }
                            PlayerStatus.setPlayerStatus(false)
                            RxJavaBuss.publish(PlayerStatus)
                            preventWhenEnded = true
                        }
                    }
                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {

            }


            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

        })

        updatePlayerStateBus = RxJavaBuss.subscribe(object :
            d_2<PlayerStatus> {
            override fun accept(playerStatus: PlayerStatus) {
                mediaSession?.let {
                    it.a()?.let {
                        it.c()?.a(playerStatus.repeatMood)
                    }
                }
                audioFocusPlayer?.playWhenReady = playerStatus.getPlayerStatus()
            }
        })

        seekingToBus = RxJavaBuss.subscribeToseekToPosition(object :
            d_2<SeekTo> {
            override fun accept(seekTo: SeekTo) {
                // While a seek is in progress, the progress timer is stopped and no seek is
                // issued. The seek itself happens on the next event whose isSeeking is false.
                if (seekTo.isSeeking && progressBarTimer != null && !progressBarTimer!!.e()) {
                    progressBarTimer!!.a()
                    return
                } else audioFocusPlayer?.seekTo(seekTo.seekTo)
            }
        })

    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. A recreated service
     * runs onCreate again with empty song info until a new song is published.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    /**
     * This service is started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Teardown order matters here: the receiver and bus subscriptions go first so no callback
     * reaches the player while it is being released. The wrapper is released before the player it
     * wraps.
     */
    override fun onDestroy() {
        super.onDestroy()

        notificationManager.cancel(9)

        if (broadCastPlayback != null) unregisterReceiver(broadCastPlayback)
        if (broadCastPlayback != null) broadCastPlayback = null

        if (seekingToBus != null && !seekingToBus!!.e()) seekingToBus!!.a()
        seekingToBus = null

        if (upDateSongInfoBus != null && !upDateSongInfoBus!!.e()) upDateSongInfoBus!!.a()
        upDateSongInfoBus = null

        if (progressBarTimer != null && !progressBarTimer!!.e()) progressBarTimer!!.a()
        progressBarTimer = null

        if (updatePlayerStateBus != null && !updatePlayerStateBus!!.e())
            updatePlayerStateBus!!.a()
        updatePlayerStateBus = null

        if (mediaSessionConnector != null) mediaSessionConnector?.a(
            null, null,
            null
        )
        mediaSessionConnector = null

        if (mediaSession != null) {
            mediaSession?.a(false)
            mediaSession?.c()
        }
        mediaSession = null


        if (dataSourceFactory != null) dataSourceFactory = null
        if (mediaSource != null) mediaSource = null

        if (audioFocusPlayer != null) audioFocusPlayer!!.release()
        if (player != null) player!!.release()

        audioFocusPlayer = null
        player = null

    }
}

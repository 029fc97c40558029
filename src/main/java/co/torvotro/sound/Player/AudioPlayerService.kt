/*
 * Runs music playback as a foreground service. It builds an ExoPlayer wrapped in
 * AudioFocusWrapper, connects that wrapper to a MediaSessionCompat, and posts a media notification
 * whose buttons send "playbackNotification" broadcasts back to a receiver registered in onCreate.
 * Song changes arrive over RxJavaBuss as MediaDescriptionCompat builders, which become a two-item
 * concatenating source that starts playing at once. Player state flows back out through
 * PlayerStatus, progress events and notification updates. State is shared through PlayerStatus,
 * SongInfo, PlayerTools and PlayerManagerTools, all of which the listener reads and writes.
 * onCreate sets up every field, and onDestroy disposes the subscriptions and releases the session
 * and both players.
 */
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

import androidx.core.app.NotificationCompat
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

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Start-only service with no binding. All wiring happens in onCreate, and the notification id 9 is
 * used for every startForeground, notify and cancel call.
 */
class AudioPlayerService : Service() {

    /**
     * Shared PlayerManager instance. The queue navigator, the receiver and the error handler go
     * through it to choose previous, next or shuffled songs.
     */
    var playerManager: PlayerManager? = null
    /**
     * Raw ExoPlayer. Playback control and listeners go through audioFocusPlayer, which wraps it,
     * and onDestroy releases both.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Wrapper built from the audio attributes, the AudioManager and the raw player. Every prepare,
     * play, pause and seek call and the session connector use this object.
     */
    private var audioFocusPlayer: ExoPlayer? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector? = null
    private var broadCastPlayback: BroadcastReceiver? = null
    private var dataSourceFactory: DefaultDataSourceFactory? = null
    private var mediaSource: com.google.android.exoplayer2.source.ProgressiveMediaSource? = null
    /**
     * Subscription for seek requests. It is disposed in onDestroy along with the other three
     * Disposables below.
     */
    private var seekingToBus: Disposable? = null
    private var upDateSongInfoBus: Disposable? = null
    /**
     * Handle of the current progress timer. The listener and the seek handler dispose it and
     * recreate it to start and stop progress reporting.
     */
    private var progressBarTimer: Disposable? = null
    private var updatePlayerStateBus: Disposable? = null

    /**
     * Empty until onCreate. On API levels below 26 it stays empty, because no channel is created
     * there.
     */
    private var channelId = ""
    private val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * Attributes mark the stream as music for media usage and are handed to AudioFocusWrapper.
     */
    private val audioAttributes: AudioAttributesCompat by lazy {
        AudioAttributesCompat.Builder().apply {
            setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
            setUsage(AudioAttributesCompat.USAGE_MEDIA)

        }.build()
    }

    /**
     * Built when the service is constructed, while channelId is still empty, so onCreate calls
     * setChannelId once the real id is known. The same builder is reused and mutated for every
     * later notify and startForeground call.
     */
    val notificationCompat: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
    val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Set when the notification is removed through codes 0, 6 or 7. The next READY state with
     * playWhenReady true clears it, reactivates the session and calls startForeground again.
     */
    private var isNotificationDestroyed = false

    /**
     * Creates a silent channel with no vibration and no lights that shows on the lock screen. It
     * is called only on API 26 and above, and it returns the id it was given so the caller can
     * assign it directly.
     */
    private fun createNotificationChannel(channelId: String, channel: String): String {
        val notificationChannel =
            NotificationChannel(channelId, channel, NotificationManager.IMPORTANCE_DEFAULT).apply {
                vibrationPattern = null
                enableVibration(false)
                enableLights(false)
                setSound(null, null)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)
        return channelId
    }

    /**
     * True on API 21 or 22 when the manufacturer string equals "HUAWEI" ignoring case. onCreate
     * uses it to skip the MediaStyle style on those devices.
     */
    private fun isLolliPopHuawei(): Boolean {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && Build.MANUFACTURER.equals("HUAWEI", true) || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && Build.MANUFACTURER.equals("HUAWEI", true)
    }

    /**
     * Replaces any running timer with a Flowable.interval whose first tick and period are both
     * delay milliseconds. Ticks are observed on the main thread. Each handled tick stores the
     * wrapper's current position in PlayerTools.timerForCheckingPreviousSong and publishes that
     * position.
     */
    private fun updateProgressBar(delay: Long) {
        // A running timer is disposed before it is replaced, so only one ever ticks.
        progressBarTimer?.dispose()
        progressBarTimer =
            io.reactivex.Flowable.interval(
                delay,
                TimeUnit.MILLISECONDS
            )
                .onBackpressureDrop()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1L, object : Action {
                    override fun run() {
                        audioFocusPlayer?.let {
                            PlayerTools.timerForCheckingPreviousSong = audioFocusPlayer?.currentPosition
                            RxJavaBuss.publishProgress(audioFocusPlayer!!.currentPosition)
                        }
                    }
                }, io.reactivex.BackpressureOverflowStrategy.DROP_LATEST)
                .subscribe(object : Consumer<Long> {
                    override fun accept(aLong: Long) {
                        audioFocusPlayer?.let {
                            PlayerTools.timerForCheckingPreviousSong = audioFocusPlayer?.currentPosition
                            RxJavaBuss.publishProgress(audioFocusPlayer!!.currentPosition)
                        }
                    }
                }, object : Consumer<Throwable> {
                    // Errors are swallowed, so a failed timer ends with no progress events and no
                    // log entry.
                    override fun accept(throwable: Throwable) {}
                }, object : Action {
                    override fun run() {}
                }, object : Consumer<org.reactivestreams.Subscription> {
                    override fun accept(subscription: org.reactivestreams.Subscription) {}
                })

    }

    /**
     * Order matters here. The channel id must exist before the notification is built, the wrapper
     * must exist before the connector and the listener use it, and the session must exist before
     * its token is given to MediaStyle.
     */
    override fun onCreate() {
        super.onCreate()
        playerManager = PlayerManager.getInstance()

        // Notification channels exist only from API 26, so on older versions the id stays empty.
        channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("SoundBox_Channel", "Sound Box")
        } else ""

        // DefaultTrackSelector is built with this context, and the data source factory sends
        // "SoundBox" as the user-agent application name.
        player = SimpleExoPlayer.Builder(this).setTrackSelector(DefaultTrackSelector(this)).build()
        dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, "SoundBox")
        )
        audioFocusPlayer = AudioFocusWrapper(audioAttributes, audioManager, player!!)


        var concatenatingMediaSource = com.google.android.exoplayer2.source.ConcatenatingMediaSource()

        // Each published builder replaces the whole queue, so any earlier source is dropped. The
        // builder is stored in PlayerTools and must carry a non-null mediaUri, or the double-bang
        // throws inside this consumer.
        upDateSongInfoBus = RxJavaBuss.subscribeupDateSongList(object : Consumer<MediaDescriptionCompat.Builder> {
            override fun accept(mediaDescriptionCompatbuilder: MediaDescriptionCompat.Builder) {
                // Progress is reset to 0 first, so observers do not show the old song's position
                // while the new one loads.
                RxJavaBuss.publishProgress(0)
                PlayerTools.mediaDescriptionCompat = mediaDescriptionCompatbuilder
                concatenatingMediaSource = com.google.android.exoplayer2.source.ConcatenatingMediaSource()
                // A new concatenating source (the player releases the last one) is made for every
                // song update. Each update inserts the selected track at index 0 and a placeholder
                // "soundBox" item at index 1 before preparing and starting playback.
                concatenatingMediaSource.addMediaSource(
                    0,
                    com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory!!).createMediaSource(MediaItem.fromUri(mediaDescriptionCompatbuilder.build().mediaUri!!))
                )
                concatenatingMediaSource.addMediaSource(
                    1,
                    com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory!!).createMediaSource(MediaItem.fromUri(Uri.parse("soundBox")))
                )
                // prepare swaps in the new source, and setPlayWhenReady(true) makes every song
                // update start playing without a separate play request.
                audioFocusPlayer?.let {
                    it.prepare(concatenatingMediaSource)
                    it.setPlayWhenReady(true)
                }
            }
        })

        // Uses the package name as the session tag and activates the session at once, so media
        // buttons reach it before the first song plays.
        mediaSession = MediaSessionCompat(this, packageName)
        mediaSession?.setActive(true)
        mediaSessionConnector = com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector(mediaSession!!)
        // getMediaDescription returns an empty description for every window, so the session queue
        // carries no titles. Track text reaches the session through setMetadata in the READY
        // branch instead.
        mediaSessionConnector?.setQueueNavigator(object : TimelineQueueNavigator(mediaSession!!) {
            override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
                return MediaDescriptionCompat.Builder().build()
            }

            // The super call runs the library's timeline skip first. PlayerManager then picks the
            // actual next song from its playlist.
            override fun onSkipToNext(player: Player) {
                super.onSkipToNext(player)
                playerManager?.playNextSong(this@AudioPlayerService)
            }

            override fun onSkipToPrevious(player: Player) {
                super.onSkipToPrevious(player)
                playerManager?.playPreviousSong(this@AudioPlayerService)

            }
        })

        // The connector drives the wrapper rather than the raw player, so session commands go
        // through the same object as the app's own calls.
        mediaSessionConnector?.setPlayer(audioFocusPlayer)

        // Each PendingIntent has its own request code, so with FLAG_CANCEL_CURRENT and the same
        // action string none of them replaces another. The codes are 0 stop, 1 previous, 2
        // play/pause, 3 next and 4 shuffle, plus 5 for a tap and 7 for a dismiss. Action order
        // matters: index 2 is play/pause, whose icon the listener rewrites through mActions[2].
        notificationCompat
            .setContentTitle(SongInfo.songTitle)
            .setSubText(SongInfo.albumTitle)
            .setContentText(SongInfo.artistName)
            .setLargeIcon(SongInfo.bitmap)
            .setSmallIcon(R.drawable.ic_notification)
            .setShowWhen(false)
            .setChannelId(channelId)
            .setAutoCancel(false)
            .setSound(null)
            .setVibrate(null)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDeleteIntent(
                PendingIntent.getBroadcast(
                    this, 90, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 7), FLAG_CANCEL_CURRENT
                )
            )
            .setContentIntent(
                PendingIntent.getBroadcast(
                    this, 125, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 5), FLAG_CANCEL_CURRENT
                )
            )
            .addAction(
                R.drawable.exo_icon_stop,
                "stop",
                PendingIntent.getBroadcast(
                    this, 50, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 0), FLAG_CANCEL_CURRENT
                )
            ).addAction(
                R.drawable.exo_icon_previous,
                "previous",
                PendingIntent.getBroadcast(
                    this@AudioPlayerService, 101, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 1), FLAG_CANCEL_CURRENT
                )
            ).addAction(
                R.drawable.ic_media_pause2,
                "playPause",
                PendingIntent.getBroadcast(
                    this, 102, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 2), FLAG_CANCEL_CURRENT
                )
            ).addAction(
                R.drawable.exo_icon_next,
                "next",
                PendingIntent.getBroadcast(
                    this, 100, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 3), FLAG_CANCEL_CURRENT
                )
            ).addAction(
                R.drawable.ic_shuffle_notification,
                "shuffle",
                PendingIntent.getBroadcast(
                    this, 124, Intent("playbackNotification")
                        .setPackage(packageName).putExtra("code", 4), FLAG_CANCEL_CURRENT
                )
            ).setPriority(NotificationCompat.PRIORITY_MAX)

        // Huawei devices on API 21 and 22 get a plain notification with no MediaStyle. Everywhere
        // else, compact view shows actions 1, 2 and 3 (previous, play/pause, next), and the cancel
        // button sends code 6.
        if (!isLolliPopHuawei())
            notificationCompat
                .setStyle(
                    object : androidx.media.app.NotificationCompat.MediaStyle() {}.setShowActionsInCompactView(1, 2, 3)
                        .setMediaSession(mediaSession?.sessionToken)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(
                            PendingIntent.getBroadcast(
                                this@AudioPlayerService, 99, Intent("playbackNotification")
                                    .setPackage(packageName).putExtra("code", 6),
                                FLAG_CANCEL_CURRENT
                            )
                        )
                )

        // Promotes the service to the foreground with id 9, the same id used later by notify and
        // cancel.
        startForeground(9, notificationCompat.build())

        broadCastPlayback = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent != null) {
                    when (intent.getIntExtra("code", 100)) {
                        // Pauses, deactivates the session, leaves the foreground and removes the
                        // notification. The flag lets a later READY-and-playing state bring all of
                        // this back.
                        0, 6, 7 -> {
                            audioFocusPlayer?.playWhenReady = false
                            mediaSession?.setActive(false)
                            stopForeground(true)
                            notificationManager.cancel(9)
                            isNotificationDestroyed = true
                        }

                        1 -> {
                            playerManager?.playPreviousSong(context)
                        }

                        2 -> {
                            // Toggles using PlayerStatus.playerStatus rather than the player's own
                            // flag. The READY branch sets that status to true while playing.
                            audioFocusPlayer?.playWhenReady = !PlayerStatus.playerStatus
                        }

                        3 -> {
                            playerManager?.playNextSong(context)
                        }

                        4 -> {
                            // The downloaded list is preferred over the regular list. The chosen
                            // list is shuffled in place and its first entry is played, with the
                            // index reset to 0 to match. If both lists are empty, only the index
                            // reset happens.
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
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from a non-activity context. The "OpenSlider" action tells
                            // MainActivity which screen to open.
                            startActivity(
                                Intent(
                                    context,
                                    MainActivity::class.java
                                ).apply {
                                    action = "OpenSlider"
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                })
                        }
                    }
                }
            }
        }

        // Every notification button sends a "playbackNotification" broadcast limited to this
        // package. The "code" extra picks the branch below, and a missing extra falls back to 100,
        // which no branch handles. Codes 6 (media-style cancel) and 7 (notification dismissed)
        // stop as code 0 does.
        registerReceiver(broadCastPlayback, IntentFilter("playbackNotification"))
        // A local flag captured by the listener that alternates between IDLE events. On the first
        // IDLE event the player is paused and the flag is set. On the next one, prepare() is
        // called and the flag is cleared, so the player reloads without starting.
        var preventWhenEnded = false

        audioFocusPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

            fun onSeekProcessed() {}

            fun onTimelineChanged(
                timeline: Timeline?,
                manifest: Any?,
                reason: Int
            ) {
            }

            fun onTracksChanged(
                trackGroups: TrackGroupArray?,
                trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray?
            ) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            // Any playback error moves on to the next song in the current playlist, so a broken
            // track does not stop playback.
            override fun onPlayerError(error: PlaybackException) {
                playerManager?.playNextPreviousSongInCurrentPlayList("next", this@AudioPlayerService)
            }

            override fun onPositionDiscontinuity(reason: Int) {}

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

                // Cleared on every state change, whichever state arrives.
                Tools.isFromPlayerController = false
                when (playbackState) {

                    // ready
                    Player.STATE_READY -> {
                        // Metadata is rebuilt from the SongInfo singleton each time the player
                        // becomes ready, so it reflects whatever song the rest of the app last
                        // stored there.
                        val metaDataBuilder = MediaMetadataCompat.Builder()

                        metaDataBuilder.putString(
                            MediaMetadataCompat.METADATA_KEY_ARTIST,
                            SongInfo.artistName
                        )
                        metaDataBuilder.putString(
                            MediaMetadataCompat.METADATA_KEY_TITLE,
                            SongInfo.songTitle
                        )
                        metaDataBuilder.putString(
                            MediaMetadataCompat.METADATA_KEY_ALBUM,
                            SongInfo.albumTitle
                        )

                        // Bitmap errors are ignored so the text fields are still published. The
                        // setMetadata call below swallows its own exceptions in the same way.
                        try {
                            metaDataBuilder.putBitmap(
                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                                SongInfo.bitmap
                            )
                            metaDataBuilder.putBitmap(
                                MediaMetadataCompat.METADATA_KEY_ART,
                                SongInfo.bitmap
                            )
                            metaDataBuilder.putBitmap(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                                SongInfo.bitmap
                            )
                        } catch (ex: Exception) {
                        }

                        try {
                            mediaSession?.setMetadata(metaDataBuilder.build())
                        }catch (ex: Exception){

                        }
                        // mActions[2] is the play/pause button added third in onCreate. It shows
                        // pause while playWhenReady is true, and it also shows pause when there is
                        // no wrapper.
                        if (audioFocusPlayer != null) {
                            if (audioFocusPlayer!!.playWhenReady) {
                                notificationCompat.mActions[2].icon =
                                    R.drawable.ic_media_pause2
                            } else {
                                notificationCompat.mActions[2].icon =
                                    R.drawable.ic_media_play2
                            }
                        } else {
                            notificationCompat.mActions[2].icon =
                                R.drawable.ic_media_pause2
                        }

                        notificationCompat
                            .setContentTitle(SongInfo.songTitle)
                            .setSubText(SongInfo.albumTitle)
                            .setContentText(SongInfo.artistName)
                        // A recycled bitmap is skipped and the previous large icon is kept,
                        // because posting a recycled bitmap would fail when the notification is
                        // built.
                        val bitmap: Bitmap? = SongInfo.bitmap
                        if (bitmap != null && !bitmap.isRecycled)
                            notificationCompat.setLargeIcon(SongInfo.bitmap)

                        // Playing branch. It restarts the one-second progress timer, brings back
                        // the foreground notification if it was dismissed, and records the playing
                        // status and the duration in PlayerStatus.
                        if (playWhenReady) {
                            updateProgressBar(1000)

                            if (isNotificationDestroyed) {
                                isNotificationDestroyed =
                                    false
                                mediaSession?.setActive(true)
                                startForeground(
                                    9,
                                    notificationCompat.build()
                                )
                            }

                            if (progressBarTimer != null && progressBarTimer!!.isDisposed)
                                updateProgressBar(1000)

                            PlayerStatus.playerStatus = true
                            if (audioFocusPlayer != null) {
                                PlayerStatus.duration = audioFocusPlayer!!.duration
                            }

                        } else {

                            // Paused branch. The status is set to false only when a live timer is
                            // found. The timer is then disposed and started again, so position
                            // events keep flowing while paused.
                            if (progressBarTimer != null && !progressBarTimer!!.isDisposed) {
                                progressBarTimer!!.dispose()
                                PlayerStatus.playerStatus = false

                                updateProgressBar(1000)
                            }
                        }

                        // Every READY event publishes the shared PlayerStatus and reposts
                        // notification 9 with the updated text, icon and play/pause state.
                        RxJavaBuss.publish(PlayerStatus)
                        notificationManager
                            .notify(9, notificationCompat.build())
                    }

                    // idle
                    Player.STATE_IDLE -> {
                        // First IDLE event: stop the timer, show the play icon, pause, and publish
                        // a false status. The next IDLE event only re-prepares the wrapper.
                        if (preventWhenEnded) {
                            if (audioFocusPlayer != null) {
                                audioFocusPlayer!!.prepare()
                            }
                            preventWhenEnded = false
                        } else {
                            if (progressBarTimer != null && !progressBarTimer!!.isDisposed)
                                progressBarTimer!!.dispose()

                            if (audioFocusPlayer != null) {
                                if (!audioFocusPlayer!!.playWhenReady)
                                    notificationCompat.mActions[2].icon =
                                        R.drawable.ic_media_play2
                            }


                            if (audioFocusPlayer != null) {
                                audioFocusPlayer!!.setPlayWhenReady(false)
                            }
                            PlayerStatus.playerStatus = false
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

        // Applies status changes published elsewhere. It sets the session's repeat mode from
        // repeatMood, then starts or pauses the wrapper to match playerStatus.
        updatePlayerStateBus = RxJavaBuss.subscribe(object :
            Consumer<PlayerStatus> {
            override fun accept(playerStatus: PlayerStatus) {
                mediaSession?.let {
                    it.controller?.let {
                        it.transportControls?.setRepeatMode(playerStatus.repeatMood)
                    }
                }
                audioFocusPlayer?.playWhenReady = playerStatus.playerStatus
            }
        })

        // Seek events come from RxJavaBuss as SeekTo objects that carry the target position and a
        // seeking flag.
        seekingToBus = RxJavaBuss.subscribeToseekToPosition(object :
            Consumer<SeekTo> {
            override fun accept(seekTo: SeekTo) {
                // While a seek is in progress, the progress timer is stopped and no seek is
                // issued. The seek itself happens on the next event whose seeking is false.
                if (seekTo.seeking && progressBarTimer != null && !progressBarTimer!!.isDisposed) {
                    progressBarTimer!!.dispose()
                    return
                } else audioFocusPlayer?.seekTo(seekTo.seekTo)
            }
        })

    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. The intent may then
     * be null, and it is ignored either way.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    /**
     * Binding is not supported; clients reach the service only through starts and RxJavaBuss.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Teardown order: cancel the notification, unregister the receiver, dispose the four
     * subscriptions, detach the connector before releasing the session, then release the wrapper
     * before the raw player.
     */
    override fun onDestroy() {
        super.onDestroy()

        notificationManager.cancel(9)

        if (broadCastPlayback != null) unregisterReceiver(broadCastPlayback)
        if (broadCastPlayback != null) broadCastPlayback = null

        if (seekingToBus != null && !seekingToBus!!.isDisposed) seekingToBus!!.dispose()
        seekingToBus = null

        if (upDateSongInfoBus != null && !upDateSongInfoBus!!.isDisposed) upDateSongInfoBus!!.dispose()
        upDateSongInfoBus = null

        if (progressBarTimer != null && !progressBarTimer!!.isDisposed) progressBarTimer!!.dispose()
        progressBarTimer = null

        if (updatePlayerStateBus != null && !updatePlayerStateBus!!.isDisposed)
            updatePlayerStateBus!!.dispose()
        updatePlayerStateBus = null

        // The player is detached from the connector before the session is released, so the
        // connector stops driving a session that no longer exists.
        if (mediaSessionConnector != null) mediaSessionConnector?.setPlayer(

            null
        )
        mediaSessionConnector = null

        if (mediaSession != null) {
            mediaSession?.setActive(false)
            mediaSession?.release()
        }
        mediaSession = null


        if (dataSourceFactory != null) dataSourceFactory = null
        if (mediaSource != null) mediaSource = null

        // The wrapper is released first and the raw player second. Both references are then
        // cleared so later callbacks find null.
        if (audioFocusPlayer != null) audioFocusPlayer!!.release()
        if (player != null) player!!.release()

        audioFocusPlayer = null
        player = null

    }
}

package co.torvotro.sound.Player

import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer

/**
 * Wraps a player of type SimpleExoPlayer and routes play/pause through audio focus; every other member forwards
 * to the wrapped player unchanged.
 */
internal class AudioFocusWrapper(
    private val audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: SimpleExoPlayer
) : ExoPlayer by player {
    /**
     * One listener instance is kept for the object's lifetime because the pre-O abandon call
     * identifies the focus holder by this same listener.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Focus regained: playback resumes, which also covers returning after a transient
            // loss.
            AudioManager.AUDIOFOCUS_GAIN -> {
                player.setPlayWhenReady(true)
                player.setVolume(1.0f)
            }
            // Ducking is allowed here, so playback continues and only a 0.2f value is passed to
            // the player.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> player.setVolume(0.2f)
            // A permanent loss gives focus up entirely rather than just pausing, so playback
            // restarts only through a new setPlayWhenReady(true).
            AudioManager.AUDIOFOCUS_LOSS -> abandonAudioFocus()
            // Transient loss pauses without abandoning focus, so a later AUDIOFOCUS_GAIN resumes
            // playback.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> player.setPlayWhenReady(false)
        }
    }

    /**
     * Pausing comes first so the player is stopped even if releasing focus does nothing.
     */
    private fun abandonAudioFocus() {
        player.setPlayWhenReady(false)

        // API 26 and later use the AudioFocusRequest API; older releases use the listener-based
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest())
        } else {
            audioManager.abandonAudioFocus(audioFocusListener)
        }
    }

    /**
     * Only reached behind the SDK_INT >= O checks, since AudioFocusRequest does not exist on older
     * releases.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun audioFocusRequest(): AudioFocusRequest {
        // Requests full, permanent focus with the wrapper's attributes and the shared listener, so
        // focus changes arrive at audioFocusListener.
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes.unwrap() as AudioAttributes)
            .setOnAudioFocusChangeListener(audioFocusListener)
            .build()
    }

    /**
     * Both branches return an AUDIOFOCUS_REQUEST_* result code rather than a focus-change code.
     */
    private fun requestAudioFocus() {
        val focusResult = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                audioManager.requestAudioFocus(audioFocusRequest())

            else -> audioManager.requestAudioFocus(
                audioFocusListener,
                audioAttributes.legacyStreamType,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }

        // The request result is fed to the listener as if it were a focus change.
        // AUDIOFOCUS_REQUEST_GRANTED has the value 1, the same as AUDIOFOCUS_GAIN, so a grant
        // starts playback. FAILED (0) and DELAYED (2) match no branch, so nothing changes.
        audioFocusListener.onAudioFocusChange(focusResult)
    }

    /**
     * Playing always requests focus first, and pausing always abandons it, so the player never
     * starts without a focus request.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            requestAudioFocus()
        } else {
            abandonAudioFocus()
        }
    }

    override fun play() = setPlayWhenReady(true)

    override fun pause() = setPlayWhenReady(false)

    /**
     * Returns the [Looper] associated with the application thread that's used to access the
     * player.
     */
    override fun getApplicationLooper(): Looper = player.applicationLooper

    /**
     * Adds a [Listener] to receive events from the player.
     *
     * @param listener The listener.
     */
    override fun addListener(listener: Player.Listener) = player.addListener(listener)

    /**
     * Removes a [Listener] that was added with [.addListener].
     *
     * @param listener The listener to be removed.
     */
    override fun removeListener(listener: Player.Listener) = player.removeListener(listener)

    /** Returns the current [Player.State] of the player. */
    override fun getPlaybackState(): Int = player.playbackState

    /** Returns whether the player is playing an ad. */
    override fun isPlayingAd(): Boolean = player.isPlayingAd

    /**
     * If [isPlayingAd] returns true, returns the index of the ad group that the current ad
     * playback position belongs to. Returns [C.INDEX_UNSET] if not playing an ad.
     */
    override fun getCurrentAdGroupIndex(): Int = player.getCurrentAdGroupIndex()

    /**
     * If [isPlayingAd] returns true, returns the index of the ad in its ad group that's
     * currently playing. Returns [C.INDEX_UNSET] if not playing an ad.
     */
    override fun getCurrentAdIndexInAdGroup(): Int = player.getCurrentAdIndexInAdGroup()

    /** Returns whether playback will proceed when [state][.getPlaybackState] == #STATE_READY.  */
    override fun getPlayWhenReady(): Boolean = player.getPlayWhenReady()

    /** Returns the current reason why playback is suppressed even though [getPlayWhenReady] is set. */
    override fun getPlaybackSuppressionReason(): Int = player.getPlaybackSuppressionReason()

    /** Returns the error that caused playback to fail. This is the same error that will have been
     * reported via [Listener.onPlayerError] at
     * the time of failure. It can be queried using this method until the player is re-prepared.
     *
     * @return The error, or null if no error is active.
     */
    override fun getPlayerError(): ExoPlaybackException? = player.getPlayerError()

    /**
     * Prepares the player for playback.
     *
     * @param mediaSource The [MediaSource] to play.
     * The player's media are cleared first (prepare resets the state), so a source prepared again starts afresh.
     */
    override fun prepare(mediaSource: MediaSource) = player.clearMediaItems().also { player.prepare(mediaSource) }

    /**
     * Repeat and shuffle pass straight through and do not involve audio focus.
     */
    override fun setRepeatMode(repeatMode: Int) =
        player.setRepeatMode(repeatMode)

    override fun getRepeatMode(): Int {
        return player.repeatMode
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) =
        player.setShuffleModeEnabled(shuffleModeEnabled)

    override fun getShuffleModeEnabled(): Boolean = player.shuffleModeEnabled

    override fun getPlaybackLooper(): Looper = player.playbackLooper

    override fun getContentBufferedPosition(): Long = player.contentBufferedPosition

    override fun getSeekParameters(): SeekParameters = player.seekParameters

    override fun setSeekParameters(seekParameters: SeekParameters?) = player.setSeekParameters(seekParameters)

    /**
     * Sets whether this player should be kept alive even when it's not in the foreground.
     */
    override fun setForegroundMode(foregroundMode: Boolean) = player.setForegroundMode(foregroundMode)

    /**
     * Sets the parameters for controlling playback.
     *
     * @param playbackParameters The playback parameters.
     */
    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) = player.setPlaybackParameters(playbackParameters)

    override fun getPlaybackParameters(): PlaybackParameters = player.getPlaybackParameters()

    /**
     * Stopping forwards directly and neither abandons focus nor changes play-when-ready here.
     */
    fun stop(reset: Boolean) = player.stop().also { if (reset) player.clearMediaItems() }

    fun sendMessages(vararg messages: PlayerMessage) = messages.forEach { it.send() }

    fun blockingSendMessages(vararg messages: PlayerMessage) = messages.forEach { it.send().blockUntilDelivered() }

    override fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) =
        player.prepare(mediaSource, resetPosition, resetState)

    /** Returns the current manifest. The type depends on the type of media being played.  */
    override fun getCurrentManifest(): Any? = player.currentManifest

    /**
     * Returns the current [Timeline]. Never null, but may be empty.
     *
     * @see Listener.onTimelineChanged
     */
    override fun getCurrentTimeline(): Timeline = player.getCurrentTimeline()

    /**
     * Returns the index of the period currently being played.
     *
     * @see Listener.onPositionDiscontinuity
     */
    override fun getCurrentPeriodIndex(): Int = player.currentPeriodIndex

    /**
     * Returns the index of the window currently being played.
     *
     * @see Listener.onPositionDiscontinuity
     */
    override fun getCurrentWindowIndex() = player.getCurrentWindowIndex()

    override fun getNextWindowIndex(): Int = player.getNextWindowIndex()

    override fun getPreviousWindowIndex(): Int = player.getPreviousWindowIndex()

    /**
     * Returns the tag of the current window.
     */
    fun getCurrentTag(): Any? = player.currentMediaItem?.localConfiguration?.tag

    /**
     * Returns the track groups currently available.
     *
     * @see Listener.onTracksChanged
     */
    override fun getCurrentTrackGroups(): TrackGroupArray {
        return player.currentTrackGroups
    }

    /**
     * Returns the current track selections for each renderer.
     *
     * @see Listener.onTracksChanged
     */
    override fun getCurrentTrackSelections(): com.google.android.exoplayer2.trackselection.TrackSelectionArray {
        return player.currentTrackSelections
    }

    /**
     * Whether the current window that's currently playing is dynamic.
     *
     * @see Timeline.Window.dynamic
     */
    override fun isCurrentWindowDynamic(): Boolean = player.isCurrentWindowDynamic

    override fun getDuration(): Long = player.getDuration()

    override fun getContentDuration(): Long = player.contentDuration

    /**
     * Returns the playback position in the current window, in milliseconds. Or the prospective
     * position in milliseconds if seeking is pending.
     */
    override fun getCurrentPosition(): Long = player.getCurrentPosition()

    override fun getContentPosition(): Long = player.getContentPosition()

    /**
     * Returns an estimate of the position in the current content window up to which data is buffered,
     * in milliseconds.
     */
    override fun getBufferedPosition(): Long = player.bufferedPosition

    override fun getBufferedPercentage(): Int = player.bufferedPercentage

    override fun isCurrentWindowSeekable(): Boolean = player.isCurrentWindowSeekable

    /** Returns whether the player is currently loading its source.  */
    override fun isLoading(): Boolean = player.isLoading

    override fun isPlaying(): Boolean = player.isPlaying

    /**
     * Seeks to the default position associated with the current window. The position can depend on
     * the type of media being played. For live streams it will typically be the live edge of the
     * window. For other streams it will typically be the start of the window.
     */
    override fun seekToDefaultPosition() = player.seekToDefaultPosition()

    /**
     * Seeks to the default position associated with the specified window. The position can depend on
     * the type of media being played. For live streams it will typically be the live edge of the
     * window. For other streams it will typically be the start of the window.
     *
     * @param windowIndex The index of the window whose default position should be seeked to. If the
     * window index is larger than the maximum index of the [Timeline] after the seek
     * operation is processed, the seek operation will seek to the default position of the last
     * period instead.
     */
    override fun seekToDefaultPosition(windowIndex: Int) = player.seekToDefaultPosition(windowIndex)

    /** Seeks to a position in the specified window.  */
    override fun seekTo(windowIndex: Int, positionMs: Long) = player.seekTo(windowIndex, positionMs)

    override fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    override fun next() = player.next()

    /** Returns whether a next window exists.  */
    override fun hasNext(): Boolean = player.hasNext()

    override fun previous() = player.previous()

    override fun hasPrevious(): Boolean = player.hasPrevious()

    /**
     * Unlike setPlayWhenReady(false), this does not release audio focus.
     */
    override fun stop() = player.stop()

    /**
     * Returns an estimate of the total buffered duration from the current position, in milliseconds.
     * This includes pre-buffered data for subsequent ads and windows.
     */
    override fun getTotalBufferedDuration(): Long = player.getTotalBufferedDuration()

    /**
     * Returns the number of renderers.
     */
    override fun getRendererCount(): Int = player.rendererCount

    /**
     * Returns the track type that the renderer at a given index handles.
     *
     * @see Renderer.getTrackType
     * @param index The index of the renderer.
     * @return One of the `TRACK_TYPE_*` constants defined in [C].
     */
    override fun getRendererType(index: Int): Int = player.getRendererType(index)

    /**
     * Releases the player. This method must be called when the player is no longer required. The
     * player must not be used after calling this method.
     */
    override fun release() {
        // Focus and its listener are given up first, so no focus change reaches the released player.
        abandonAudioFocus()
        player.release()
    }

    /**
     * Retry forwards directly, so it does not request focus again.
     */
    fun retry() = player.prepare()

    override fun getTextComponent(): ExoPlayer.TextComponent? = player.textComponent

    override fun getVideoComponent(): ExoPlayer.VideoComponent? = player.videoComponent

    fun getMetadataComponent(): Player = player

    override fun getAudioComponent(): ExoPlayer.AudioComponent? = player.audioComponent

    override fun createMessage(target: PlayerMessage.Target): PlayerMessage = player.createMessage(target)
}

package co.torvotro.sound.Player

import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.j0
import com.google.android.exoplayer2.k0
import com.google.android.exoplayer2.m0
import com.google.android.exoplayer2.s0
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.x
import com.google.android.exoplayer2.t0
import com.google.android.exoplayer2.u0
import com.google.android.exoplayer2.v
import com.google.android.exoplayer2.w

/**
 * Wraps a player of type t0 and routes play/pause through audio focus; every other member forwards
 * to the wrapped player unchanged.
 */
internal class AudioFocusWrapper(
    private val audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: t0
) : w {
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
                player.a(1.0f)
            }
            // Ducking is allowed here, so playback continues and only a 0.2f value is passed to
            // the player.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> player.a(0.2f)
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
            .setAudioAttributes(audioAttributes.c() as AudioAttributes)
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
                audioAttributes.a(),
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
    override fun addListener(listener: k0.b_2) = player.addListener(listener)

    /**
     * Removes a [Listener] that was added with [.addListener].
     *
     * @param listener The listener to be removed.
     */
    override fun removeListener(listener: k0.b_2) = player.removeListener(listener)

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
    override fun getPlaybackError(): v? = player.getPlaybackError()

    /**
     * Prepares the player for playback.
     *
     * @param mediaSource The [x] to play.
     */
    override fun prepare(mediaSource: x) = player.prepare(mediaSource)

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

    fun getPlaybackLooper(): Looper = player.p()

    fun getContentBufferedPosition(): Long = player.j()

    fun getSeekParameters(): s0 = player.r()

    fun setSeekParameters(seekParameters: s0) = player.a(seekParameters)

    /**
     * Sets whether this player should be kept alive even when it's not in the foreground.
     */
    fun setForegroundMode(foregroundMode: Boolean) = player.a(foregroundMode)

    /**
     * Sets the parameters for controlling playback.
     *
     * @param Parameters The playback parameters.
     */
    fun setPlaybackParameters(Parameters: j0) = player.a(Parameters)

    override fun getPlaybackParameters(): j0 = player.getPlaybackParameters()

    /**
     * Stopping forwards directly and neither abandons focus nor changes play-when-ready here.
     */
    override fun stop(reset: Boolean) = player.stop(reset)

    fun sendMessages(vararg messages: w.a_2) = player.b(*messages)

    fun blockingSendMessages(vararg messages: w.a_2) = player.a(*messages)

    fun prepare(mediaSource: x, resetPosition: Boolean, resetState: Boolean) =
        player.a(mediaSource, resetPosition, resetState)

    /** Returns the current manifest. The type depends on the type of media being played.  */
    fun getCurrentManifest(): Any? = player.k()

    /**
     * Returns the current [Timeline]. Never null, but may be empty.
     *
     * @see Listener.onTimelineChanged
     */
    override fun getCurrentTimeline(): u0 = player.getCurrentTimeline()

    /**
     * Returns the index of the period currently being played.
     *
     * @see Listener.onPositionDiscontinuity
     */
    fun getCurrentPeriodIndex(): Int = player.l()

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
    fun getCurrentTag(): Any? = player.c()

    /**
     * Returns the track groups currently available.
     *
     * @see Listener.onTracksChanged
     */
    fun getCurrentTrackGroups(): TrackGroupArray? {
        return player.m()
    }

    /**
     * Returns the current track selections for each renderer.
     *
     * @see Listener.onTracksChanged
     */
    fun getCurrentTrackSelections(): com.google.android.exoplayer2.trackselection.i_2? {
        return player.n()
    }

    /**
     * Whether the current window that's currently playing is dynamic.
     *
     * @see Timeline.Window.dynamic
     */
    fun isCurrentWindowDynamic(): Boolean = player.d()

    override fun getDuration(): Long = player.getDuration()

    fun getContentDuration(): Long = player.b()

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

    fun getBufferedPercentage(): Int = player.a()

    override fun isCurrentWindowSeekable(): Boolean = player.isCurrentWindowSeekable

    /** Returns whether the player is currently loading its source.  */
    fun isLoading(): Boolean = player.u()

    fun isPlaying(): Boolean = player.e()

    /**
     * Seeks to the default position associated with the current window. The position can depend on
     * the type of media being played. For live streams it will typically be the live edge of the
     * window. For other streams it will typically be the start of the window.
     */
    fun seekToDefaultPosition() = player.h()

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
    fun seekToDefaultPosition(windowIndex: Int) = player.a(windowIndex)

    /** Seeks to a position in the specified window.  */
    override fun seekTo(windowIndex: Int, positionMs: Long) = player.seekTo(windowIndex, positionMs)

    override fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    fun next() = player.f()

    /** Returns whether a next window exists.  */
    override fun hasNext(): Boolean = player.hasNext()

    fun previous() = player.g()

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
    fun getRendererCount(): Int = player.q()

    /**
     * Returns the track type that the renderer at a given index handles.
     *
     * @see Renderer.getTrackType
     * @param index The index of the renderer.
     * @return One of the `TRACK_TYPE_*` constants defined in [C].
     */
    fun getRendererType(index: Int): Int = player.b(index)

    /**
     * Releases the player. This method must be called when the player is no longer required. The
     * player must not be used after calling this method.
     */
    override fun release() = player.release()

    /**
     * Retry forwards directly, so it does not request focus again.
     */
    override fun retry() = player.retry()

    fun getTextComponent(): k0.d_2 = player.s()

    fun getVideoComponent(): k0.e_2 = player.t()

    fun getMetadataComponent(): k0.c_2 = player.o()

    fun getAudioComponent(): k0.a_2 = player.i()

    fun createMessage(target: m0.b_2) = player.a(target)
}

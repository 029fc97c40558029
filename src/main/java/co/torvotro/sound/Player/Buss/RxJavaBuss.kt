package co.torvotro.sound.Player.Buss

import android.support.v4.media.MediaDescriptionCompat

import co.torvotro.sound.Player.PlayerUtilities.PlayerStatus
import co.torvotro.sound.Player.PlayerUtilities.SeekTo

import e.a.q.b_2
import e.a.s.d_2
import e.a.x.a_2

/**
 * Single shared bus: every publisher and subscriber in the process goes through these four
 * streams, one per message type.
 */
object RxJavaBuss{
    private val behaviorSubject = a_2.d<PlayerStatus>()
    private val seekToPosition = a_2.d<SeekTo>()
    private val progress = a_2.d<Long>()
    private val upDateSongList = a_2.d<MediaDescriptionCompat.b_2>()

    /**
     * Returns the handle from the stream's subscribe call; callers keep it to stop receiving
     * updates.
     */
    fun subscribe(action: d_2<PlayerStatus>): b_2 {
        return behaviorSubject.b(action)
    }

    /**
     * Sends the PlayerStatus object itself. It holds no per-message fields, so subscribers read
     * its current state when notified.
     */
    fun publish(message: PlayerStatus) {
        behaviorSubject.a(message)
    }

    fun publishupDateSongList(message: MediaDescriptionCompat.b_2){
        upDateSongList.a(message)
    }


    fun subscribeupDateSongList(action: d_2<MediaDescriptionCompat.b_2>): b_2 {
        return upDateSongList.b(action)
    }

    fun subscribeToseekToPosition(action: d_2<SeekTo>): b_2 {
        return seekToPosition.b(action)
    }

    /**
     * Like PlayerStatus, SeekTo is a singleton, so set its fields before publishing.
     */
    fun publishseekToPosition(message: SeekTo){
        seekToPosition.a(message)
    }

    fun subscribeToProgerss(action: d_2<Long>): b_2 {
        return progress.b(action)
    }

    fun publishProgress(progressValue: Long){
        progress.a(progressValue)
    }
}

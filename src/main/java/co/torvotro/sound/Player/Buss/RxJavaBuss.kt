/*
 * Relays player events through four BehaviorSubjects: status, seek requests, progress values and
 * song-list metadata builders. Each channel pairs a publish method that calls onNext with a
 * subscribe method. The subscribe method returns a Disposable that the caller must dispose. A
 * subscriber added late still receives the most recent value.
 */
package co.torvotro.sound.Player.Buss

import android.support.v4.media.MediaDescriptionCompat

import co.torvotro.sound.Player.PlayerUtilities.PlayerStatus
import co.torvotro.sound.Player.PlayerUtilities.SeekTo

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

object RxJavaBuss{
    /**
     * PlayerStatus and SeekTo are Kotlin objects, so these channels carry the one shared instance,
     * and subscribers read its current fields rather than a snapshot.
     */
    private val behaviorSubject = BehaviorSubject.create<PlayerStatus>()
    private val seekToPosition = BehaviorSubject.create<SeekTo>()
    private val progress = BehaviorSubject.create<Long>()
    private val upDateSongList = BehaviorSubject.create<MediaDescriptionCompat.Builder>()

    fun subscribe(action: Consumer<PlayerStatus>): Disposable {
        return behaviorSubject.subscribe(action)
    }

    fun publish(message: PlayerStatus) {
        behaviorSubject.onNext(message)
    }

    fun publishupDateSongList(message: MediaDescriptionCompat.Builder){
        upDateSongList.onNext(message)
    }


    fun subscribeupDateSongList(action: Consumer<MediaDescriptionCompat.Builder>): Disposable {
        return upDateSongList.subscribe(action)
    }

    fun subscribeToseekToPosition(action: Consumer<SeekTo>): Disposable {
        return seekToPosition.subscribe(action)
    }

    fun publishseekToPosition(message: SeekTo){
        seekToPosition.onNext(message)
    }

    fun subscribeToProgerss(action: Consumer<Long>): Disposable {
        return progress.subscribe(action)
    }

    fun publishProgress(progressValue: Long){
        progress.onNext(progressValue)
    }
}

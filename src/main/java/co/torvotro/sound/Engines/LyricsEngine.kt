package co.torvotro.sound.Engines

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.Adapters.LyricsAdapter
import co.torvotro.sound.DataModel.Lyrics.Lyric

class LyricsEngine {
    var centerPosition: Int = 0
    private var indicatorPosition = 0
    private var lastLyricsIndicatorPosition = 0
    private var lyricsIndicatorPosition: Int = 0

    // Index of the last lyric whose start time has been reached
    private fun checkIndicatorPosition(lyrics: ArrayList<Lyric>, currentTime: Long): Int {
        // Every element is checked and the last match wins, so the result is the highest reached
        // index. If none is reached, the value from the previous call is returned.
        for (element in lyrics) {
            // The time string is parsed as a float and truncated to a Long. A null time counts as
            // 0, so it always matches.
            if (currentTime >= (element.time?.toFloat()?.toLong() ?: 0L)) {
                indicatorPosition = lyrics.indexOf(element)
            }
        }
        return indicatorPosition
    }

    /**
     * Both filter methods clear and return this same list. A list returned earlier is therefore
     * emptied and refilled by the next call.
     */
    private val filteredLyrics = ArrayList<Lyric>()

    fun filterString(lyrics: String?): ArrayList<Lyric> {
        filteredLyrics.clear()
        // Only CRLF line breaks split lines. Null input yields an empty list.
        val linesOfLyrics = lyrics?.split("\r\n")?.toMutableList()

        linesOfLyrics?.forEach {
            filteredLyrics.add(Lyric(it, "time"))
        }
        return filteredLyrics
    }

    fun filteringLyrics(lyrics: List<Lyric>?): ArrayList<Lyric> {
        filteredLyrics.clear()

        // A lyric is kept only when both its time and its text are non-blank.
        lyrics?.forEach { lyric ->
            if (lyric.time?.isNotBlank() == true && lyric.text?.isNotBlank() == true) {
                filteredLyrics.add(lyric)

            }
        }
        return filteredLyrics
    }

    fun lyricsTracker(
        lyricsAdapter: LyricsAdapter,
        lyricsRecyclerView: RecyclerView,
        filteredLyric: ArrayList<Lyric>,
        currentTime: Long
    ) {
        lyricsIndicatorPosition = checkIndicatorPosition(filteredLyric, currentTime)
        // The adapter and the scroll are touched only when the index changes.
        if (lyricsIndicatorPosition != lastLyricsIndicatorPosition) {
            lastLyricsIndicatorPosition = lyricsIndicatorPosition

            if (lastLyricsIndicatorPosition < filteredLyric.size) {
                // The posted block reads the field when it runs, not when it is posted.
                Handler(Looper.getMainLooper()).post {
                    lyricsAdapter.updatePosition(lyricsIndicatorPosition)
                    if (lyricsIndicatorPosition > lyricsAdapter.returnOldPosition()) {
                        // When moving forward from index 5, the target is 8. If neither branch
                        // applies, centerPosition keeps its old value.
                        if (lyricsIndicatorPosition >= 3) {
                            centerPosition = lyricsIndicatorPosition + 3
                        } else if (lyricsIndicatorPosition < filteredLyric.size - 3) {
                            centerPosition = lyricsIndicatorPosition

                        }
                    } else {
                        centerPosition = lyricsIndicatorPosition
                    }
                    lyricsRecyclerView.smoothScrollToPosition(centerPosition)
                }
            }
        }
    }

}

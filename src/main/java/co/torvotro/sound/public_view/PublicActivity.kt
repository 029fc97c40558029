/*
 * Lists the device's music and plays the chosen song, with play/pause, next, previous and a seek
 * bar. onCreate builds the player, the adapter and the controls, and starts a once-per-second
 * timer that copies the player position into the seek bar and label. It then checks the read
 * permission, and add fills the adapter from the MediaStore query. The adapter callback is the
 * only place a song's player is created. mediaPlayer is shared by that callback, the buttons, the
 * seek bar, the timer and the lifecycle methods, and each reads the field when it runs, so they
 * act on whichever player is current.
 */
package co.torvotro.sound.public_view

import android.Manifest
import android.content.ContentUris
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore.Audio.Media
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import co.torvotro.sound.R
import co.torvotro.sound.databinding.ActivityPublicBinding
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class PublicActivity : AppCompatActivity() {

    lateinit var binding: ActivityPublicBinding
    /**
     * Swapped for a new instance on every song selection; the empty instance made in onCreate
     * stays until the first selection.
     */
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var songsAdapter: PublicAdapter
    /**
     * One background thread for the progress ticks; cancelled in onDestroy.
     */
    private val timer = Timer()
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1


    /**
     * isSelected is mutable and is toggled by PublicAdapter to highlight the current row.
     */
    class Song(val name: String, val uri: Uri, var isSelected: Boolean = false)


    /**
     * With the permission held, songs load at once; otherwise the request is made and add runs
     * later from onRequestPermissionsResult if it is granted.
     */
    private fun permissionManager() {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
            )
        } else {
            add()
        }
    }

    fun add() {
        val uri: Uri = Media.EXTERNAL_CONTENT_URI

        // Query all music files on external storage, sorted by title.
        val cursor: Cursor? = this.contentResolver.query(
            uri,
            null,
            Media.IS_MUSIC + "!= 0",
            null,
            ("title ASC")
        )


        // A song is identified, lets get rest of the information
        if (cursor != null && cursor.count > 0) {
            // Each music row becomes a Song named by its display name, with a content uri built
            // from the row id; a null or non-numeric id falls back to 0.
            while (cursor.moveToNext()) {
                // Moves cursor to next record
                val id: String? = cursor.getString(cursor.getColumnIndex(Media._ID))
                val title: String =
                    cursor.getString(cursor.getColumnIndex(Media.DISPLAY_NAME))
                // Get song URI using ContentUris class
                val trackUri = ContentUris.withAppendedId(
                    Media.EXTERNAL_CONTENT_URI,
                    id?.toLongOrNull()?:0
                )
                songsAdapter.addItem(Song(title, trackUri))
            }
            // One full refresh after the loop redraws the list with all the added rows.
            songsAdapter.notifyDataSetChanged()
        }
        // Reached on every path, so the cursor is closed for an empty result too.
        cursor?.close()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_public)
        mediaPlayer = MediaPlayer()
        // Called by the adapter for row clicks and for next/previous. It stops and releases the
        // old player, creates one for the song's uri, starts it, and sets the seek bar max to the
        // duration in ms.
        songsAdapter = PublicAdapter { song ->
            binding.currentlyPlayingLbl.text = song.name
            mediaPlayer.stop()
            mediaPlayer.release()
            mediaPlayer = MediaPlayer.create(this, song.uri)
            mediaPlayer.start()
            binding.progressView.max = mediaPlayer.duration
            binding.playPauseTop.setImageResource(R.drawable.ic_media_pause)
            mediaPlayer.seekTo(0)
            // A duration that is not available comes back negative, so zeros are shown instead of
            // a formatted value.
            if (mediaPlayer.duration < 0) {
                binding.endLabel.text = "00:00:00"
            } else {
                binding.endLabel.text = mediaPlayer.duration.toLong().toTime()
            }
        }
        // A TextView runs marquee scrolling only while it is selected; this takes effect if the
        // layout sets marquee ellipsizing.
        binding.currentlyPlayingLbl.isSelected = true
        binding.recyclerView.adapter = songsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.playPauseTop.setOnClickListener {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                binding.playPauseTop.setImageResource(R.drawable.ic_media_play)
            } else {
                mediaPlayer.start()
                binding.playPauseTop.setImageResource(R.drawable.ic_media_pause)
            }
        }
        binding.next.setOnClickListener {
            songsAdapter.playNext()
        }
        binding.previous.setOnClickListener {
            songsAdapter.playPrevious()
        }

        binding.progressView.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seek: SeekBar, progress: Int, fromUser: Boolean
            ) {
                // Only user drags seek: the timer's programmatic progress updates also fire this
                // callback and must not seek the player.
                if (fromUser) {
                    mediaPlayer.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })
        // Runs on the Timer thread every 1000 ms from time 0. The position is read there and the
        // views are updated on the main thread. Exceptions are ignored so the next tick still
        // runs.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                try {
                    val progress = mediaPlayer.currentPosition
                    runOnUiThread {
                        if (progress < 0) {
                            binding.progressLabel.text = "00:00:00"
                        } else {
                            binding.progressLabel.text = progress.toLong().toTime()
                        }
                        binding.progressView.progress = progress
                    }
                } catch (e: Exception) {
                }
            }
        }, 0, 1000)
        // Called last, so songsAdapter already exists when add fills it.
        permissionManager()
    }

    //convert miliseconds to readable time format

    fun Long.toTime(small: Boolean = false): String {
        // small=true gives minutes and seconds under an hour, e.g. 61,000 ms gives "01m 01s". From
        // one hour up it gives hours and minutes, e.g. 3,661,000 ms gives " 1h 01m".
        return if (small) {
            try {
                val duration = this
                val hours = TimeUnit.MILLISECONDS.toHours(duration) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60


                if (hours == 0L) {
                    String.format("%02dm %02ds", minutes, seconds)
                } else {
                    String.format(
                        "%2dh %02dm",
                        hours,
                        minutes
                    )
                }
            } catch (e: Exception) {
                ""
            }
        } else {
            // Hours wrap at 24, so 90,061,000 ms (25h 1m 1s) prints "01:01:01".
            try {
                val duration = this
                val hours = TimeUnit.MILLISECONDS.toHours(duration) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60

                String.format(
                    "%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
                )
            } catch (e: Exception) {
                ""
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped before the player is released, so no tick is scheduled after
        // release.
        timer.cancel()
        mediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops when the screen leaves the foreground and resumes only through the play
        // button.
        mediaPlayer.pause()
        binding.playPauseTop.setImageResource(R.drawable.ic_media_play)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE -> {
                // An empty result array counts as a refusal.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    add()
                } else {
                    Toast.makeText(this, "Permission is really required to get Songs", Toast.LENGTH_SHORT).show()
                    // Asks again after each refusal, unless the user said not to be asked again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) permissionManager()
                }
                return
            }
        }
    }

}

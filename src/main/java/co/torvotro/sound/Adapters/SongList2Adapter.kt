/*
 * Shows a list of songs in a RecyclerView, with an optional section title above the first row. The
 * row whose id equals SongInfo.songId is drawn in green, and songs whose ids are in the
 * downloaded-id list get a download arrow. Callers fill the rows by replacing the whole list,
 * adding a song or removing one, and load the downloaded ids from Realm with getDownloadsSongs.
 * When playback or a download changes, updateSongs re-notifies only the affected rows. A row click
 * passes the whole list and its position, while the more button passes just that song.
 */
package co.torvotro.sound.Adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.PrecomputedTextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemSong2Binding
import io.realm.Realm

class SongList2Adapter(
    private val clickListener: (songs: ArrayList<Data>, position: Int) -> Unit,
    private val moreClickListener: (song: Data) -> Unit
) : RecyclerView.Adapter<SongList2Adapter.ViewHolder>() {
    /**
     * Backing list that every position refers to, and it is also handed to clickListener.
     */
    private val items = ArrayList<Data>()
    /**
     * Shown above row 0 only when it is not blank.
     */
    private var title = ""
    // ids of songs that are downloaded
    private val songs = ArrayList<Int>()
    /**
     * Position where the playing song was last bound, so updateSongs can refresh that row and
     * clear its green highlight after the song changes.
     */
    private var oldIndex: Int? = null

    private var realm: Realm? = null

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val binding: ItemSong2Binding? = DataBindingUtil.bind(item)


        fun onBindViewHolder(data: Data?, position: Int) {
            // Both colour branches set all four text views, because recycled holders would
            // otherwise keep the colours of the row they showed before.
            if (data?.id == SongInfo.songId) {
                oldIndex = items.indexOf(data)
                binding?.let { binding ->
                    binding.position.setTextColor(Color.parseColor("#00c853"))
                    binding.duration.setTextColor(Color.parseColor("#00c853"))
                    binding.songTitle.setTextColor(Color.parseColor("#00c853"))
                    binding.artistName.setTextColor(Color.parseColor("#00c853"))
                }
            } else {
                binding?.let { binding ->
                    binding.position.setTextColor(Color.parseColor("#ffffff"))
                    binding.duration.setTextColor(Color.parseColor("#ffffff"))
                    binding.songTitle.setTextColor(Color.parseColor("#ffffff"))
                    binding.artistName.setTextColor(Color.parseColor("#ffffff"))
                }
            }

            // Text is set through precomputed futures built with each view's own metrics params,
            // and the displayed position is 1-based.
            binding?.let { binding ->
                binding.position.setTextFuture(
                    PrecomputedTextCompat.getTextFuture(
                        (position + 1).toString(),
                        binding.position.textMetricsParamsCompat,
                        null
                    )
                )
                val duration = data?.duration
                if (!duration.isNullOrBlank()) {
                    // The duration string is read as seconds and truncated to whole seconds before
                    // conversion to milliseconds, so "185.7" becomes 185 and then 185000. A string
                    // that fails to parse leaves the previous text in place.
                    duration.toDoubleOrNull()?.let { seconds ->
                        try {
                            // A trailing dash is added only when an artist name exists, so the
                            // duration and artist read as one line.
                            binding.duration.setTextFuture(
                                PrecomputedTextCompat.getTextFuture(
                                    "${
                                        Tools.getDuration((seconds.toLong() * 1000))
                                    } ${if (data.artist?.name != null) "-" else ""}",
                                    binding.duration.textMetricsParamsCompat,
                                    null
                                )
                            )
                        } catch (e: Exception) {
                            // If formatting throws, the duration view is cleared instead.
                            binding.duration.setTextFuture(
                                PrecomputedTextCompat.getTextFuture(
                                    "",
                                    binding.duration.textMetricsParamsCompat,
                                    null
                                )
                            )
                        }
                    }
                } else {
                    binding.duration.setTextFuture(
                        PrecomputedTextCompat.getTextFuture(
                            "",
                            binding.duration.textMetricsParamsCompat,
                            null
                        )
                    )
                }
                binding.artistName.setTextFuture(
                    PrecomputedTextCompat.getTextFuture(
                        data?.artist?.name ?: "",
                        binding.artistName.textMetricsParamsCompat,
                        null
                    )
                )
                data?.let {
                    binding.songTitle.setTextFuture(
                        PrecomputedTextCompat.getTextFuture(
                            if (!it.title.isNullOrBlank() && !it.title.isNullOrEmpty()) {
                                it.title
                            } else
                                "",
                            binding.songTitle.textMetricsParamsCompat,
                            null
                        )
                    )
                }
                // Arrow visibility is set in both branches so a recycled row never keeps another
                // song's arrow.
                if (songs.contains(data?.id))
                    binding.downloadArrow.visibility = View.VISIBLE
                else binding.downloadArrow.visibility = View.GONE
            }
        }
    }

    fun addItems(
        newItems: ArrayList<Data>,
        newTitle: String
    ) {
        title = newTitle
        items.clear()
        items.addAll(newItems)
        // The whole list is replaced, so every row is reported anew.
        notifyDataSetChanged()
    }

    /**
     * The new song goes to the top, which shifts every position, so the whole list is refreshed.
     */
    fun addSong(song: Data) {
        items.add(0, song)
        notifyDataSetChanged()
    }

    /**
     * Opens the default Realm and starts a transaction if none is active. It appends the id of
     * every stored SongModel to songs. The finally block then commits, closes and clears the
     * reference, even when the query throws.
     */
    fun getDownloadsSongs() {
        try {
            realm = Realm.getDefaultInstance()
            realm?.let {
                if (!it.isInTransaction)
                    it.beginTransaction()
            }
            realm?.where(SongModel::class.java)?.findAll()?.forEach { songModel ->
                songModel.id?.let { id -> songs.add(id) }
            }
        } finally {
            realm?.commitTransaction()
            realm?.close()
            realm = null
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * The loop keeps overwriting removeIndex, so only the last row whose id matches is removed.
     * Nothing is notified when no row matches.
     */
    fun removeSong(oldSong: Data) {
        var removeIndex = -1
        items.forEachIndexed { index, song ->
            if (song.id == oldSong.id)
                removeIndex = index
        }
        if (removeIndex >= 0) {
            items.removeAt(removeIndex)
            notifyDataSetChanged()
        }
    }

    /**
     * The old playing row is refreshed first so it loses its highlight. Then the row of the
     * current song is refreshed so it gains one.
     */
    fun updateSongs() {
        if (items.isNotEmpty()) {
            if (oldIndex != null)
                notifyItemChanged(oldIndex!!)
            items.forEach {
                if (it.id == SongInfo.songId)
                    notifyItemChanged(items.indexOf(it))
                else {
                    // A song whose id equals Tools.downloadId is recorded as downloaded and
                    // rebound so its arrow appears.
                    if (Tools.downloadId != null && it.id == Tools.downloadId) {
                        songs.add(Tools.downloadId!!)
                        notifyItemChanged(items.indexOf(it))
                    }
                }
            }
        }
    }

    /**
     * Rows are bound in order: text and colours first, then the section title, the more button and
     * the click handlers.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(items[position], position)
        // The section title is only possible on row 0. Other rows hide it explicitly because
        // holders are reused.
        if (position == 0) {
            if (title.isNotBlank()) {
                holder.binding?.sectionTitle?.apply {
                    text = title
                    visibility = View.VISIBLE
                }
            }
            else holder.binding?.sectionTitle?.visibility = View.GONE
        } else {
            holder.binding?.sectionTitle?.visibility = View.GONE
        }
        if (!(holder.binding?.more?.visibility == View.VISIBLE)) {
            holder.binding?.more?.visibility = View.VISIBLE
        }
        // The click lambdas capture the position from this bind and read items when clicked. They
        // therefore rely on the adapter being re-notified after each change to the list.
        holder.binding?.container?.setOnClickListener {
            clickListener(items, position)
        }
        holder.binding?.more?.setOnClickListener {
            moreClickListener(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_song2, parent, false)
        return ViewHolder(view)
    }
}

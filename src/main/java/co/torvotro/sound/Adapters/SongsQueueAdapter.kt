/*
 * Shows a play queue in a RecyclerView from one of two lists, stored songs or online tracks, and
 * the stored list takes precedence whenever it holds items. The add and remove methods change one
 * list and then redraw every row. Each bind compares the row's id with SongInfo.songId, paints the
 * playing row green and remembers its position in oldIndex. updateSongs is given the visible range
 * and uses that index to repaint the old row and the row now playing, while clicks go to the
 * constructor callback with the tapped item and its position.
 */
package co.torvotro.sound.Adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemSong2Binding

/**
 * When realmUtils is null, no row shows the download arrow; clickListener receives either an
 * online item or a stored song, with null in the other slot, plus the adapter position.
 */
class SongsQueueAdapter(private val realmUtils: RealmUtils?,private val clickListener: (Data?,SongModel?, Int) -> Unit) :
    RecyclerView.Adapter<SongsQueueAdapter.ViewHolder>() {
    private var songDuration: Long = 0
    /**
     * Position of the last bound row whose id matched the playing song; it starts at 0, so the
     * first updateSongs call repaints row 0 even if that row was never highlighted.
     */
    private var oldIndex: Int = 0
    private val itemsOnline: ArrayList<Data> = arrayListOf()
    private val itemsOffline: MutableList<SongModel> = mutableListOf()

    /**
     * Returns the backing list itself, so changes made through it skip the notify calls.
     */
    fun getItemsOnline(): ArrayList<Data> = itemsOnline

    fun getItemsOffline(): MutableList<SongModel> = itemsOffline

    /**
     * Appends after any existing items without removing duplicates, then redraws all rows.
     */
    fun addItemsOffline(newItems: List<SongModel>) {
        itemsOffline.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addItemsOnline(newItems: ArrayList<Data>) {
        itemsOnline.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rowView = layoutInflater.inflate(R.layout.item_song2, parent, false)
        return ViewHolder(rowView)
    }

    override fun getItemCount(): Int {
        // Stored songs win: with 3 stored and 10 online items the count is 3, and the online list
        // is shown only when the stored list is empty.
        return if (itemsOffline.isNotEmpty()) itemsOffline.size else itemsOnline.size
    }

    fun removeItemsOffline() {
        itemsOffline.clear()
        notifyDataSetChanged()
    }

    fun removeItemsOnline() {
        itemsOnline.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(item: View) :
        RecyclerView.ViewHolder(item) {
        /**
         * The binding is nullable, so every access below is guarded, and a null binding leaves the
         * row's views unchanged.
         */
        val binding: ItemSong2Binding? = DataBindingUtil.bind(item)
        var songId: Int? = 0

        @SuppressLint("SetTextI18n")
        fun onBindViewHolder(position: Int) {
            // Uses the same list choice as getItemCount, so position indexes the list that was
            // counted.
            songId = if (itemsOffline.isNotEmpty())
                itemsOffline[position].id
            else itemsOnline[position].id

            // A row with a null id is never highlighted.
            if (songId != null && songId == SongInfo.songId) {
                // Remembered so updateSongs can turn this row back to white once another song
                // plays.
                oldIndex = position
                binding?.apply {
                    this.position.setTextColor(Color.parseColor("#00c853"))
                    duration.setTextColor(Color.parseColor("#00c853"))
                    songTitle.setTextColor(Color.parseColor("#00c853"))
                    artistName.setTextColor(Color.parseColor("#00c853"))
                }
            } else {
                // White is set explicitly so a recycled view that last showed the playing song
                // does not stay green.
                binding?.apply {
                    this.position.setTextColor(Color.parseColor("#ffffff"))
                    duration.setTextColor(Color.parseColor("#ffffff"))
                    songTitle.setTextColor(Color.parseColor("#ffffff"))
                    artistName.setTextColor(Color.parseColor("#ffffff"))
                }
            }
            if (itemsOffline.isNotEmpty()) {
                binding?.also { binding ->


                    binding.position.text = adapterPosition.plus(1).toString()
                    binding.duration.text = "${Tools.getDuration(songDuration * 1000)} "

                    // A duration string such as "215.7" parses to 215.0, is truncated to 215 and
                    // is passed as 215000 ms; a null, blank or non-numeric string, or an exception
                    // from the formatter, leaves the text empty. The trailing " -" is added only
                    // when an artist name exists.
                    itemsOffline[position].duration.let {
                        if (!it.isNullOrBlank()) {
                            val intDuration = it.toDoubleOrNull()?.toLong()
                            if (intDuration != null) {
                                try {
                                    binding.duration.text =
                                        "${Tools.getDuration(intDuration * 1000)} ${if (itemsOffline[position].artist?.name != null) " -" else ""}"
                                } catch (e: Exception) {
                                    binding.duration.text = ""
                                }
                            } else binding.duration.text = ""
                        } else binding.duration.text = ""
                    }
                    binding.songTitle.text =
                        if (itemsOffline[position].title.isNullOrBlank()) "" else itemsOffline[position].title
                    binding.artistName.text =
                        if (itemsOffline[position].artist?.name != null) itemsOffline[position].artist?.name else ""
                    // INVISIBLE rather than GONE keeps the button's space in the row layout.
                    binding.more.visibility = View.INVISIBLE
                    // downloadArrow is hidden again for a song not stored, so a recycled view does
                    // not keep the arrow from an earlier row.
                    if (realmUtils?.checkSongInDatabase(itemsOffline[position].id) != null) binding.downloadArrow.visibility =
                        View.VISIBLE
                    else binding.downloadArrow.visibility = View.GONE
                }
            } else {
                binding?.also { binding ->

                    binding.position.text = adapterPosition.plus(1).toString()

                    // Same duration rule as the stored-song branch: seconds parsed as a double,
                    // truncated, then multiplied by 1000.
                    itemsOnline[position].duration.let {
                        if (!it.isNullOrBlank()) {
                            val intDuration = it.toDoubleOrNull()?.toLong()
                            if (intDuration != null) {
                                try {
                                    binding.duration.text =
                                        "${Tools.getDuration(intDuration * 1000)} ${if (itemsOnline[position].artist?.name != null) " -" else ""}"
                                } catch (e: Exception) {
                                    binding.duration.text = ""
                                }
                            } else binding.duration.text = ""
                        } else binding.duration.text = ""
                    }
                    binding.songTitle.text =
                        if (!itemsOnline[position].title.isNullOrBlank()) itemsOnline[position].title else ""
                    binding.artistName.text =
                        if (itemsOnline[position].artist?.name != null) itemsOnline[position].artist?.name else ""
                    binding.more.visibility = View.INVISIBLE


                    if (realmUtils?.checkSongInDatabase(itemsOnline[position].id) != null) binding.downloadArrow.visibility =
                        View.VISIBLE
                    else binding.downloadArrow.visibility = View.GONE
                }
            }

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.onBindViewHolder(position)
        // The listener reads holder.adapterPosition at click time instead of the bound position.
        // It checks the online list first, sending the online item with a null song; otherwise it
        // sends the stored song with a null item.
        holder.binding?.container?.setOnClickListener {

            if (itemsOnline.isNotEmpty())
                clickListener(itemsOnline[holder.adapterPosition], null, holder.adapterPosition)
            else
                clickListener(null, itemsOffline[holder.adapterPosition], holder.adapterPosition)
        }
    }

    // Refreshes the previously highlighted row and the visible row of the current song
    fun updateSongs(firstVisibleItem: Int?, lastVisibleItem: Int?) {
        // Both bounds are required; if either is null nothing is refreshed, not even the row at
        // oldIndex.
        if (firstVisibleItem != null && lastVisibleItem != null) {
            // Rebinding the old row turns it white if the song changed, or keeps it green if it is
            // still playing.
            notifyItemChanged(oldIndex)
            if (itemsOffline.isNotEmpty()) {
                // Only the first match in the visible range is refreshed, and indexes outside the
                // list are skipped, so a range of -1..5 on a 3-item list checks only 0..2.
                for (index in firstVisibleItem..lastVisibleItem) {
                    if (index >= 0 && index < itemsOffline.size)
                        if (itemsOffline[index].id == SongInfo.songId) {
                            notifyItemChanged(index)
                            break
                        } else if (index == lastVisibleItem)
                            break
                }
            } else for (index in firstVisibleItem..lastVisibleItem) {
                if (index >= 0 && index < itemsOnline.size)
                    if (itemsOnline[index].id == SongInfo.songId) {
                        notifyItemChanged(index)
                        break
                    } else if (index == lastVisibleItem)
                        break
            }


        }
    }
}

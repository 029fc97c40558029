/*
 * Lists SongModel rows and highlights the row whose id equals SongInfo.songId. Binding paints that
 * row in the highlight colour and stores its index in oldIndex. updateSongs later refreshes that
 * stored row and any matching rows in a given range, so a change of song repaints both the old and
 * the new row. A row tap passes the song plus the whole live items list to clickListener, and the
 * options button passes the song and its position.
 */
package co.torvotro.sound.Adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemSong2Binding

class OfflineSongsAdapter(
    private val optionsClickListener: (SongModel, Int) -> Unit,
    private val clickListener: (SongModel, items: List<SongModel>) -> Unit,
) : RecyclerView.Adapter<OfflineSongsAdapter.ViewHolder>() {

    /**
     * Index of the last row bound as the matching song; it stays null until such a row has been
     * bound.
     */
    private var oldIndex: Int? = null
    val items = mutableListOf<SongModel>()


    fun addItem(newItem: SongModel) {
        // Prepends, so the new song becomes the first row.
        this.items.add(0, newItem)
        this.notifyItemInserted(0)
    }

    fun addItems(newItems: List<SongModel>) {
        this.items.addAll(newItems)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A song with a null id reports RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long = items[position].id?.toLong() ?: RecyclerView.NO_ID

    fun removeItem(song: SongModel, position: Int) {
        // Removal is by index, and notifyItemRemoved lets the later rows shift up with animation.
        items.removeAt(position)
        notifyItemRemoved(position)
    }


    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }


    fun updateSongs(from: Int, to: Int) {
        // With no rows, or with a songId of 0, nothing is refreshed, not even the old highlighted
        // row.
        if (items.isEmpty())
            return

        if (SongInfo.songId == 0)
            return

        if (oldIndex != null)
            // Repaints the previously highlighted row first, so it is drawn plain again if it no
            // longer matches.
            notifyItemChanged(oldIndex!!)

        // When from is greater than to, only the old-row refresh above has run.
        if (from > to)
            return

        // Walks from..to inclusive, so 3..5 visits 3, 4 and 5; indices outside 0..lastIndex are
        // skipped, and only valid rows whose id matches are refreshed.
        var index = from
        while (true) {
            if (index >= 0 && index <= items.lastIndex)
                if (items[index].isValid && (items[index].id == SongInfo.songId))
                    notifyItemChanged(index)

            // The exit test comes after the check, so the index equal to to is still processed.
            if (index == to)
                break
            index += 1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // adapterPosition is read instead of position, so the bound song matches the holder's
        // current place in the list.
        holder.onBindViewHolder(items[holder.adapterPosition])

        holder.binding?.more?.setOnClickListener {
            // A row whose removal is still animating has no position any more.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            optionsClickListener(items[holder.adapterPosition], holder.adapterPosition)
        }

        holder.binding?.container?.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The adapter's own mutable list is passed, so later changes to the adapter are
            // visible through it.
            clickListener(items[holder.adapterPosition], items)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_song2, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemSong2Binding? = DataBindingUtil.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun onBindViewHolder(model: SongModel?) {


            // Fields are read only after isValid is true, because Realm throws when an invalid
            // object is accessed.
            if (model != null && model.isValid && model?.id == SongInfo.songId) {
                // indexOf returns the first equal element; that index is the row updateSongs
                // refreshes next.
                oldIndex = items.indexOf(model)
                binding?.duration?.setTextColor(Color.parseColor("#00c853"))
                binding?.apply {
                    songTitle.setTextColor(Color.parseColor("#00c853"))
                    artistName.setTextColor(Color.parseColor("#00c853"))
                }
            } else {
                binding?.apply {
                    duration.setTextColor(Color.parseColor("#ffffff"))
                    songTitle.setTextColor(Color.parseColor("#ffffff"))
                    artistName.setTextColor(Color.parseColor("#ffffff"))
                }
            }

            // A null or invalid model gives an empty duration, which falls through to the blank
            // branch below.
            val duration = if (model != null && model.isValid) model.duration else ""

            binding?.let { binding ->
                if (duration != null && duration.isNotBlank()) {
                    try {
                        //correcting duration time based on ms
                        var durationTime: Long = duration.toDouble().toLong()
                        durationTime *= 1000  //turning duration to millisecond
                        binding.duration.text = Tools.getDuration(durationTime) + " -"
                    } catch (e: Exception) {
                        binding.duration.text = ""
                    }
                } else {
                    binding.duration.text = ""
                }

                if (model != null && model.isValid) {
                    // A null title or artist name leaves that view's existing text as it was.
                    if (model.title != null) {
                        binding.songTitle.text = model.title!!
                    }
                    if (model.artist?.name != null) {
                        binding.artistName.text = model.artist!!.name!!
                    }
                }

                // Every row shows the download arrow and hides the position label, whatever the
                // model holds.
                binding.downloadArrow.visibility = View.VISIBLE
                binding.position.visibility = View.GONE
            }
        }
    }
}

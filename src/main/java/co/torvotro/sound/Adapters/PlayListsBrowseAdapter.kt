/*
 * Shows playlists as album-style cards in a RecyclerView and reports the tapped playlist's id to
 * the callback given at construction. Rows come from an internal list that addItems appends to and
 * removeItems empties, and each change refreshes the whole list. onBindViewHolder hands the row's
 * Playlists to the holder for the title and poster, then wires the card's click.
 */
package co.torvotro.sound.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemAlbumCardBinding

/**
 * context is used only for its application context when loading posters, and clickListener
 * receives the id of the tapped playlist.
 */
class PlayListsBrowseAdapter(private val context: Context?, private val clickListener: (Int?) -> Unit) :
    RecyclerView.Adapter<PlayListsBrowseAdapter.ViewHolder>() {

    private val items = arrayListOf<Playlists>()

    fun addItems(newItems: ArrayList<Playlists>) {
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it skip the
     * adapter's change notifications.
     */
    fun getItems(): ArrayList<Playlists> {
        return items
    }

    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(items[position])

        // A null id leaves the card without a click handler.
        if(items[position].id != null){
            holder.getBinding()?.cardView?.setOnClickListener {
                clickListener.invoke(items[position].id)
            }
        }
        // Clearing is needed because holders are recycled: without it, a card reused from a row
        // with an id would keep that row's listener.
        if(items[position].id == null) holder.getBinding()?.cardView?.setOnClickListener(null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_album_card, parent, false)
        )
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val binding: ItemAlbumCardBinding? = DataBindingUtil.bind(item)

        fun getBinding(): ItemAlbumCardBinding? {
            return binding
        }

        /**
         * A null title leaves whatever text the view already had. The poster URL is the playlist
         * path with ?size=small appended, and playlist_place_holder is passed as the placeholder
         * image.
         */
        fun onBindViewHolder(playlists: Playlists?) {
            playlists?.title?.let { binding?.title?.text = it }

            Tools.gliding(
                context?.applicationContext,
                "${playlists?.path}?size=small",
                binding?.poster,
                R.drawable.playlist_place_holder
            )
        }
    }
}

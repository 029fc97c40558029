/*
 * Displays Album objects as cards in a RecyclerView, using the item_album_card layout and
 * ItemAlbumCardBinding. Rows only grow through addItems, which appends, until removeItems empties
 * the list; each change redraws every row. Binding writes the title and loads a small poster from
 * the album path, and tapping a card passes its Album to the callback.
 */
package co.torvotro.sound.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemAlbumCardBinding

import java.util.ArrayList

class AlbumBrowseCardAdapter(private val context: Context?, private val clickListener: (Album) -> Unit) :
    RecyclerView.Adapter<AlbumBrowseCardAdapter.ViewHolder>() {
    /**
     * Public, so outside code can read or change it as well; changing it directly does not notify
     * the adapter, unlike addItems and removeItems.
     */
    val items: ArrayList<Album> = ArrayList()

    fun addItems(newItems: ArrayList<Album>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(items[position])
        holder.binding?.container?.setOnClickListener {
            clickListener(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album_card, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val binding: ItemAlbumCardBinding? = DataBindingUtil.bind(item)


        fun onBindViewHolder(album: Album?) {
            // The title is written only when both album and title are present; otherwise the title
            // view keeps whatever text it already had.
            album?.title?.let {
                binding?.title?.setText(it)
            }
            Tools.gliding(
                context?.applicationContext,
                "${album?.path}?size=small",
                binding?.poster,
                R.drawable.album_place_holder
            )
        }
    }
}

/*
 * Lists Album objects in the shared item_album_list row layout, filling title, artist name and
 * release year and loading a small poster for each. addItems appends to the private list and
 * removeItems clears it, each followed by a full redraw. Tapping a row calls the constructor's
 * callback with the Album at that row.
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
import co.torvotro.sound.databinding.ItemAlbumListBinding

import java.util.ArrayList

class AlbumListBrowseMoreAdapter(private val context: Context?, private val clickListener: (Album) -> Unit) :
    RecyclerView.Adapter<AlbumListBrowseMoreAdapter.ViewHolder>() {
    private val items: ArrayList<Album> = ArrayList()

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
        // The click closure keeps the bound position and looks up items when tapped, so it reports
        // whatever entry sits there at that moment.
        holder.binding?.container?.setOnClickListener {
            clickListener(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val binding: ItemAlbumListBinding? = DataBindingUtil.bind(item)


        fun onBindViewHolder(album: Album?) {
            // Each field is written only when its value is present, so a null album sets no text
            // at all and leaves the views as they were.
            album?.title?.let { binding?.albumTitle?.setText(it) }
            album?.artist?.name?.let { binding?.artistName?.setText(it) }
            album?.releaseDate?.let { binding?.year?.setText(it) }
            Tools.gliding(
                context?.applicationContext,
                "${album?.path}?size=small",
                binding?.poster,
                R.drawable.album_place_holder
            )
        }
    }
}

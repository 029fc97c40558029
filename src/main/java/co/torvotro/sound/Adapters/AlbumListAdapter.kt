/*
 * Lists Data entries as album rows in a RecyclerView using item_album_list, with an optional
 * section heading drawn above the first row. Unlike the appending adapters, addItems swaps in a
 * whole new list together with a new heading, while removeItems empties the list but keeps the
 * heading. Each bind fills the title, an artist or date line and a poster whose size depends on
 * the tab the shared navigation controller in Tools currently shows; a tap passes the row's Data
 * to the callback.
 */
package co.torvotro.sound.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemAlbumListBinding

import com.ncapdevi.fragnav.FragNavController

import java.util.ArrayList

class AlbumListAdapter(private val clickListener: (Data) -> Unit) :
    RecyclerView.Adapter<AlbumListAdapter.ViewHolder>() {
    private val items: ArrayList<Data> = ArrayList()
    /**
     * Heading text for the first row; a blank value means no heading is drawn.
     */
    private var title: String = ""

    fun addItems(newItems: ArrayList<Data>, newTitle: String) {
        this.title = newTitle
        with(items) {
            clear()
            addAll(newItems)
        }
        // The whole list is replaced, so every row is reported anew.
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
        // Row views are reused, so every other row, and row 0 when the title is blank, must hide
        // the heading explicitly; for example title "  New  " shows "New" above row 0 only.
        if (position == 0 && title.isNotBlank()) {
            holder.binding?.sectionTitle?.setText(title.trim())
            holder.binding?.sectionTitle?.visibility =
                View.VISIBLE
        } else holder.binding?.sectionTitle?.visibility =
            View.GONE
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


        fun onBindViewHolder(data: Data?) {
            data?.title?.let { binding?.albumTitle?.setText(it) }
            // Without an artist, the release date goes into the artist-name slot and the year view
            // is not written; with an artist, name and date each go to their own views.
            if (data?.artist == null)
                data?.releaseDate?.let { binding?.artistName?.setText(it) }
            else {
                data.artist?.name?.let { binding?.artistName?.setText(it) }
                data.releaseDate?.let { binding?.year?.setText(it) }
            }
            // On this tab the full-size poster is loaded instead of the small variant
            if (Tools.fragNavController?.currentStackIndex == FragNavController.TAB4)
                Tools.gliding(
                    binding?.root?.context?.applicationContext,
                    data?.path,
                    binding?.poster,
                    R.drawable.album_place_holder
                )
            else
                Tools.gliding(
                    binding?.root?.context?.applicationContext,
                    "${data?.path}?size=small",
                    binding?.poster,
                    R.drawable.album_place_holder
                )
        }
    }
}

/*
 * Displays Data entries as cards in a RecyclerView, using the same item_album_card layout and
 * ItemAlbumCardBinding as the album card adapter. addItems appends new entries and removeItems
 * clears them, each followed by a full redraw. Binding writes the title and loads a small poster,
 * and a tap on the card container passes the entry's Data to the constructor's callback.
 */
package co.torvotro.sound.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemAlbumCardBinding

import java.util.ArrayList

class AlbumCardAdapter(
    private val context: Context?,
    private val clickListener: (Data) -> Unit
) :
    RecyclerView.Adapter<AlbumCardAdapter.ViewHolder>() {
    /**
     * Private backing list, changed only by addItems and removeItems, so every change is followed
     * by a notify call.
     */
    private val items: ArrayList<Data> = ArrayList()

    fun addItems(newItems: ArrayList<Data>) {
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
        // The closure reads items at the captured position when tapped, not the object that was
        // bound.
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


        fun onBindViewHolder(data: Data?) {
            data?.title?.let {
                binding?.title?.setText(it)
            }
            // The poster URL is the entry's path with a size=small query appended, for example
            // path p gives "p?size=small".
            Tools.gliding(
                context?.applicationContext,
                "${data?.path}?size=small",
                binding?.poster,
                R.drawable.album_place_holder
            )
        }
    }
}

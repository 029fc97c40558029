/*
 * Shows Data items as cards with a title and a poster image loaded by Tools.gliding, falling back
 * to album_place_holder. The list grows only by appending through addItems and empties through
 * removeItems, and each change is followed by a full redraw. A tap passes the card's Data to
 * clickListener.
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

class PlayListCardAdapter(
    private val context: Context?,
    private val clickListener: (Data) -> Unit
) : RecyclerView.Adapter<PlayListCardAdapter.ViewHolder>() {

    private val items = arrayListOf<Data>()


    fun addItems(newItems: ArrayList<Data>) {
        // Appends after the existing cards; notifyDataSetChanged then rebinds every visible card.
        this.items.addAll(newItems)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // items[position] is read at bind time, and the click handler below captures that same
        // position.
        holder.onBindViewHolder(items[position])

        holder.binding?.container?.setOnClickListener {
            clickListener(
                items[position]
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_album_card, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        val binding: ItemAlbumCardBinding? = DataBindingUtil.bind(item)

        fun onBindViewHolder(data: Data?) {
            // A null title leaves the title view unchanged, while the poster load runs for every
            // bind and passes a null path when data or its path is null.
            if (data?.title != null) {
                binding?.title?.apply {
                    text = data.title
                }
            }
            Tools.gliding(
                context?.applicationContext,
                data?.path,
                binding?.poster,
                R.drawable.album_place_holder
            )
        }
    }
}

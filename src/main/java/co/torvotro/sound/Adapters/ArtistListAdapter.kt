/*
 * Lists Data entries as artist rows, with an optional section heading shown only in the first row.
 * addItems replaces the items and stores the title in one call, while removeItems empties the
 * items but keeps the title. Each bind fills the name and avatar through the ViewHolder, then sets
 * the heading's visibility by position and links the row container to the click callback.
 */
package co.torvotro.sound.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemArtistListBinding

class ArtistListAdapter(private val context: Context?,
                        private val clickListener: (Data) -> Unit) : RecyclerView.Adapter<ArtistListAdapter.ViewHolder>() {

    private val items = arrayListOf<Data>()
    /**
     * Empty until addItems runs, and an empty or whitespace-only value keeps the heading hidden in
     * row 0.
     */
    private var title = ""
    fun addItems(newItems : ArrayList<Data>, newTitle : String){
        this.title = newTitle
        items.clear()
        items.addAll(newItems)
        // The whole list is replaced, so every row is reported anew.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun removeItems(){
        this.items.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val binding  : ItemArtistListBinding? = DataBindingUtil.bind(item)

        @SuppressLint("SetTextI18n")
        fun onBindViewHolder(data: Data?){
            data?.let { item ->
                item.name?.let { itemName ->
                    binding?.artistName?.text = itemName
                }
            }
            // Unlike the card adapter, path is passed without a size query; data may be null here.
            Tools.gliding(context?.applicationContext,data?.path,binding?.artistAvatar,
                R.drawable.artist_place_holder)
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(items[position])
        // Only the first row carries the section title
        if (position == 0){
            // A blank title hides the view, which a recycled first row may have left visible.
            if (title.isNotBlank()){
                holder.binding?.sectionTitle?.apply {
                    text = title
                    visibility = View.VISIBLE
                }
            }
            else holder.binding?.sectionTitle?.visibility = View.GONE
        }else{
            // Every row after the first hides the heading, because a holder recycled from row 0
            // may still be showing it.
            holder.binding?.sectionTitle?.apply {
                visibility = View.GONE
            }
        }

        // Each bind replaces the listener set by an earlier bind on this holder; when clicked, it
        // reads items at the bound position.
        holder.binding?.container?.setOnClickListener {
            clickListener.invoke(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_artist_list,parent,false)
        return ViewHolder(item)
    }


}

/*
 * Shows featured Data entries as cards, each with a title, a poster loaded through Tools.gliding
 * and a type tag. addItems appends and removeItems clears, and both redraw every card.
 * onBindViewHolder hands each item to the inner ViewHolder, which fills the binding, and then
 * wires the card container to clickListener. The holder reads the adapter's context, so when that
 * context is null the tag setup is skipped.
 */
package co.torvotro.sound.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemFeaturedCardBinding

class FeaturedCardAdapter(private val context: Context?, private val clickListener: (Data) -> Unit): RecyclerView.Adapter<FeaturedCardAdapter.ViewHolder>(){
    private val items = arrayListOf<Data>()

    fun addItems(newItems: ArrayList<Data>){
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun removeItems(){
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(items[position])
        // Each bind replaces the old listener with a new one. The new listener captures the
        // bind-time position, so it serves items[position] until the card is bound again.
        holder.binding?.container?.setOnClickListener {
            clickListener(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_featured_card, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(item: View): RecyclerView.ViewHolder(item){
        /**
         * The binding is nullable, so every access below uses safe calls and does nothing when the
         * binding is null.
         */
        val binding = DataBindingUtil.bind<ItemFeaturedCardBinding>(item)

        fun onBindViewHolder(data: Data?){
            // title is written after name, so it wins. With name "Mix" and title "Hits", the card
            // shows "Hits". If both are null, a recycled card keeps its earlier text.
            if(data?.name != null) binding?.title?.text = data.name
            if(data?.title != null) binding?.title?.text = data.title
            // The poster URL is the item's path with ?size=medium appended, and
            // playlist_place_holder is passed as the fallback image.
            Tools.gliding(context?.applicationContext, "${data?.path}?size=medium", binding?.poster, R.drawable.playlist_place_holder)
            if(context != null){
                // Playlists get both a label and a background, albums get only a label, and every
                // other type hides the tag. A recycled card starts from the shown album tag.
                binding?.tag?.visibility = View.VISIBLE
                binding?.tag?.background = ContextCompat.getDrawable(context.applicationContext, R.drawable.bg_type_album)
                when(data?.type){
                    "playlist" -> {
                        binding?.tag?.text = context.applicationContext.getString(R.string.playlist)
                        binding?.tag?.background = ContextCompat.getDrawable(context.applicationContext, R.drawable.bg_type_playlist)
                    }
                    "album" -> binding?.tag?.text = context.applicationContext.getString(R.string.albums)
                    else -> binding?.tag?.visibility = View.GONE
                }
            }
        }
    }
}

/*
 * Lists Genre entries in a RecyclerView, each showing a title and a cover. addItems appends and
 * removeItems clears, and both redraw every row. A tap on a card's container passes that Genre to
 * clickListener.
 */
package co.torvotro.sound.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.DataModel.Genres.Genre
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemGenresBinding

class GenresBrowseAdapter (private val clickListener: (Genre) -> Unit): RecyclerView.Adapter<GenresBrowseAdapter.ViewHolder>() {
    /**
     * Public, so outside code can read the list. Changes made to it directly are not announced to
     * the RecyclerView.
     */
    val items = arrayListOf<Genre>()

    fun addItems(newItems: ArrayList<Genre>){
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
        holder.binding?.container?.setOnClickListener {
            clickListener(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_genres, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = DataBindingUtil.bind<ItemGenresBinding>(view)

        fun onBindViewHolder(genre: Genre?){
            // Fields are written only when the value is non-null. A recycled holder therefore
            // keeps the previous genre's title or cover when the new genre lacks one.
            if(genre?.title != null) binding?.genresTitle?.text = genre?.title
            // Loads the image with the view's application context, using the cover URL plus
            // ?size=medium and album_place_holder as the fallback.
            if(genre?.cover != null) Tools.gliding(binding?.root?.context?.applicationContext, "${genre?.cover}?size=medium", binding?.genresPoster, R.drawable.album_place_holder)
        }
    }
}

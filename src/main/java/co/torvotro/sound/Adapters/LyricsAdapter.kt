/*
 * Shows lyric lines in a RecyclerView. When Tools.lyricsSynced is set, one line is painted in the
 * accent color and the rest use a faded text color. A caller moves the highlight with
 * updatePosition, which rebinds only the old and new lines, and binding reads coloredItemPosition
 * to pick each line's color. currentPosition records the last position bound, and
 * returnOldPosition returns it.
 */
package co.torvotro.sound.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.DataModel.Lyrics.Lyric
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemLyricsBinding

class LyricsAdapter: RecyclerView.Adapter<LyricsAdapter.ViewHolder>(){
    val items= mutableListOf<Lyric>()

    fun addItems(newItems: List<Lyric>){
        items.addAll(newItems)
        notifyDataSetChanged()
    }
    /**
     * Keeps the previously highlighted index only long enough for updatePosition to rebind that
     * row.
     */
    private var oldPosition = 0
    var coloredItemPosition = 0
    var currentPosition = 0

    fun removeItems(){
        items.clear()
        notifyDataSetChanged()
    }

    fun updatePosition(position: Int) {
        oldPosition = coloredItemPosition
        coloredItemPosition = position
        notifyItemChanged(position)
        notifyItemChanged(oldPosition)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Set on every bind, so it follows the latest row drawn, which depends on scrolling and
        // not on the highlight.
        currentPosition = position
        holder.onBindViewHolder(items[position], position)
    }

    fun returnOldPosition(): Int {
        return currentPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lyrics, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = DataBindingUtil.bind<ItemLyricsBinding>(view)

        fun onBindViewHolder(lyric: Lyric?, position: Int){
            binding?.lyricsContainer?.let { lyricsContainer ->
                lyric?.text?.let {
                    lyricsContainer.text = it
                }
                // When lyrics are not synced, no color is set here, so rows keep the layout's text
                // color.
                if (Tools.lyricsSynced){
                    val color = if (coloredItemPosition == position) ContextCompat.getColor(binding.root.context.applicationContext, R.color.colorAccent)
                    else {
                        ContextCompat.getColor(binding.root.context.applicationContext, R.color.text_Color_with_alpha)
                    }

                    lyricsContainer.setTextColor(color)
                }
            }
        }
    }
}

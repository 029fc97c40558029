/*
 * Holds the song list for the RecyclerView and tracks the current song in lastClickedPosition,
 * which is -1 until one is chosen. Row clicks, playNext and playPrevious share one pattern. They
 * clear isSelected on the old item and set it on the new one. They notify the changed rows so
 * fillData recolors the titles, then pass the song to clickListener, which in PublicActivity
 * starts playback.
 */
package co.torvotro.sound.public_view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.R
import co.torvotro.sound.databinding.ItemPublicSongBinding

class PublicAdapter(private val clickListener: (PublicActivity.Song) -> Unit) :
    RecyclerView.Adapter<PublicAdapter.ViewHolder>() {
    private val items = ArrayList<PublicActivity.Song>()
    /**
     * -1 means nothing chosen; otherwise an index into items.
     */
    private var lastClickedPosition = -1

    fun addItem(newItem: PublicActivity.Song) {
        items.add(newItem)
        notifyItemRangeChanged(items.size - 1, items.size)
    }

    fun addItems(newItems: ArrayList<PublicActivity.Song>) {
        items.addAll(newItems)
        notifyItemRangeChanged(0, newItems.size)
    }

    /**
     * Out-of-range indexes, including -1, give null, so the callers' ?. assignments then do
     * nothing.
     */
    fun getItem(i: Int): PublicActivity.Song? {
        return if (i > -1 && i < items.size) {
            items[i]
        } else null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * With nothing chosen, it starts at index 0. At the last item it does nothing, so there is no
     * wrap: with 3 items, position 2 stays at 2.
     */
    fun playNext() {
        if (lastClickedPosition == -1) {
            if (items.isNotEmpty()) {
                lastClickedPosition = 0
                getItem(lastClickedPosition)?.isSelected = true
                notifyItemChanged(lastClickedPosition)
                clickListener.invoke(items[lastClickedPosition])
            }
        } else {
            if ((lastClickedPosition + 1) < items.size) {
                getItem(lastClickedPosition)?.isSelected = false
                notifyItemChanged(lastClickedPosition)
                lastClickedPosition += 1
                getItem(lastClickedPosition)?.isSelected = true
                notifyItemChanged(lastClickedPosition)
                clickListener.invoke(items[lastClickedPosition])
            }
        }
    }

    /**
     * With nothing chosen, it also starts at index 0; at index 0 it stays put.
     */
    fun playPrevious() {
        if (lastClickedPosition == -1) {
            if (items.isNotEmpty()) {
                lastClickedPosition = 0
                getItem(lastClickedPosition)?.isSelected = true
                notifyItemChanged(lastClickedPosition)
                clickListener.invoke(items[lastClickedPosition])
            }
        } else {
            if ((lastClickedPosition - 1) >= 0) {
                getItem(lastClickedPosition)?.isSelected = false
                notifyItemChanged(lastClickedPosition)
                lastClickedPosition -= 1
                getItem(lastClickedPosition)?.isSelected = true
                notifyItemChanged(lastClickedPosition)
                clickListener.invoke(items[lastClickedPosition])
            }
        }
    }

    inner class ViewHolder(cardView: View) : RecyclerView.ViewHolder(cardView) {
        val binding: ItemPublicSongBinding?
        fun fillData(song: PublicActivity.Song, position: Int) {
            if (binding != null) {
                // position is captured at bind time. Clicking the already current row does
                // nothing, so the song is not restarted.
                binding.container.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (lastClickedPosition != position) {
                            getItem(lastClickedPosition)?.isSelected = false
                            notifyItemChanged(lastClickedPosition)
                            lastClickedPosition = position
                            song.isSelected = true
                            // Only this row is recolored directly; the old row is redrawn through
                            // notifyItemChanged.
                            binding.titleLbl.setTextColor(
                                ResourcesCompat.getColor(
                                    binding.root.resources,
                                    R.color.colorAccent,
                                    null
                                )
                            )
                            clickListener.invoke(items[position])
                        }
                    }
                })

                binding.titleLbl.text = song.name
                // The color is set from isSelected on every bind, so recycled views do not keep a
                // stale highlight.
                if (song.isSelected) {
                    binding.titleLbl.setTextColor(
                        ResourcesCompat.getColor(
                            binding.root.resources,
                            R.color.colorAccent,
                            null
                        )
                    )
                } else {
                    binding.titleLbl.setTextColor(
                        ResourcesCompat.getColor(
                            binding.root.resources,
                            R.color.text_color_primary,
                            null
                        )
                    )
                }
            }
        }

        init {
            // Binds the row inflated from the data-binding layout item_public_song.
            binding = DataBindingUtil.bind(cardView)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.fillData(items[position], position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.item_public_song, viewGroup, false)
        return ViewHolder(view)
    }
}

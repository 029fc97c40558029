/*
 * Renders a vertical list of Data rows, each with a title and a poster, under an optional section
 * header that appears only above the first row. addItems replaces both the rows and the header
 * text in one step, and removeItems empties the list; both refresh every row. Taps report the
 * row's id to the click callback.
 */
package co.torvotro.sound.Adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemAlbumListBinding

class PlaylistListAdapter(private val clickListener: (Int?) -> Unit) :
    RecyclerView.Adapter<PlaylistListAdapter.ViewHolder>() {

    private val items = arrayListOf<Data>()
    /**
     * Header text for row 0, empty until addItems supplies one.
     */
    private var title = ""

    /**
     * Replaces the whole list and title and reports every row anew.
     */
    fun addItems(newItems: ArrayList<Data>, newTitle: String) {
        // Clearing before adding makes this a replacement, unlike the appending addItems of the
        // other adapters, so repeated calls never duplicate rows.
        this.title = newTitle
        this.items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(items[position])

        // Only the first row shows the section title
        if (position == 0) {
            // A blank title hides the header.
            if (title.isNotBlank()) {
                // Surrounding whitespace is trimmed, so "  Top picks " shows as "Top picks".
                holder.getBinding()?.sectionTitle?.text = "${title.trim()}"
                holder.getBinding()?.sectionTitle?.visibility = View.VISIBLE
            }
            else holder.getBinding()?.sectionTitle?.visibility = View.GONE
        } else {
            // Needed because holders are recycled: a holder that once served row 0 would otherwise
            // keep showing the header further down the list.
            holder.getBinding()?.sectionTitle?.visibility = View.GONE
        }

        holder.getBinding()?.container?.setOnClickListener {
            // The null check runs at tap time, so rows without an id stay clickable but send
            // nothing.
            if (items[position].id != null) {
                clickListener.invoke(items[position].id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_album_list, parent, false)
        )
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val binding: ItemAlbumListBinding? = DataBindingUtil.bind(item)

        fun getBinding(): ItemAlbumListBinding? {
            return binding
        }

        fun onBindViewHolder(data: Data?) {
            binding?.artistName?.let { textView ->
                data?.title?.let { name ->
                    textView.text = name
                }
                // Color, full opacity and 16sp size are applied on every bind, so each row ends up
                // with the same styling whatever the layout's defaults are.
                textView.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.text_color_primary
                    )
                )
                textView.alpha = 1.0F
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F)
            }

            // Uses the view's own application context, since this adapter takes no Context.
            Tools.gliding(
                binding?.root?.context?.applicationContext,
                "${data?.path}?size=small",
                binding?.poster,
                R.drawable.playlist_place_holder
            )
        }
    }
}

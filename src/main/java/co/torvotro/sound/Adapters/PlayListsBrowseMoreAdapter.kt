/*
 * Lists playlists in a RecyclerView, each row showing the title, the owner's username and a small
 * poster, and reports taps with the playlist's id and title. Items accumulate through addItems and
 * are cleared by removeItems, and every change triggers a full refresh rather than per-row
 * updates.
 */
package co.torvotro.sound.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemPlaylistsBinding

class PlayListsBrowseMoreAdapter(private val context: Context?, private val clickListener: (Int?, String?) -> Unit) :
    RecyclerView.Adapter<PlayListsBrowseMoreAdapter.ViewHolder>() {

    private val items = arrayListOf<Playlists>()

    /**
     * Appends to the current rows rather than replacing them, so calling it twice shows both
     * batches one after the other.
     */
    fun addItems(newItems: ArrayList<Playlists>) {
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Hands out the backing list itself, not a copy, so edits made through it are not reported to
     * the RecyclerView.
     */
    fun getItems(): ArrayList<Playlists> {
        return items
    }

    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(items[position])

        // The listener is set for every row whatever its id, and a null id or title is passed on
        // as it is.
        holder.getBinding()?.container?.setOnClickListener {
            clickListener.invoke(items[position].id, items[position].title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_playlists, parent, false)
        )
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val binding: ItemPlaylistsBinding? = DataBindingUtil.bind(item)

        fun getBinding(): ItemPlaylistsBinding? {
            return binding
        }

        fun onBindViewHolder(playlists: Playlists?) {
            playlists?.title?.let { binding?.playListTitle?.text = it }
            // The username comes from the nested user object; if user or username is null, the
            // text already in userName stays.
            playlists?.user?.username?.let { binding?.userName?.text = it }

            Tools.gliding(
                context?.applicationContext,
                "${playlists?.path}?size=small",
                binding?.poster,
                R.drawable.playlist_place_holder
            )
        }
    }
}

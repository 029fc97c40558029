/*
 * Shows Playlists rows with a title and a poster, and keeps them in step with playlist changes.
 * The add, delete and update methods each find the affected row and send the matching RecyclerView
 * notification. Delete and update find the row by building a list of ids parallel to items and
 * using the index found there. A tap reports the playlist's id and title to clickListener.
 */
package co.torvotro.sound.Adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemAlbumListBinding

class PlayListAdapter(
    private val clickListener: (id: Int?, title: String?) -> Unit,
) : RecyclerView.Adapter<PlayListAdapter.ViewHolder>() {

    /**
     * Private, so it is changed only through the methods below.
     */
    private val items = arrayListOf<Playlists>()


    fun addItems(newItems: ArrayList<Playlists>) {
        this.items.addAll(newItems)
        // The new items are appended, so they are reported as inserted after the old rows.
        this.notifyItemRangeInserted(items.size - newItems.size, newItems.size)
    }

    fun addPlaylist(newPlaylist: Playlists) {
        this.items.add(0, newPlaylist)
        this.notifyItemInserted(0)
        // Inserting at 0 shifts every old row down, and this range change rebinds all rows so
        // their click handlers pick up the new positions.
        this.notifyItemRangeChanged(0, items.size)
    }

    fun deletePlaylist(deletedPlaylist: Playlists) {
        // ids[i] mirrors items[i], so the index found in ids is the row to remove; for ids [7, 9,
        // 4], deleting 9 removes row 1. Only the first matching id is removed.
        val ids: ArrayList<Int?> = ArrayList(items.size)
        for (p in items) ids.add(p.id)
        if (ids.contains(deletedPlaylist.id)) {
            val pos = ids.indexOf(deletedPlaylist.id)
            items.removeAt(pos)
            this.notifyItemRemoved(pos)
            // Rows from the removed position on are rebound, because their positions captured at
            // bind time have shifted.
            this.notifyItemRangeChanged(pos, items.size)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun removeItems() {
        // The size is taken before clear, so the removed range covers every former row.
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun updatePlaylist(newPlaylist: Playlists) {
        val ids: ArrayList<Int> = ArrayList(items.size)
        // A null id is stored as 0 so the list stays aligned with items; a newPlaylist whose id is
        // null changes nothing.
        for (p in items) ids.add(p.id ?: 0)
        if (newPlaylist.id != null && ids.contains(newPlaylist.id!!)) {
            val pos = ids.indexOf(newPlaylist.id!!)
            // Replaces in place, so the row count and order stay the same.
            items[pos] = newPlaylist
            this.notifyItemRangeChanged(pos, items.size)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The handler uses the position given at bind time, which is why the insert and delete
        // methods rebind the rows after the change.
        holder.binding?.container?.setOnClickListener {
            clickListener(
                items[position].id,
                items[position].title
            )
        }
        holder.fillData(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_album_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(cardView: View) : RecyclerView.ViewHolder(cardView) {

        val binding: ItemAlbumListBinding? = DataBindingUtil.bind(cardView)

        fun fillData(playlists: Playlists?) {
            // Nothing is set for a null playlist or one with a null title.
            if (playlists != null && playlists.title != null) {
                binding?.let { binding ->
                    binding.artistName.apply {
                        this.text = playlists.title
                        this.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.text_color_primary
                            )
                        )
                        this.alpha = 1f
                        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }
                }
                Tools.gliding(
                    binding?.root?.context?.applicationContext,
                    playlists.path ?: "",
                    binding?.poster,
                    R.drawable.playlist_place_holder
                );
            }
        }
    }
}

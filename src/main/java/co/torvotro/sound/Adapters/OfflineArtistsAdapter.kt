/*
 * Shows a list of ArtistModel rows, each with a name and an avatar image loaded by Tools.gliding
 * from a path built from Paths.artistPath and the artist hash. The items list alone supplies the
 * row count, ids and bound data, and each add or remove method reports its change to RecyclerView.
 * Tapping a row hands that row's artist to clickListener.
 */
package co.torvotro.sound.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.ArtistModel
import co.torvotro.sound.Utilities.Paths
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemArtistListBinding

class OfflineArtistsAdapter(
    private val context: Context?,
    private val clickListener: (ArtistModel) -> Unit
) : RecyclerView.Adapter<OfflineArtistsAdapter.ViewHolder>() {

    val items = mutableListOf<ArtistModel>()


    fun addItem(newItem: ArtistModel) {
        // Prepends, so the new artist becomes the first row and existing rows shift down by one.
        this.items.add(0, newItem)
        this.notifyItemInserted(0)
    }

    fun addItems(newItems: List<ArtistModel>) {
        // Appends after existing rows; notifyDataSetChanged then rebinds every visible row.
        this.items.addAll(newItems)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An artist with a null id reports RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long = items[position].id?.toLong() ?: RecyclerView.NO_ID

    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.onBindViewHolder(items[holder.adapterPosition])

        // The listener reads adapterPosition at tap time, so it returns the artist at the row's
        // current place rather than the place it had when bound.
        holder.binding?.container?.setOnClickListener {
            clickListener(items[holder.adapterPosition])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_artist_list, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: ItemArtistListBinding? = DataBindingUtil.bind(itemView)

        fun onBindViewHolder(model: ArtistModel?) {
            if (model?.name != null) {
                binding?.artistName?.apply { text = model.name }
            }
            // The "/small" suffix is appended to the artist's folder path; a null context passes a
            // null application context on to Tools.gliding.
            Tools.gliding(
                context?.applicationContext,
                Paths.artistPath + model?.hash + "/small",
                binding?.artistAvatar,
                R.drawable.album_place_holder
            )
        }
    }
}

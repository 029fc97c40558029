/*
 * Lists downloaded albums, stored as Realm AlbumModel rows, in a RecyclerView. addItems appends a
 * whole list and redraws everything, while addItem puts one album at the top and announces only
 * that insertion. Binding fills the artist name, release year, title and a cover whose URL is
 * built from Paths.getAlbumsPath() and the album's hash. A tap passes the album at the holder's
 * current position to clickListener.
 */
package co.torvotro.sound.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.Utilities.Paths
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemAlbumListBinding

class OfflineAlbumsAdapter(private val context: Context?, private val clickListener: (AlbumModel) -> Unit) : RecyclerView.Adapter<OfflineAlbumsAdapter.ViewHolder>(){
    val items = mutableListOf<AlbumModel>()

    /**
     * A null list is ignored and causes no redraw.
     */
    fun addItems(list: MutableList<AlbumModel>?) {
        list?.let {
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun removeItems(){
        items.clear()
        notifyDataSetChanged()
    }

    fun addItem(newItem: AlbumModel){
        // Inserting at index 0 shifts every existing album down by one, so positions captured
        // earlier no longer point at the same album.
        items.add(0, newItem)
        notifyItemInserted(0)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Uses the album id as the item id, and falls back to NO_ID when id is null.
     */
    override fun getItemId(position: Int): Long = items[position].id?.toLong() ?: RecyclerView.NO_ID

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads holder.adapterPosition rather than position, and the click lambda reads it again
        // at tap time. A tap after addItem has shifted the rows therefore still reaches the album
        // now shown.
        holder.onBindViewHolder(items[holder.adapterPosition])
        holder.binding?.container?.setOnClickListener {
            clickListener(items[holder.adapterPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val binding = DataBindingUtil.bind<ItemAlbumListBinding>(view)

        fun onBindViewHolder(data: AlbumModel?){
            if(data?.artist?.name != null) binding?.artistName?.text = data?.artist?.name
            if(data?.releaseDate != null) binding?.year?.text = data?.releaseDate
            if(data?.title != null) binding?.albumTitle?.text = data?.title
            // The cover is fetched only when hash is present. Its URL is the albums path, then the
            // hash, then /Cover/small, so hash ab12 gives the albums path followed by
            // ab12/Cover/small.
            if(data?.hash != null) Tools.gliding(context?.applicationContext, "${Paths.getAlbumsPath()}${data.hash}/Cover/small", binding?.poster, R.drawable.album_place_holder)
        }
    }
}

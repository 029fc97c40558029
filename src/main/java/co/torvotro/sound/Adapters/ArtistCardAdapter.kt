/*
 * Shows Data entries as artist cards in a RecyclerView. addItems appends to the items list and
 * removeItems empties it, each followed by a full refresh. On bind, the ViewHolder writes the name
 * and passes the avatar URL to Tools.gliding, and the adapter links the card container to the
 * click callback.
 */
package co.torvotro.sound.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemArtistCardBinding

class ArtistCardAdapter(private val context: Context?,
                        private val clickListener: (Data) -> Unit) : RecyclerView.Adapter<ArtistCardAdapter.ViewHolder>() {

    /**
     * addItems never clears this list, so adding the same list twice shows each entry twice;
     * getItemCount reads its size directly.
     */
    val items = ArrayList<Data>()

    fun addItems(newItems : ArrayList<Data>){
        this.items.addAll(newItems)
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
        val binding : ItemArtistCardBinding? = DataBindingUtil.bind(item)

        fun onBindViewHolder(data: Data?){
            data?.let { item ->
                item.name?.let { itemName ->
                    binding?.artistName?.text = itemName
                }
            }
            // This runs even when data is null; the query is appended to path as is, so path "a/b"
            // gives "a/b?size=small".
            Tools.gliding(context?.applicationContext,data?.path+"?size=small",binding?.avatar,
                R.drawable.artist_place_holder)
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(items[position])
        holder.binding?.container?.setOnClickListener {
            clickListener.invoke(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_artist_card,parent,false)
        return ViewHolder(item)
    }


}

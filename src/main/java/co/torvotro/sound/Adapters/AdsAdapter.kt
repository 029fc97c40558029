/*
 * Shows a list of Data entries as ad posters in a RecyclerView, each row inflated from item_ads
 * and bound through ItemAdsBinding. Callers feed rows through addItems, which appends to what is
 * already there, and clear them with removeItems; both redraw every row. Binding only loads the
 * poster image, and a tap on the row container hands that row's Data to the callback given at
 * construction.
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
import co.torvotro.sound.databinding.ItemAdsBinding

import java.util.ArrayList

class AdsAdapter(private val context: Context?, private val clickListener: (Data) -> Unit) :
    RecyclerView.Adapter<AdsAdapter.ViewHolder>() {
    /**
     * Backing list for the rows; only addItems and removeItems change it, so getItemCount reports
     * what those two calls last left.
     */
    private val items: ArrayList<Data> = ArrayList()

    fun addItems(newItems: ArrayList<Data>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindViewHolder(items[position])
        // The click closure keeps the bound position and looks the entry up in items at tap time,
        // so it reports whatever entry sits there then.
        holder.binding?.container?.setOnClickListener {
            clickListener(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ads, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemAdsBinding? = DataBindingUtil.bind(view)

        fun bindViewHolder(data: Data?) {
            Tools.gliding(
                context?.applicationContext,
                data?.path + "?size=medium",
                binding?.adsPoster,
                R.drawable.ads_place_holder
            )
        }
    }
}

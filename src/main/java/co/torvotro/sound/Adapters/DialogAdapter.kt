/*
 * Backs a dialog list of rows, each with a title and an icon. Callers fill it with addNewItems or
 * empty it with removeItems, and each call redraws the whole list. getView binds one DialogModel
 * per row and wires the title to the clickListener given at construction. The title's color comes
 * from comparing it with localized string resources.
 */
package co.torvotro.sound.Adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import co.torvotro.sound.DataModel.Dialog.DialogModel
import co.torvotro.sound.R

class DialogAdapter (private val clickListener: (String, Int) -> Unit) : BaseAdapter(){
    private val items = arrayListOf<DialogModel>()
    /**
     * Holds the row most recently produced by getView. Each call overwrites it and then reads it
     * back at once through row.
     */
    private var view: View? = null

    /**
     * Appends without clearing first, so calling it twice with the same list shows every entry
     * twice. Call removeItems first to replace the content.
     */
    fun addNewItems(newItems: ArrayList<DialogModel>){
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun removeItems(){
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the position itself rather than a DialogModel, so callers of getItem get an Int
     * back.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

     override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when the list offers one and inflates item_dialog only otherwise. The
        // inflated view is not attached (false), so the list can add it itself.
        view = if(convertView == null) LayoutInflater.from(parent?.context).inflate(R.layout.item_dialog, parent,  false)
         else convertView


        val row = view!!
        row.findViewById<TextView>(R.id.dialogTitle)!!.text = items[position].title
        row.findViewById<ImageView>(R.id.dialogImage)!!.setImageResource(items[position].image)
        // Only the title view gets the listener, not the whole row. The lambda captures position,
        // so the row at index 2 reports items[2].title and 2.
        row.findViewById<TextView>(R.id.dialogTitle)!!.setOnClickListener {
            clickListener(items[position].title, position)
        }

        // Titles are matched against the localized strings, so they must equal those resources
        // exactly. Remove, delete and logout titles turn red, and share and edit-profile titles
        // turn white, as does any other title, so a reused red row is reset.
        when(items[position].title){
            parent?.context?.getString(R.string.remove_playlist),
            parent?.context?.getString(R.string.remove_from_download),
            parent?.context?.getString(R.string.delete_song_playlist),
            parent?.context?.getString(R.string.logout) -> {
                row.findViewById<TextView>(R.id.dialogTitle)!!.setTextColor(Color.parseColor("#b40e0e"))
            }
            parent?.context?.getString(R.string.share) -> row.findViewById<TextView>(R.id.dialogTitle)!!.setTextColor(Color.parseColor("#ffffff"))
            parent?.context?.getString(R.string.edit_profile) -> row.findViewById<TextView>(R.id.dialogTitle)!!.setTextColor(Color.parseColor("#ffffff"))
            else -> row.findViewById<TextView>(R.id.dialogTitle)!!.setTextColor(Color.parseColor("#ffffff"))
        }
        return row
    }
}

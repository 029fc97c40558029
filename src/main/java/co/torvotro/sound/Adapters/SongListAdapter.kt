/*
 * RecyclerView adapter that lists song Data rows, puts an optional section title above the first
 * row, colors the row whose id equals SongInfo.songId, and shows a download arrow when realmUtils
 * finds the song stored. addItems, addSong, removeSong and removeItems change the backing list and
 * redraw it. updateSongs rebinds rows after the playing song or Tools.downloadId changes, using
 * oldIndex, which binding records, to repaint the row that was playing before. A row tap sends the
 * whole list and position to clickListener, while the more button sends only that row's item.
 */
package co.torvotro.sound.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemSongListBinding
import io.realm.Realm

class SongListAdapter(
    private val context: Context?,
    private val realmUtils: RealmUtils?,
    private val clickListener: (ArrayList<Data>, Int) -> Unit,
    private val moreClickListener: (Data) -> Unit
) : RecyclerView.Adapter<SongListAdapter.ViewHolder>() {

    /**
     * Backing list, and the positions passed to every notify call in this class index into it.
     */
    private val items = ArrayList<Data>()
    /**
     * Shown only above row 0, and a blank value hides it.
     */
    private var title = ""
    /**
     * Song ids read from Realm SongModel rows and from Tools.downloadId, appended with no
     * duplicate check.
     */
    private val songs = ArrayList<Int>()
    private var realm: Realm? = null
    /**
     * Position of the row last bound as the playing song, and null until such a row is bound.
     */
    private var oldIndex: Int? = null

    fun addItems(newItems: ArrayList<Data>, newTitle: String) {
        title = newTitle
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Inserts at position 0, so the section title, which is drawn only on row 0, moves above the
     * new song.
     */
    fun addSong(song: Data) {
        items.add(0, song)
        notifyDataSetChanged()
    }

    /**
     * Opens the default Realm, begins a transaction when none is open, and appends every non-null
     * SongModel id to songs. The finally block commits, closes and clears the field so no closed
     * instance is kept.
     */
    fun getDownloadsSongs() {
        try {
            realm = Realm.getDefaultInstance()
            if (realm?.isInTransaction == false) {
                realm?.beginTransaction()
            }
            val result = realm?.where(SongModel::class.java)
            result?.findAll()?.forEach {
                it?.id?.let { id -> songs.add(id) }
            }
        } finally {
            realm?.commitTransaction()
            realm?.close()
            realm = null
        }
    }

    override fun getItemCount(): Int = items.size

    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeSong(oldSong: Data) {
        // Matches by id, so if an id occurs twice only its last occurrence is removed, and -1
        // leaves the list untouched.
        val index = items.indexOfLast {
            it.id == oldSong.id
        }
        if (index >= 0) {
            items.removeAt(index)
            notifyDataSetChanged()
        }
    }

    /**
     * Example: the song at row 3 was playing (oldIndex = 3) and now row 5 matches SongInfo.songId,
     * so both rows are rebound, and row 3 turns back to the normal color while row 5 is
     * highlighted.
     */
    fun updateSongs() {
        if (items.isNotEmpty()) {
            oldIndex?.let {
                notifyItemChanged(it)
            }
            for (song in items) {
                if (song.id == SongInfo.songId) {
                    notifyItemChanged(items.indexOf(song))
                } else if (Tools.downloadId != null && song.id == Tools.downloadId) {
                    songs.add(Tools.downloadId!!)
                    notifyItemChanged(items.indexOf(song))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so every row other than 0 must hide the title explicitly.
        if (position == 0) {
            if (title.isBlank() || title == "") {
                holder.binding?.sectionTitle?.visibility = View.GONE
            } else {
                holder.binding?.sectionTitle?.text = title
                holder.binding?.sectionTitle?.visibility = View.VISIBLE
            }
        } else {
            holder.binding?.sectionTitle?.visibility = View.GONE
        }
        holder.onBindViewHolder(items[position])

        if (holder.binding?.more?.visibility != View.VISIBLE) {
            holder.binding?.more?.visibility = View.VISIBLE
        }

        // The listeners capture position at bind time, and clickListener receives the live list
        // rather than a copy.
        holder.binding?.container?.setOnClickListener {
            clickListener(items, position)
        }
        holder.binding?.more?.setOnClickListener {
            moreClickListener(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_song_list, parent, false))
    }


    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val binding = DataBindingUtil.bind<ItemSongListBinding>(item)

        @SuppressLint("SetTextI18n")
        fun onBindViewHolder(data: Data?) {
            if (data?.id == SongInfo.songId) {
                // Read by updateSongs to clear this highlight once another song plays.
                oldIndex = items.indexOf(data)
                binding?.apply {
                    artistName.setTextColor(Color.parseColor("#00c853"))
                    songTitle.setTextColor(Color.parseColor("#00c853"))
                    artistName.setTextColor(Color.parseColor("#00c853"))
                    duration.setTextColor(Color.parseColor("#00c853"))
                }
            } else {
                binding?.apply {
                    artistName.setTextColor(Color.parseColor("#ffffff"))
                    songTitle.setTextColor(Color.parseColor("#ffffff"))
                    duration.setTextColor(Color.parseColor("#ffffff"))
                    duration.setTextColor(Color.parseColor("#ffffff"))
                }
            }
            // set name
            binding?.let {
                data?.artist?.name?.let { name -> binding.artistName.text = name }
                // The name is preferred, with the title used when the name is null or empty.
                val title = if (data?.name.isNullOrEmpty()) {
                    data?.title
                } else {
                    data?.name
                }
                binding.songTitle.text = title
                if (!data?.duration.isNullOrEmpty()) {
                    try {
                        // The duration is parsed as seconds that may be fractional, so "215.7"
                        // becomes 215 and Tools.getDuration gets 215000 ms. Text that can't be
                        // parsed lands in the catch and leaves an empty label.
                        val seconds = data?.duration?.toDouble()?.toLong()!!
                        val builder = StringBuilder()
                        builder.append(Tools.getDuration(seconds * 1000))
                        builder.append(" - ")
                        binding.duration.text = builder.toString()
                    } catch (e: Exception) {
                        binding.duration.text = ""
                    }
                } else {
                    binding.duration.text = ""
                }

                // The arrow is shown whenever checkSongInDatabase returns non-null.
                if (realmUtils?.checkSongInDatabase(data?.id) != null) {
                    binding.downloadArrow.visibility = View.VISIBLE
                } else {
                    binding.downloadArrow.visibility = View.GONE
                }

            }


            // The album path gets "?size=small" appended, and album_place_holder is shown until
            // the image loads.
            Tools.gliding(
                context?.applicationContext,
                "${data?.album?.path}?size=small",
                binding?.poster,
                R.drawable.album_place_holder
            )
        }
    }
}

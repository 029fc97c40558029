/*
 * Builds a single row for the browse page that holds three nested lists: albums, genres and
 * playlists. The caller fills the public lists before binding, and onBindViewHolder then calls the
 * fill method for each non-empty list. Each fill method builds a child adapter, loads it and
 * attaches it with a layout manager. Clicks on items or on the more buttons store the chosen item
 * or section name in FragmentsIntent, then push a new fragment through Tools.fragNavController,
 * numbered one past Tools.fragmentNumber.
 */
package co.torvotro.sound.Adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Genres.Genre
import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.Fragments.AlbumPlayListFragment
import co.torvotro.sound.Fragments.BrowseMoreFragment
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.DataModelsConverter
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemBrowseBinding

class BrowseAdapter : RecyclerView.Adapter<BrowseAdapter.ViewHolder>() {

    /**
     * Setting these lists does not notify the adapter, so they need to be filled before the single
     * row binds.
     */
    var playlists = ArrayList<Playlists>()
    var genres = ArrayList<Genre>()
    var albums = ArrayList<Album>()

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val binding = ItemBrowseBinding.bind(item)

        fun fillAlbums(){
            binding?.moreAlbums?.setOnClickListener {
                // The shared section name is set first and the fragment is pushed after it; the
                // playlist button does the same with "PlayLists".
                FragmentsIntent.sectionTypeIntent = "Albums"
                Tools.fragNavController?.apply {
                    pushFragment((BrowseMoreFragment.getNewInstance(Tools.fragmentNumber + 1)))
                }
            }
            val adapter = AlbumBrowseCardAdapter(context = binding.root.context.applicationContext){
                // The clicked Album is converted to Data before it is stored, whereas the playlist
                // path builds a Data that holds only the id.
                FragmentsIntent.albumIntent = DataModelsConverter.convertAlbumToData(it)
                Tools.fragNavController?.apply {
                    pushFragment((AlbumPlayListFragment.getNewInstance(Tools.fragmentNumber + 1)))
                }
            }
            adapter.addItems(albums)
            binding.albumlist.apply {
                this.adapter = adapter
                setHasFixedSize(true)
                // Albums and playlists scroll horizontally, while genres use the default vertical
                // LinearLayoutManager.
                layoutManager = LinearLayoutManager(binding.root.context.applicationContext,RecyclerView.HORIZONTAL,false)
            }
        }

        fun fillGenres(){
            val adapter = GenresBrowseAdapter { genre ->
                FragmentsIntent.genreIntent = genre
                Tools.fragNavController?.apply {
                    pushFragment((BrowseMoreFragment.getNewInstance(Tools.fragmentNumber + 1)))
                }
            }
            adapter.addItems(genres)
            binding.genresList.apply {
                this.adapter = adapter
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(binding?.root?.context?.applicationContext)
            }
        }

        fun fillPlaylists(){
            val adapter = PlayListsBrowseAdapter(context = binding.root.context.applicationContext){ playListId ->
                // Only opens the playlist when no other one is pending
                if (FragmentsIntent.playListIntent == null){
                    FragmentsIntent.playListIntent = Data(id = playListId)
                    Tools.fragNavController?.apply {
                        pushFragment((AlbumPlayListFragment.getNewInstance(Tools.fragmentNumber + 1)))
                    }
                }
            }
            binding?.morePlaylists?.setOnClickListener {
                FragmentsIntent.sectionTypeIntent = "PlayLists"
                Tools.fragNavController?.apply {
                    pushFragment((BrowseMoreFragment.getNewInstance(Tools.fragmentNumber + 1)))
                }
            }
            adapter.addItems(playlists)
            binding?.playlist?.apply {
                this.adapter = adapter
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(binding.root.context.applicationContext,RecyclerView.HORIZONTAL,false)

            }

        }
    }

    /**
     * Position is ignored because there is only one row. Each fill runs only when its list has
     * entries, so an empty section's nested list gets no adapter.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (albums.isNotEmpty()){
            holder.fillAlbums()
        }
        if (genres.isNotEmpty()){
            holder.fillGenres()
        }
        if (playlists.isNotEmpty()) {
            holder.fillPlaylists()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item = View.inflate(parent.context,R.layout.item_browse,null)
        return ViewHolder(item)
    }

    override fun getItemCount(): Int {
        // Always one row: the three sections live inside it as nested lists rather than as
        // separate adapter rows.
        return 1
    }
}

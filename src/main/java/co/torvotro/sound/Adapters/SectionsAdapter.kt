/*
 * Builds a screen made of mixed sections, with one RecyclerView row per Section, and each row
 * picks its layout from the section's type string. Each row fills either a nested list or an
 * auto-scrolling carousel through a child adapter created at bind time. A click in a child adapter
 * either writes the chosen item into a FragmentsIntent field and pushes a fragment through
 * Tools.fragNavController, or loads the clicked song list into PlayerManagerTools and starts
 * playback through playerManager. Song rows share one DialogAdapter and the dialogSong field,
 * which the options menu reads when an option is tapped. Carousel timers are collected in
 * autoScrolling, and stopAutoScrolling ends them and drops every child adapter.
 */
package co.torvotro.sound.Adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ncapdevi.fragnav.FragNavController
import com.orhanobut.dialogplus.DialogPlus

import co.torvotro.sound.R
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Home.Section
import co.torvotro.sound.DownLoader.DownloadManager
import co.torvotro.sound.Fragments.AlbumPlayListFragment
import co.torvotro.sound.Fragments.ArtistFragment
import co.torvotro.sound.Player.PlayerManager
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.ArtistModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemSectionBinding

import com.yarolegovich.discretescrollview.InfiniteScrollAdapter

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * downloadManager defaults to null and is only handed on to Tools.setDialogOptions when a song
 * option is tapped. The application context is taken from context for child adapters and playback,
 * while keyboard hiding, toasts and dialogs get context itself.
 */
class SectionsAdapter(
    private val context: Context,
    private val realmUtils: RealmUtils,
    private val playerManager: PlayerManager,
    private val downloadManager: DownloadManager? = null
) : RecyclerView.Adapter<SectionsAdapter.ViewHolder>() {
    /**
     * Each child-adapter field holds the adapter made by the most recent bind of a row of that
     * type. If two rows share a type, only the one bound last is kept here and emptied by
     * stopAutoScrolling.
     */
    private var adsAdapter: AdsAdapter? = null
    private var featuredCardAdapter: FeaturedCardAdapter? = null
    private var albumCardAdapter: AlbumCardAdapter? = null
    /**
     * This field and songList2Adapter are public, so callers can reach the list of the last bound
     * song row. They are replaced on every bind of such a row.
     */
    var songListAdapter: SongListAdapter? = null
    var songList2Adapter: SongList2Adapter? = null
    private var dialogAdapter: DialogAdapter? = null
    /**
     * Set by a song row's more-click listener before the menu opens, and read by the option click
     * handler in setDialogAdapter. Reading it before any song menu has opened throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogSong: Data
    private var artistCardAdapter: ArtistCardAdapter? = null
    private var artistListAdapter: ArtistListAdapter? = null
    private var albumListAdapter: AlbumListAdapter? = null
    private var playListCardAdapter: PlayListCardAdapter? = null
    private var playlistListAdapter: PlaylistListAdapter? = null
    /**
     * The rows in display order. addSection appends to this list and removeItems clears it, and a
     * position here is the position passed to onBindViewHolder.
     */
    var sectionsList = ArrayList<Section>()
    /**
     * Together with artistName, albumName and path, this only affects the "song_list_2" menu. When
     * it is true, that menu gets a header built from these stored strings. When it is false, the
     * menu has no header at all.
     */
    private var isHeader = true
    private var artistName = ""
    private var albumName = ""
    private var path = ""
    private var sectionType = ""
    /**
     * Passed as isOwner to Tools.dialogItems for "song_list_2" rows only, so the options listed
     * for a song there can depend on it.
     */
    var isInPlayList = false
    var playlistID:Int? = null
    /**
     * When true, a "song_list_2" row shows its track count in totalTimeAndSongs.
     */
    var showNumberOfTracks = false
    /**
     * Holds every carousel timer that is still running. A row removes its own timer when it is
     * rebound, and stopAutoScrolling clears them all.
     */
    private val autoScrolling = io.reactivex.disposables.CompositeDisposable()
    /**
     * The song menu that was shown last. The option click handler dismisses it after acting on the
     * chosen option.
     */
    private var dialogPlus: DialogPlus? = null
    /**
     * Forwarded to Tools.dialogItems by both song row types when their menu items are built.
     */
    var downloadAlbumArtist = ""
    var type = ""

    /**
     * Prepare the song options dialog adapter
     */
    init {
        // Runs once at construction, so the song menu has an adapter before any row can open it.
        setDialogAdapter()
    }

    /**
     * One DialogAdapter serves every song row. Its items are replaced each time a menu opens, and
     * the click lambda always acts on whatever dialogSong holds at that moment.
     */
    private fun setDialogAdapter() {
        if(context != null)
        // Every option click passes the fixed type "song" and the song whose menu was opened last,
        // then calls dismiss() on the open dialog, if there is one.
        dialogAdapter = DialogAdapter { item, _ ->
            /**
             * The ItemClick Listener:
             *  [item] : item clicked (String)
             */

          Tools.setDialogOptions(context, item, dialogSong, realmUtils, downloadManager, "song", dialogSong.title)
            // Closes the menu once the option has been handled. When dialogPlus is null, as it is
            // after stopAutoScrolling, nothing is dismissed.
            dialogPlus?.dismiss()
        }


    }

    /**
     * Stores the header values for later "song_list_2" menus without redrawing anything, so they
     * take effect the next time a menu opens. Every parameter has a default, so an omitted
     * argument resets its field to an empty string, or to true for isHeader, rather than keeping
     * the earlier value.
     */
    fun upDateSongsDialogHeader(
        artistName: String = "",
        albumName: String = "",
        path: String = "",
        sectionType: String = "",
        isHeader: Boolean = true
    ) {
        this.artistName = artistName
        this.albumName = albumName
        this.path = path
        this.isHeader = isHeader
        this.sectionType = sectionType
    }
    /**
     * Appends rather than replaces. notifyDataSetChanged rebinds every row, and each rebind
     * creates new child adapters and restarts any carousel timers.
     */
    fun  addSection(newSections: ArrayList<Section>){
        sectionsList.addAll(newSections)
        notifyDataSetChanged()
    }
    /**
     * One row per Section, so an empty sectionsList shows nothing.
     */
    override fun getItemCount() = sectionsList.size
    /**
     * Drops all rows and redraws. Unlike stopAutoScrolling, this leaves the carousel timers and
     * child adapters in place.
     */
    fun removeItems(){
        sectionsList.clear()
        notifyDataSetChanged()
    }
    /**
     * Tears down everything this adapter bound. Every carousel timer that a row still runs is
     * ended. Each child adapter is emptied and
     * then dropped. Afterwards dialogAdapter is null, so the song menu shows no options until
     * setDialogAdapter runs again.
     */
    fun stopAutoScrolling(){
        // clear() disposes every timer but keeps the composite open, so rows bound afterwards can
        // still add new timers. dispose() would make those later additions get disposed at once.
        autoScrolling.clear()
        if (featuredCardAdapter != null)
            if(featuredCardAdapter != null) {
               featuredCardAdapter!!.removeItems()
            }
        featuredCardAdapter = null
        if (songList2Adapter != null)
            if(songList2Adapter != null) {
                songList2Adapter!!.removeItems()
            }
        songList2Adapter = null
        if (albumCardAdapter != null)
            if(albumCardAdapter != null) {
                albumCardAdapter!!.removeItems()
            }
        albumCardAdapter = null
        if (songListAdapter != null)
            if(songListAdapter != null) {
                songListAdapter!!.removeItems()
            }
        songListAdapter = null
        if (artistListAdapter != null)
            if(artistListAdapter != null) {
                artistListAdapter!!.removeItems()
            }
        artistListAdapter = null
        if (albumListAdapter != null)
            if(albumListAdapter != null) {
               albumListAdapter!!.removeItems()
            }
        albumListAdapter = null
        if (playlistListAdapter != null)
            if(playlistListAdapter != null) {
                playlistListAdapter!!.removeItems()
            }
        playlistListAdapter = null
        if (playListCardAdapter != null)
            if(playListCardAdapter != null) {
                playListCardAdapter!!.removeItems()
            }
        playListCardAdapter = null
        if (adsAdapter != null)
            if(adsAdapter != null) {
               adsAdapter!!.removeItems()
            }
        adsAdapter = null
        if (artistCardAdapter != null)
            if(artistCardAdapter != null) {
                artistCardAdapter!!.removeItems()
            }
        artistCardAdapter = null
        // With the rows cleared, getItemCount returns 0 from here on.
        sectionsList.clear()
        dialogPlus = null
        dialogAdapter = null
    }
    /**
     * All binding work happens in the holder, which reads the section at this position from
     * sectionsList.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int)=holder.onBindViewHolder(sectionsList[position])
    /**
     * Inflate a layout from XML and return the ViewHolder
     *
     * @param parent: ViewGroup into which the new View will be added
     * @param viewType: The view type of the new View.
     * @return ViewHolder: ViewHolder with the inflated View
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_section, parent, false)
    )

    /**
     * Describe an item view and metadata about its place within the RecyclerView
     *
     * @property binding: A parent class for generated binding classes for layouts having includes.
     */
    inner class ViewHolder(item: View) :
        RecyclerView.ViewHolder(item) {
        // DataBindingUtil.bind can return null, for example when the layout is not a data-binding
        // layout. That is why every view access below goes through a null check or ?.
        private val binding: ItemSectionBinding? = androidx.databinding.DataBindingUtil.bind(item)
        // The carousel timer this row started, ended when the row is bound again.
        private var scrolling: Disposable? = null

        /**
         * Integrating data with item view
         *
         * @param section: A group object
         */

        fun onBindViewHolder(section:Section) {
            // Views are recycled between section types, so the list and the carousel start as the
            // layout has them and each branch then hides or shows what its type needs.
            scrolling?.let { autoScrolling.remove(it) }
            binding?.list?.visibility = View.VISIBLE
            binding?.autoScroll?.visibility = View.GONE
            // The type string is matched exactly. Each branch builds a fresh child adapter for
            // this row and stores it in the matching adapter field.
            when (section.type) {
                "album_card" -> {
                    /**
                     * Show albums as horizontal cards with the [section] title as header.
                     */
                    if (context != null) {
                        // A null or empty data list hides only the title. The list keeps the
                        // visibility set by the reset above.
                        if (section.data != null && section.data.size != 0) {
                            if (binding != null) {
                                binding.sectionTitle.apply {
                                    visibility = View.VISIBLE
                                    // Capitalizes the first character of each space-separated word
                                    // and leaves the other characters as they are. For example,
                                    // "new albums" becomes "New Albums" and "hIP hop" becomes "HIP
                                    // Hop". A null title leaves the text null.
                                    text = section.title?.split(" ")?.joinToString(" ") { it.capitalize() }
                                }
                            }

                                // The click target depends on navigation state at the moment of
                                // the click, not at bind time. The album is written into a
                                // FragmentsIntent field before the fragment is pushed, so
                                // AlbumPlayListFragment can find it there.
                                albumCardAdapter = AlbumCardAdapter(context.applicationContext) { album->
                                    if(Tools.fragNavController != null && Tools.fragNavController!!.currentStackIndex == FragNavController.TAB4 && !Tools.offlineHeaderTitle.isNullOrBlank()){
                                        // The offline album target is used only when the
                                        // navigation controller's currentStackIndex is TAB4 and an offline header
                                        // title is set; otherwise the online album object is
                                        // handed over.
                                        FragmentsIntent.offlineAlbumIntent = AlbumModel(album.id)
                                    }else{
                                        FragmentsIntent.albumIntent = album
                                    }

                                    // The keyboard is hidden before the new fragment is pushed.
                                    Tools.hideSoftKeyboard(context)
                                    // The new fragment is created with Tools.fragmentNumber + 1.
                                    // If fragNavController is null, nothing is pushed, but the
                                    // intent field above has already been written.
                                    Tools.fragNavController?.pushFragment(
                                        AlbumPlayListFragment.getNewInstance(
                                            Tools.fragmentNumber + 1
                                        )
                                    )

                                }
                                albumCardAdapter?.removeItems()
                                albumCardAdapter?.addItems(section.data)
                                // Album cards scroll sideways inside the vertical list of
                                // sections.
                                binding?.list?.apply {
                                    layoutManager =
                                        LinearLayoutManager(
                                            context.applicationContext,
                                            androidx.recyclerview.widget.RecyclerView.HORIZONTAL,
                                            false
                                        )
                                    // Turning off nested scrolling stops this inner list from
                                    // passing its scroll events to an enclosing scrolling parent.
                                    isNestedScrollingEnabled = false
                                    // Wraps the child adapter so items fade in over 1000 ms.
                                    // setFirstOnly(true) limits the fade to the first time an item
                                    // appears, not every time it scrolls back into view.
                                    val adapter = jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(albumCardAdapter!!)
                                    adapter.setDuration(1000)
                                    adapter.setFirstOnly(true)
                                    setAdapter(adapter)
                                }

                        } else {
                            if (binding != null)
                                binding.sectionTitle.apply {
                                    visibility = View.GONE
                                }
                        }
                    }
                }
                "album_list" -> {
                    /**
                     * Show albums as a vertical list.
                     */
                    if (context != null) {

                        if (section.data != null && section.data.size !=0) {
                            // Uses the same online-or-offline choice as the album cards, but takes
                            // no context because the adapter is built without one.
                            albumListAdapter = AlbumListAdapter { album ->
                                if(Tools.fragNavController != null && Tools.fragNavController!!.currentStackIndex == FragNavController.TAB4 && !Tools.offlineHeaderTitle.isNullOrBlank()){
                                    FragmentsIntent.offlineAlbumIntent = AlbumModel(album.id)
                                }else{
                                    FragmentsIntent.albumIntent = album
                                }

                                Tools.hideSoftKeyboard(context)
                                Tools.fragNavController?.pushFragment(
                                    AlbumPlayListFragment.getNewInstance(
                                        Tools.fragmentNumber + 1
                                    )
                                )
                            }
                            albumListAdapter?.removeItems()
                            // addItems needs both the data and the title, so a section with data
                            // but a null title leaves this list empty.
                            if (section.data != null) {
                                if (section.title != null)
                                    albumListAdapter?.addItems(
                                        section.data,
                                        section.title
                                    )
                            }
                            binding?.list?.apply {
                                // With no orientation given, the layout manager lays items out
                                // vertically.
                                layoutManager =
                                    androidx.recyclerview.widget.LinearLayoutManager(context.applicationContext)
                                isNestedScrollingEnabled = false
                                val adapter = jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(albumListAdapter!!)
                                adapter.setDuration(1000)
                                adapter.setFirstOnly(true)
                                setAdapter(adapter)
                            }
                        } else {
                            binding?.list?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                "playlist_card" -> {
                    /**
                     * Show playlists as horizontal cards with the [section] title as header.
                     */
                    if (context != null) {

                        if (section.data != null && section.data.size !=0) {
                                if (binding != null)
                                    binding.sectionTitle.apply {
                                        visibility = View.VISIBLE
                                        text = section.title?.split(" ")?.joinToString(" ") { it.capitalize() }
                                    }
                                // The whole playlist object is handed over through
                                // FragmentsIntent.playListIntent, and there is no offline variant
                                // for playlists.
                                playListCardAdapter = PlayListCardAdapter(context.applicationContext) {
                                    Tools.hideSoftKeyboard(context)
                                    FragmentsIntent.playListIntent = it
                                    Tools.fragNavController?.pushFragment(
                                        AlbumPlayListFragment.getNewInstance(
                                            Tools.fragmentNumber + 1
                                        )
                                    )
                                }
                                playListCardAdapter?.removeItems()
                                playListCardAdapter?.addItems(section.data)
                                binding?.list?.apply {
                                    layoutManager =
                                        LinearLayoutManager(
                                            context.applicationContext,
                                            androidx.recyclerview.widget.RecyclerView.HORIZONTAL,
                                            false
                                        )
                                    val adapter = jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(playListCardAdapter!!)
                                    adapter.setDuration(1000)
                                    adapter.setFirstOnly(true)
                                    setAdapter(adapter)
                                }
                        } else {
                            binding?.list?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                "playlist_list" -> {
                    /**
                     * Show playlists as a vertical list.
                     */
                    if (context != null) {

                        if (section.data != null && section.data.size !=0) {
                            // This listener receives only an id, which is wrapped in a Data object
                            // that has just that field set. The opened fragment therefore gets no
                            // title or other details from this row, and unlike the card row it
                            // does not hide the keyboard.
                            playlistListAdapter = PlaylistListAdapter {
                                FragmentsIntent.playListIntent = Data(id = it)
                                Tools.fragNavController?.pushFragment(
                                    AlbumPlayListFragment.getNewInstance(
                                        Tools.fragmentNumber + 1
                                    )
                                )

                            }
                            playlistListAdapter?.removeItems()
                            if (section.data != null) {
                                if (section.title != null)
                                    // Items are added only when the title is non-null, as for the
                                    // album list.
                                    playlistListAdapter?.addItems(section.data, section.title)
                            }
                            binding?.list?.apply {
                                layoutManager =
                                    LinearLayoutManager(context.applicationContext)
                                isNestedScrollingEnabled = false
                                val adapter = jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(playlistListAdapter!!)
                                adapter.setDuration(1000)
                                adapter.setFirstOnly(true)
                                setAdapter(adapter)
                            }
                        } else {
                            binding?.list?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                "artist_card" -> {
                    /**
                     * Show artists as horizontal cards with the [section] title as header.
                     */
                    if (context != null) {


                        if (section.data != null && section.data.size != 0) {
                                if (binding != null) {
                                    binding.sectionTitle.apply {
                                        visibility = View.VISIBLE
                                        text = section.title?.split(" ")?.joinToString(" ") { it.capitalize() }
                                    }
                                }

                            // Online artists are handed over by id alone through
                            // FragmentsIntent.artistIntent. Offline artists are wrapped in an
                            // ArtistModel built from the same id.
                            artistCardAdapter = ArtistCardAdapter(context.applicationContext) { artist ->
                                if(Tools.fragNavController != null && Tools.fragNavController!!.currentStackIndex == FragNavController.TAB4 && !Tools.offlineHeaderTitle.isNullOrBlank()){
                                    FragmentsIntent.offlineArtistIntent = ArtistModel(artist.id)
                                }else{
                                    FragmentsIntent.artistIntent = artist.id
                                }

                                Tools.hideSoftKeyboard(context)
                                Tools.fragNavController?.pushFragment(
                                    ArtistFragment.getNewInstance(
                                        Tools.fragmentNumber + 1
                                    )
                                )

                            }
                            artistCardAdapter?.removeItems()
                            artistCardAdapter?.addItems(section.data)
                            binding?.list?.apply {
                                layoutManager =
                                    LinearLayoutManager(
                                        context.applicationContext,
                                        androidx.recyclerview.widget.RecyclerView.HORIZONTAL,
                                        false
                                    )
                                isNestedScrollingEnabled = false
                                val adapter = jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(artistCardAdapter!!)
                                adapter.setDuration(1000)
                                adapter.setFirstOnly(true)
                                setAdapter(adapter)
                            }
                        } else {
                            binding?.list?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                "artist_list" -> {
                    /**
                     * Show artists as a vertical list.
                     */
                    if (context != null) {

                        if (section.data != null && section.data.size != 0) {
                            // Works like the artist cards but lays artists out vertically, and
                            // only fills the list when the section has a title.
                            artistListAdapter = ArtistListAdapter(context.applicationContext) { artist ->
                                if (Tools.fragNavController != null && Tools.fragNavController!!.currentStackIndex == FragNavController.TAB4 && !Tools.offlineHeaderTitle.isNullOrBlank()) {
                                    FragmentsIntent.offlineArtistIntent = ArtistModel(artist.id)
                                } else {
                                    FragmentsIntent.artistIntent = artist.id
                                }

                                Tools.hideSoftKeyboard(context)
                                Tools.fragNavController?.pushFragment(
                                    ArtistFragment.getNewInstance(
                                        Tools.fragmentNumber + 1
                                    )
                                )

                            }
                            artistListAdapter?.removeItems()
                            // A null title leaves this list empty even when data is present.
                            if (section.title != null)
                                artistListAdapter?.addItems(section.data, section.title)
                            binding?.list?.apply {
                                layoutManager = LinearLayoutManager(context.applicationContext)
                                isNestedScrollingEnabled = false
                                val adapter = jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(artistListAdapter!!)
                                adapter.setDuration(1000)
                                adapter.setFirstOnly(true)
                                setAdapter(adapter)
                            }
                        } else {
                            binding?.list?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                "song_list_2" -> {
                    /**
                     * Show songs in a vertical list, each with an options dialog.
                     */
                    if (context != null) {

                        if (section.data != null && section.data.size !=0) {
                            // A tapped row makes the whole section the play queue. The more button
                            // loads the options for the tapped song into the shared dialogAdapter
                            // and shows it in a menu.
                            songList2Adapter = SongList2Adapter(
                                clickListener = { songs,pos->
                                    if(!Tools.isConnected || realmUtils.checkSongInDatabase(songs[pos].id) != null){
                                        Tools.removeFromDownload = false
                                        Tools.hideSoftKeyboard(context)
                                        Tools.updateSongInfo(songs[pos])
                                        // The download queue is cleared, and the current queue is
                                        // replaced by every song in this section. For example,
                                        // tapping the third of five rows leaves five entries and
                                        // an index of 2.
                                        PlayerManagerTools.currentPlayListIdSDownload.clear()
                                        PlayerManagerTools.currentPlayListIdS.clear()
                                        PlayerManagerTools.currentPlayListIdS.addAll(songs)
                                        // The clicked row's own index, so a duplicate song keeps
                                        // its place.
                                        PlayerManagerTools.currentPlayListIndex = pos
                                        // Playback is started by song id with the application
                                        // context, after the queue and index above have been set.
                                        playerManager.playSong(songs[pos].id,(context.applicationContext))
                                    }else{
                                        Tools.toast(
                                            "error",
                                            context.getString(co.torvotro.sound.R.string.canot_play_this_song_No_internet_connection),
                                            context,
                                            true
                                        )
                                    }
                                    /**
                                     * The ItemClick Listener:
                                     *  [pos] : position of the clicked item in [songs]
                                     */
                                }, moreClickListener = {
                                    dialogSong = it
                                    dialogAdapter?.removeItems()
                                    dialogAdapter?.addNewItems(Tools.dialogItems("song",it,context,realmUtils,isOwner = isInPlayList,downloadAlbumArtist = downloadAlbumArtist))
                                    dialogPlus = if(isHeader) {
                                        // The header combines the tapped song's title and played
                                        // value with the album, artist and path stored by
                                        // upDateSongsDialogHeader, not with the song's own album
                                        // or artist.
                                        Tools.showDialog(
                                            context,
                                            dialogAdapter,
                                            Tools.bindDialogHeader(context,it.title, albumName, artistName, path, it.played)
                                        )
                                    }else {
                                        // When isHeader is false, the menu opens with the option
                                        // list only.
                                        Tools.showDialog(
                                            context,
                                            dialogAdapter, null
                                        )
                                    }
                                })
                             songList2Adapter?.removeItems()
                            if (section.data != null) {
                                if (section.title != null)
                                    songList2Adapter?.addItems(section.data, section.title)
                            }
                            // The count is the size of the section's data list, always followed by
                            // the word "track". For example, 12 songs show as "12 track".
                            if(showNumberOfTracks) {
                                if (binding != null) {
                                    binding.totalTimeAndSongs.apply {
                                        visibility = View.VISIBLE
                                        text = "${section.data.size}" + " track"
                                    }
                                }

                            }
                            binding?.list?.apply {
                                layoutManager =
                                    LinearLayoutManager(context.applicationContext)
                                isNestedScrollingEnabled = false
                                // The song list fades in the same way as the other lists,
                                // animating each row only the first time it appears.
                                val adapter = jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(songList2Adapter!!)
                                adapter.setDuration(1000)
                                adapter.setFirstOnly(true)
                                setAdapter(adapter)
                            }
                        } else {
                            binding?.list?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                "song_list" -> {
                    /**
                     * Show songs in a vertical list, each with an options dialog.
                     */
                    if (context != null) {

                        if (section.data != null && section.data.size !=0) {
                            // Behaves like "song_list_2", with a few differences. It also resets
                            // Tools.showLyrics before playing. Its menu header always comes from
                            // the song's own album title, artist name and album path with
                            // "?size=small" appended. It does not pass isInPlayList to
                            // dialogItems, and it ignores isHeader and showNumberOfTracks.
                            songListAdapter = SongListAdapter(
                                context.applicationContext, realmUtils,
                                clickListener = { songs,pos->

                                    if(!Tools.isConnected || realmUtils.checkSongInDatabase(songs[pos].id) != null){
                                        Tools.removeFromDownload = false
                                        // Reset before each play from this row type only.
                                        // "song_list_2" leaves Tools.showLyrics unchanged.
                                        Tools.showLyrics = false
                                        Tools.hideSoftKeyboard(context)
                                        Tools.updateSongInfo(songs[pos])
                                        PlayerManagerTools.currentPlayListIdSDownload.clear()
                                        PlayerManagerTools.currentPlayListIdS.clear()
                                        PlayerManagerTools.currentPlayListIdS.addAll(songs)
                                        // The index is the tapped row's own position, so the queue
                                        // starts at that entry.
                                        PlayerManagerTools.currentPlayListIndex = pos
                                        playerManager.playSong(songs[pos].id,(context.applicationContext))
                                    }else{
                                        Tools.toast(
                                            "error",
                                            context.getString(co.torvotro.sound.R.string.canot_play_this_song_No_internet_connection),
                                            context,
                                            true
                                        )
                                    }
                                    /**
                                     * The ItemClick Listener:
                                     *  [pos] : position of the clicked item in [songs]
                                     */
                                }, moreClickListener = {
                                    dialogSong = it
                                    dialogAdapter?.removeItems()
                                    dialogAdapter?.addNewItems(Tools.dialogItems("song",it,context,realmUtils, downloadAlbumArtist = downloadAlbumArtist))
                                    dialogPlus = Tools.showDialog(
                                        context,
                                        dialogAdapter,
                                        Tools.bindDialogHeader(context,it.title,it.album?.title,it.artist?.name,it.album?.path + "?size=small",it.played)
                                    )
                                })
                            songListAdapter?.removeItems()
                            if (section.data != null) {
                                if (section.title != null)
                                    songListAdapter?.addItems(section.data, section.title)
                            }
                            binding?.list?.apply {
                                layoutManager =
                                    LinearLayoutManager(context.applicationContext)
                                isNestedScrollingEnabled = false
                                val adapter = jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(songListAdapter!!)
                                adapter.setDuration(1000)
                                adapter.setFirstOnly(true)
                                setAdapter(adapter)
                            }
                        } else {
                            binding?.list?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                "featured_card" -> {

                    /**
                     * Show Featured Carousel  in Recycler view.
                     */
                    if (context != null) {

                        // Featured rows use the carousel view in place of the list and hide the
                        // title, undoing the reset above.
                        if(binding != null){
                            binding.sectionTitle.visibility = View.GONE
                            binding.autoScroll.visibility = View.VISIBLE
                            binding.list.visibility = View.GONE
                        }
                        if (section.data != null && section.data.size !=0) {

                            // This adapter gets the context passed to this class, not its
                            // application context. A click stores the item in
                            // FragmentsIntent.featuredIntent before the album or playlist fragment
                            // is pushed.
                            featuredCardAdapter = FeaturedCardAdapter(context,  clickListener = { featured ->
                                FragmentsIntent.featuredIntent = featured
                                Tools.fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance( Tools.fragmentNumber + 1))
                            })
                            featuredCardAdapter?.removeItems()
                            featuredCardAdapter?.addItems(section.data)
                            binding?.autoScroll?.apply {
                                isNestedScrollingEnabled = false
                                // setHasFixedSize tells the carousel that item changes will not
                                // change its own size.
                                setHasFixedSize(true)

                            }
                            // Only a carousel with three or more items is wrapped for endless
                            // looping and given a timer. One or two items are shown with the plain
                            // adapter and never scroll by themselves.
                            if(section.data.size > 2) {
                                // The wrapper repeats the items so the carousel can keep moving in
                                // one direction, and it reports the index within the real data as
                                // realCurrentPosition.
                                val infiniteAdapter = InfiniteScrollAdapter.wrap(featuredCardAdapter!!)
                                binding?.autoScroll?.setAdapter(infiniteAdapter)
                                // Fires every 3500 ms and steps the carousel to the next item. The
                                // handle is kept in autoScrolling so stopAutoScrolling can end the
                                // timer, and in the row, which ends it when bound again.
                                scrolling = io.reactivex.Flowable
                                    .interval(3500L, TimeUnit.MILLISECONDS)
                                    .onBackpressureDrop()
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe {
                                        infiniteAdapter.let { adapter ->
                                            val pos = if (adapter.realCurrentPosition + 1 == section.data.size) 0 else adapter.realCurrentPosition + 1
                                            // getClosestPosition turns the real index into the
                                            // wrapped adapter position nearest the current one, so
                                            // the carousel scrolls forward a short way instead of
                                            // jumping back to the start.
                                            val realPos = adapter.getClosestPosition(pos)
                                            binding?.autoScroll?.smoothScrollToPosition(realPos)

                                            }
                                    }
                                autoScrolling.add(scrolling!!)
                            }else{
                                // No timer is created here, so this row adds nothing to
                                // autoScrolling.
                                binding?.autoScroll?.setAdapter(featuredCardAdapter)
                            }
                        } else {
                            // With no data, the carousel that was just shown is hidden again,
                            // leaving the row empty.
                            binding?.autoScroll?.apply {
                                visibility = View.GONE
                            }
                        }

                    }
                }
                "ad_card" -> {

                    /**
                     * Show Ad Carousel in Recycler view.
                     */
                    if (context != null) {

                        // Several views are set more than once, and only the last assignment to
                        // each one counts. The row ends with the carousel shown and the list and
                        // title hidden.
                        if(binding != null){
                            binding.list.visibility = View.GONE
                            binding.sectionTitle.visibility = View.GONE
                            binding.autoScroll.visibility = View.GONE
                            binding.list.visibility = View.GONE
                            binding.sectionTitle.visibility = View.GONE
                            binding.autoScroll.visibility = View.VISIBLE
                        }
                        if (section.data != null && section.data.size !=0) {

                            // A tapped ad opens its url with ACTION_VIEW. Uri.parse does not check
                            // the url, so the system chooses which app handles it.
                            adsAdapter = AdsAdapter(context.applicationContext ) { ad ->
                                val browserIntent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(ad.url))
                                // Started from the application context, so it needs its own task
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // The activity is started from the application context, so the
                                // NEW_TASK flag set just above is needed here.
                                context.applicationContext.startActivity(browserIntent)
                            }
                            adsAdapter?.removeItems()
                            adsAdapter?.addItems(section.data)
                            binding?.autoScroll?.apply {
                                isNestedScrollingEnabled = false
                                setHasFixedSize(true)
                            }
                            // The same three-item threshold as the featured carousel decides
                            // between looping with a timer and the plain adapter.
                            if(section.data.size > 2) {
                                // The ad carousel is wrapped the same way so it can loop in one
                                // direction.
                                val infiniteAdapter = InfiniteScrollAdapter.wrap(adsAdapter!!)
                                binding?.autoScroll?.setAdapter(infiniteAdapter)

                                // Ads step every 4000 ms; the handle is kept as the featured
                                // carousel's is.
                                scrolling = io.reactivex.Flowable
                                    .interval(4000L, TimeUnit.MILLISECONDS)
                                    .onBackpressureDrop()
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe {
                                        infiniteAdapter.let { adapter ->
                                            val pos =
                                                if (adapter.realCurrentPosition + 1 == section.data.size) 0 else adapter.realCurrentPosition + 1
                                            val realPos = adapter.getClosestPosition(pos)
                                            binding?.autoScroll?.smoothScrollToPosition(realPos)

                                        }

                                    }
                                autoScrolling.add(scrolling!!)
                            }else{
                                // One or two ads are shown in the plain adapter with no automatic
                                // scrolling.
                                binding?.autoScroll?.setAdapter(adsAdapter)
                            }
                        } else {
                            binding?.list?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }

                "local_recent_songs" -> {
                    /**
                     * Hide the title and the list of this section.
                     */
                    if (context != null) {
                        // The reset above already hid the carousel, so after these two lines the
                        // row shows none of its section's data.
                        binding?.sectionTitle?.apply {
                            visibility = View.GONE
                        }
                        binding?.list?.apply {
                            visibility = View.GONE
                        }}
                }
                else -> {
                    // Unknown types hide only the title; the list shows as the layout has it.
                    binding?.sectionTitle?.apply {
                        visibility = View.GONE
                    }
                }
            }
        }

    }
}

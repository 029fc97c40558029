/*
 * Builds one joined RecyclerView adapter from a list of screen sections. It picks a child adapter
 * for each section's type string and wires each row's callbacks to navigation, playback or a
 * per-song options dialog. initParams must run first: it stores the context, database helper,
 * download manager and player, and creates the shared dialog adapter. Song adapters are also kept
 * in lists so changePlayedSongColor can refresh them all. upDateSongsDialogHeader sets the values
 * the song_list_2 dialog header shows, and dialogSong carries the last opened song to the dialog's
 * item handler.
 */
package co.torvotro.sound.Adapters

import android.content.Context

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

import su.j2e.rvjoiner.JoinableAdapter
import su.j2e.rvjoiner.RvJoiner

class SuperSectionAdapter {

    var playlistID = 0
    /**
     * Passed to the song options only by the song_list_2 adapter; the song_list adapter always
     * passes false in that slot.
     */
    var isPrivatePlaylist=false
    /**
     * Passed as the last argument of Tools.dialogItems by both song adapter types.
     */
    var downloadAlbumArtist = ""
    /**
     * Set to the number of sections given, counting sections of unknown type and those dropped
     * when context is null.
     */
    var sectionItemsCount = 0
    /**
     * The dialog most recently shown by either song adapter; the dialog item handler dismisses it
     * once an option has been handled.
     */
    private var dialogPlus: DialogPlus? = null
    private var context: Context? = null
    private var realmUtils: RealmUtils? = null
    private var downloadManager: DownloadManager? = null
    private var playerManager: PlayerManager? = null

    /**
     * Each of these holds only the last adapter built for its type. A second section of the same
     * type replaces the reference, while the earlier adapter stays in the joiner.
     */
    private var artistListAdapter: ArtistListAdapter? = null
    private var songlistAdapter: SongListAdapter? = null
    private var playListAdapter: PlaylistListAdapter? = null
    private var albumListAdapter: AlbumListAdapter? = null
    private var songList2Adapter: SongList2Adapter? = null

    /**
     * Entries added here are not removed anywhere in this class, so adapters from every call to
     * sectionToRvAdapter are refreshed by changePlayedSongColor.
     */
    private val songList1List = ArrayList<SongListAdapter>()
    private val songList2List = ArrayList<SongList2Adapter>()

    /**
     * Set by the song callbacks before a dialog is shown. The dialog item handler reads it, so an
     * item callback firing before any song dialog opened would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialogSong: Data
    /**
     * These header values are read only by the song_list_2 options dialog, and only while isHeader
     * is true.
     */
    private var artistName = ""
    private var albumName = ""
    private var isHeader = false
    private var path = ""
    private var sectionType = ""
    /**
     * Returns a new RvJoiner with one joinable adapter per section, added in list order so the
     * screen follows section order. For example, [playlist_list, song_list, "banner"] gives three
     * adapters in that order, the third a SectionsAdapter2 when context is set. A section with
     * null data still adds an empty adapter.
     */
    fun sectionToRvAdapter(sections: ArrayList<Section>) = RvJoiner().also { rv ->
        sectionItemsCount = sections.size
        sections.forEach { section: Section ->
            when (section.type) {
                "playlist_list" -> {
                    // The tapped playlist is passed on as a Data holding only its id, then the
                    // album/playlist screen is pushed one level deeper than Tools.fragmentNumber.
                    playListAdapter = PlaylistListAdapter { id ->
                        FragmentsIntent.setPlayListIntent(Data(id = id))
                        Tools.fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.fragmentNumber + 1))
                    }.also { adapter ->
                        rv.add(JoinableAdapter(adapter))
                        // Items are added after the adapter joins the RvJoiner, with a null title
                        // becoming an empty string.
                        section.data?.let { items ->
                            adapter.addItems(items, section.title ?: "")
                        }
                    }

                }
                "album_list" -> {
                    albumListAdapter = AlbumListAdapter { album ->
                        when {
                            // Offline album details are opened only when TAB4 is current and an
                            // offline header title is set; every other case opens the online
                            // album.
                            Tools.fragNavController?.currentStackIndex == FragNavController.TAB4 -> when {
                                // album.id!! throws if an album without an id is tapped in this
                                // offline case.
                                Tools.offlineHeaderTitle.isNullOrBlank().not() -> FragmentsIntent.setOfflineAlbumIntent(AlbumModel(album.id!!))
                                else -> FragmentsIntent.setAlbumIntent(album)
                            }
                            else -> FragmentsIntent.setAlbumIntent(album)
                        }
                        // The keyboard is hidden before the new fragment is pushed, so it does not
                        // stay open over the next screen.
                        Tools.hideSoftKeyboard(context)
                        Tools.fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.fragmentNumber + 1))

                    }.also { adapter ->
                        rv.add(JoinableAdapter(adapter))
                        section.data?.let { items ->
                            adapter.addItems(items, section.title ?: "")
                        }
                    }
                }

                "artist_list" -> {
                    // Takes the context stored by initParams, which is still null if that call has
                    // not happened yet.
                    artistListAdapter = ArtistListAdapter(context) { artist ->
                        when {
                            Tools.fragNavController?.currentStackIndex == FragNavController.TAB4 -> when {
                                Tools.offlineHeaderTitle.isNullOrBlank().not() -> FragmentsIntent.setOfflineArtistIntent(ArtistModel(artist.id!!))
                                else -> FragmentsIntent.setArtistIntent(artist.id)
                            }
                            else -> FragmentsIntent.setArtistIntent(artist.id)
                        }
                        Tools.hideSoftKeyboard(context)
                        Tools.fragNavController?.pushFragment(ArtistFragment.getNewInstance(Tools.fragmentNumber + 1))

                    }.also { adapter ->
                        rv.add(JoinableAdapter(adapter))
                        section.data?.let { items ->
                            adapter.addItems(items, section.title ?: "")
                        }
                    }

                }

                "song_list_2" -> {
                    // The first lambda handles a row tap (play). The trailing lambda opens the
                    // options dialog for one song.
                    songList2Adapter = SongList2Adapter(
                        { dataArray, position ->

                            if (Tools.isConnected && realmUtils?.checkSongInDatabase(dataArray[position].id) == null) {
                                // This toast appears when the device is offline (isConnected is true)
                                // and the song is not in the local database; the song plays in every
                                // other case, streamed while online.
                                Tools.toast(
                                    "error",
                                    context!!.getString(R.string.canot_play_this_song_No_internet_connection),
                                    context,
                                    true
                                )
                            } else {
                                // After this point, playback replaces the whole queue with this
                                // section's list and starts at the tapped index. The download id
                                // list is emptied and the current queue is cleared before the new
                                // songs are added.
                                Tools.removeFromDownload = false
                                Tools.hideSoftKeyboard(context)
                                Tools.updateSongInfo(dataArray[position])
                                PlayerManagerTools.currentPlayListIdSDownload.clear()
                                PlayerManagerTools.currentPlayListIdS.clear()
                                PlayerManagerTools.currentPlayListIdS.addAll(dataArray)
                                // The tapped row's own index, so a duplicate song keeps its place.
                                PlayerManagerTools.currentPlayListIndex = position
                                // Plays by id from the list just queued, so the player and the
                                // queue agree on the position.
                                playerManager?.playSong(dataArray[position].id, context)
                            }
                        }
                    ) { song ->
                        dialogSong = song
                        // Items are rebuilt on every open, so the dialog shows only options for
                        // this song. If initParams never ran, dialogAdapter is null and no items
                        // are added, but showDialog is still called.
                        dialogAdapter?.let { adapter ->
                            adapter.removeItems()
                            context?.let {
                                adapter.addNewItems(
                                    Tools.dialogItems(
                                        "song",
                                        song,
                                        context!!,
                                        realmUtils,
                                        false,
                                        false,
                                        isPrivatePlaylist,
                                        downloadAlbumArtist
                                    )
                                )
                            }
                        }

                        // The header variant uses the header values from upDateSongsDialogHeader
                        // instead of the song's own album and artist.
                        dialogPlus =
                            if (isHeader && context != null) {
                                Tools.showDialog(
                                    context,
                                    dialogAdapter,
                                    Tools.bindDialogHeader(
                                        context!!,
                                        song.title,
                                        albumName,
                                        artistName,
                                        path,
                                        song.played
                                    )
                                )
                            } else {
                                // Without the header flag, or with a null context, the dialog
                                // opens with no header view.
                                Tools.showDialog(
                                    context,
                                    dialogAdapter,
                                    null
                                )
                            }

                    }.also { songList2Adapter ->
                        songList2Adapter.getDownloadsSongs()
                        // Kept in songList2List so changePlayedSongColor reaches it.
                        songList2List.add(songList2Adapter)
                        rv.add(JoinableAdapter(songList2Adapter))
                        // A null section title falls back to the song_list string resource; this
                        // dereferences context, so that case needs initParams first.
                        section.data?.let { items ->
                            songList2Adapter.addItems(
                                items, section.title
                                    ?: context!!.getString(R.string.song_list)
                            )
                        }
                    }
                }
                "song_list" -> {

                    // In this branch the offline-and-missing check is split out; when online the
                    // song is always played, streamed when there is no local copy.
                    songlistAdapter = SongListAdapter(context, realmUtils,
                        { dataArray, position ->
                            if (Tools.isConnected) {
                                if (realmUtils?.checkSongInDatabase(dataArray[position].id) == null) {
                                    if (context != null)
                                        Tools.toast(
                                            "error",
                                            context!!.getString(R.string.canot_play_this_song_No_internet_connection),
                                            context!!,
                                            true
                                        )
                                } else {
                                    // Same start-playback steps as the branch below. Unlike
                                    // song_list_2, this branch also sets showLyrics to false.
                                    Tools.removeFromDownload = false
                                    Tools.showLyrics = false
                                    Tools.hideSoftKeyboard(context)
                                    Tools.updateSongInfo(dataArray[position])
                                    PlayerManagerTools.currentPlayListIdSDownload.clear()
                                    PlayerManagerTools.currentPlayListIdS.clear()
                                    PlayerManagerTools.currentPlayListIdS.addAll(dataArray)
                                    PlayerManagerTools.currentPlayListIndex = position
                                    playerManager?.playSong(dataArray[position].id, context)
                                }
                            } else {
                                Tools.removeFromDownload = false
                                Tools.showLyrics = false
                                Tools.hideSoftKeyboard(context)
                                Tools.updateSongInfo(dataArray[position])
                                PlayerManagerTools.currentPlayListIdSDownload.clear()
                                PlayerManagerTools.currentPlayListIdS.clear()
                                PlayerManagerTools.currentPlayListIdS.addAll(dataArray)
                                PlayerManagerTools.currentPlayListIndex = position
                                playerManager?.playSong(dataArray[position].id, context)
                            }

                        }
                    ) { song ->
                        context?.also { context ->
                            dialogSong = song
                            // Clears and refills the shared dialog items. The !! on dialogItems
                            // and on dialogAdapter throws if either is null.
                            dialogAdapter?.apply {
                                removeItems()
                                addNewItems(Tools.dialogItems("song", song, context, realmUtils, false, false, false, downloadAlbumArtist)!!)
                            }
                            // The header uses the song's own album and artist, so a song with a
                            // null album or artist throws here. The image path gets "?size=small"
                            // appended; for example, "a/cover.jpg" becomes
                            // "a/cover.jpg?size=small".
                            dialogPlus = Tools.showDialog( context , dialogAdapter!!, Tools.bindDialogHeader(
                                context,
                                song.title,
                                song.album!!.title,
                                song.artist!!.name,
                                song.album!!.path + "?size=small",
                                song.played
                            ))
                        }
                    }.also { songlistAdapter ->
                        songlistAdapter.getDownloadsSongs()

                        // Kept in songList1List so changePlayedSongColor reaches it.
                        songList1List.add(songlistAdapter)
                        rv.add(JoinableAdapter(songlistAdapter))

                        section.data?.let { items ->
                            songlistAdapter.addItems(items, section.title?:"")
                        }
                    }

                }
                else -> {
                    // Unknown section types go to SectionsAdapter2 only when a context exists.
                    // Otherwise the section adds no rows but still counts in sectionItemsCount.
                    context?.also { context->
                        val newSection : SectionsAdapter2 by lazy { SectionsAdapter2(context) }
                        rv.add(JoinableAdapter(newSection))
                        newSection.addItems(section)
                    }
                }
            }
        }
    }

    /**
     * Routes by the song's type to the last adapter built for that type. Any other type is
     * ignored, and nothing happens if that adapter was never built.
     */
    fun addSongToPlaylist(song: Data) {
        when {
            song.type == "song_list" -> songlistAdapter?.addSong(song)
            song.type == "song_list_2" -> songList2Adapter?.addSong(song)
        }

    }

    /**
     * Removes from both last-built song adapters whatever the song's type. Each call is skipped if
     * its adapter is null.
     */
    fun removeSongFromPlaylist(song: Data) {
        songlistAdapter?.removeSong(song)
        songList2Adapter?.removeSong(song)
    }

    /**
     * Calls updateSongs on every song adapter built so far, not only the last one of each type.
     */
    fun changePlayedSongColor() {
        songList1List.forEach { adapter ->
            adapter.updateSongs()
        }
        songList2List.forEach { adapter ->
            adapter.updateSongs()
        }
    }

    /**
     * Must run before sectionToRvAdapter. The context, database helper and player given here are
     * captured by the adapters and callbacks built later.
     */
    fun initParams(
        newRealmUtils: RealmUtils,
        newContext:
        Context,
        downloadManager: DownloadManager? = null,
        newPlayerManager: PlayerManager
    ) {
        realmUtils = newRealmUtils
        context = newContext
        this.downloadManager = downloadManager
        playerManager = newPlayerManager
        // Creates a new dialog adapter on each call, replacing the one both song types share.
        setDialogAdapter()
    }

    private fun setDialogAdapter() {
        // The selected item is applied to dialogSong, the song whose dialog opened last, with the
        // fixed kind "song" and that song's title.
        dialogAdapter = DialogAdapter { item, _ ->

            Tools.setDialogOptions(
                context,
                item,
                dialogSong,
                realmUtils,
                downloadManager,
                "song",
                dialogSong.title
            )
            // Dismissed after the option runs. This is a no-op if no dialog has been shown.
            dialogPlus?.dismiss()
        }
    }

    /**
     * Calling with no arguments still sets isHeader to true, so the song_list_2 dialog then shows
     * a header with empty album, artist and image path.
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
     * Initialised to null at construction, which runs before any initParams call, so the value set
     * by setDialogAdapter is not overwritten.
     */
    private var dialogAdapter: DialogAdapter? = null


}

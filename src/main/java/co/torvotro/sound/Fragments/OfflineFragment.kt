/*
 * Shows one of three offline lists: downloaded songs, albums or artists, chosen by the type string
 * that getNewInstance stores in the arguments. onCreateView first builds the adapter for that
 * type, then calls a getter that loads the Realm rows newest-first into it. Only after that does
 * it attach a change listener to those same results, which adds the newest row whenever the stored
 * list grows. For songs, a tap or the shuffle button fills the shared PlayerManagerTools download
 * playlist before asking PlayerManager to play, and the item dialog can delete a song through
 * removeSongFromDatabase. onDestroy unregisters the broadcast receiver, removes the listeners,
 * empties the adapters and closes Realm.
 */
package co.torvotro.sound.Fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.R
import co.torvotro.sound.Adapters.DialogAdapter
import co.torvotro.sound.Adapters.OfflineAlbumsAdapter
import co.torvotro.sound.Adapters.OfflineArtistsAdapter
import co.torvotro.sound.Adapters.OfflineSongsAdapter
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.Player.PlayerManager
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.ArtistModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.DataModelsConverter
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.Paths
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentOfflineBinding

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.hawk.Hawk

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.AnimationAdapter

import java.io.File
import java.util.Collections

class OfflineFragment : BaseFragment() {
    private var dialogAdapter: DialogAdapter? = null
    private val results: MutableList<SongModel> = ArrayList()
    var offlineSongsAdapter: OfflineSongsAdapter? = null
    private var realm: Realm? = null
    private var binding: FragmentOfflineBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Holds "Downloads", "Albums" or "Artist" to pick a branch in onCreateView; any other value
     * builds no adapter.
     */
    lateinit var type: String
    /**
     * True while the shuffle button is shown. The scroll listener flips it so each slide animation
     * runs once per change of scroll direction.
     */
    var checkFab = true
    /**
     * Song whose dialog is open, set by the songs adapter's first callback and read by the dialog
     * item handler.
     */
    var data: SongModel? = null
    var dialog: DialogPlus? = null
    private var offlineArtistsAdapter: OfflineArtistsAdapter? = null
    /**
     * These live results feed the change listeners attached in onCreateView and stay non-null only
     * for the type that was loaded.
     */
    private var realmObjectsArtist: RealmResults<ArtistModel>? = null
    private var realmObjectsSongs: RealmResults<SongModel>? = null
    private var realmObjectsAlbums: RealmResults<AlbumModel>? = null
    private var playerManager: PlayerManager? = null
    /**
     * One local receiver per fragment; the null checks before registering keep a second one from
     * being created.
     */
    private var upDateSongList: BroadcastReceiver? = null
    var realmUtils: RealmUtils? = null
    private var offlineAlbumsAdapter: OfflineAlbumsAdapter? = null
    /**
     * Row index of the song in the dialog, used to remove that row after a confirmed delete.
     */
    var songPosition: Int? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offline, container, false)
        playerManager = PlayerManager.getInstance()
        realmUtils = RealmUtils.getRealmUtilsInstance()
        // A missing arguments bundle or key gives "", which matches no branch below.
        type = arguments?.getString(ARGS_TYPE) ?: ""
        // Without a binding there is no view to return, so none of the setup below runs.
        if (binding == null) {
            return null
        }
        // Shuffle plays whatever the songs adapter holds; an empty or absent list does nothing.
        binding!!.shuffleBut.setOnClickListener { view: View? ->
            val listSongModel = offlineSongsAdapter?.items
            if (listSongModel != null && listSongModel.isNotEmpty()) {
                // Clearing currentPlayListIdS leaves only the download list filled, so playback
                // follows the offline songs.
                PlayerManagerTools.currentPlayListIdS.clear()
                PlayerManagerTools.currentPlayListIdSDownload.clear()
                PlayerManagerTools.currentPlayListIdSDownload.addAll(listSongModel)
                Collections.shuffle(PlayerManagerTools.currentPlayListIdSDownload)
                PlayerManagerTools.currentPlayListIndex = 0
                if (context != null) {
                    // The shuffled list always starts at index 0, so the first shuffled song is
                    // played.
                    playerManager?.playSong(PlayerManagerTools.currentPlayListIdSDownload[0].id, context)
                }
            }
        }
        when (type) {
            "Downloads" -> {
                setUpDialogAdapter()
                binding!!.shuffleBut.show()
                // The first callback opens the options dialog for a song; the second plays the
                // tapped song within the full list passed in.
                offlineSongsAdapter = OfflineSongsAdapter({ song: SongModel, position: Int ->
                    songPosition = position
                    data = song

                    // Rebuilds the dialog items for this song each time, after clearing the
                    // previous song's items.
                    dialogAdapter?.let {
                        it.removeItems()
                        context?.let { context ->
                            it.addNewItems(Tools.dialogItems(
                                    "song", DataModelsConverter.convertSongModelToData(song),
                                    context, realmUtils, false, true, false, ""))
                        }

                    }
                    // The dialog header cover is read from albumsPath plus the album hash plus
                    // "/Cover/small".
                    dialog = Tools.showDialog(
                            activity!!,
                            dialogAdapter,
                            Tools.bindDialogHeader(context, song.title, song.album?.title, song.artist?.name, Paths.albumsPath + song.album?.hash+"/Cover/small", null))
                }) { song: SongModel, songs: List<SongModel> ->
                    Tools.removeFromDownload = true
                    // Marks playback as coming from downloads so the Realm change listener below
                    // keeps the play index in step with the list.
                    Hawk.delete("SONG_LIST")
                    PlayerManagerTools.currentPlayListIdS.clear()
                    PlayerManagerTools.currentPlayListIdSDownload.clear()
                    PlayerManagerTools.currentPlayListIdSDownload.addAll(songs)
                    // The index is the tapped song's place in the list; for songs [A, B, C] and a
                    // tap on B it is 1, and B's id is played.
                    PlayerManagerTools.currentPlayListIndex = PlayerManagerTools.currentPlayListIdSDownload.indexOf(song)
                    val context = context
                    if (context != null) {
                        playerManager?.playSong(PlayerManagerTools.currentPlayListIdSDownload[PlayerManagerTools.currentPlayListIndex].id, context)
                    }
                }
                // Reading this property runs the query, so the adapter must be assigned first, or
                // the getter skips filling it.
                downloadsSongs
                // Wraps the adapter so rows fade in over 1000 ms; albums and artists use 500 ms.
                val animationAdapter: AnimationAdapter = AlphaInAnimationAdapter(offlineSongsAdapter!!)
                animationAdapter.setDuration(1000)
                animationAdapter.setHasStableIds(true)
                binding!!.offlineList.adapter = animationAdapter
                if (context != null && upDateSongList == null) {
                    upDateSongList = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent) {
                            if (offlineSongsAdapter != null && context != null) {
                                // layoutManager is assigned by setUpOfflineRecyclerView later in
                                // this method, and only the visible row range is refreshed.
                                offlineSongsAdapter!!.updateSongs(layoutManager!!.findFirstVisibleItemPosition(), layoutManager!!.findLastVisibleItemPosition())
                            }
                        }
                    }
                    // The end of onCreateView registers no second receiver for this type, so
                    // onDestroy unregisters this one.
                    LocalBroadcastManager.getInstance(context!!).registerReceiver(upDateSongList!!, IntentFilter("custom-event-updatingSongList"))
                }
            }
            "Albums" -> {
                if (context != null) {
                    // Selecting an album stores it in FragmentsIntent, then pushes the album
                    // screen one level deeper.
                    offlineAlbumsAdapter = OfflineAlbumsAdapter(context) { album: AlbumModel ->
                        FragmentsIntent.setOfflineAlbumIntent(album)
                        Tools.fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.fragmentNumber + 1))
                    }
                    binding!!.shuffleBut.hide()
                    val animationAdapter: AnimationAdapter = AlphaInAnimationAdapter(offlineAlbumsAdapter!!)
                    animationAdapter.setDuration(500)
                    animationAdapter.setHasStableIds(true)
                    binding!!.offlineList.adapter = animationAdapter
                    // Loaded after the adapter exists, so removeItems and addItems reach it.
                    downloadAlbums
                }
            }
            "Artist" -> {
                if (context != null) {
                    binding!!.shuffleBut.hide()
                    // Selecting an artist stores it in FragmentsIntent, then pushes the artist
                    // screen one level deeper.
                    offlineArtistsAdapter = OfflineArtistsAdapter(context) { artist: ArtistModel ->
                        FragmentsIntent.setOfflineArtistIntent(artist)
                        Tools.fragNavController?.pushFragment(ArtistFragment.getNewInstance(Tools.fragmentNumber + 1))
                    }
                    downloadArtist
                    val animationAdapter: AnimationAdapter = AlphaInAnimationAdapter(offlineArtistsAdapter!!)
                    animationAdapter.setDuration(500)
                    animationAdapter.setHasStableIds(true)
                    binding!!.offlineList.adapter = animationAdapter
                }
            }
        }
        if (type == "Downloads") {
            // Attached only after downloadsSongs has set realmObjectsSongs; if that never ran, the
            // safe call attaches nothing.
            realmObjectsSongs?.addChangeListener(RealmChangeListener { list: RealmResults<SongModel>? ->
                if (context != null) {
                    if (Tools.removeFromDownload) {
                        if (offlineSongsAdapter?.items?.size != null) {
                            // A new song goes on top of the list (newest first), so the playing
                            // song moves one down; a song gone from it moves the index one up.
                            if (offlineSongsAdapter?.items?.size!! < list!!.size) {
                                // Worked case: song at index 2 of 5 is playing, a new download
                                // arrives and the list has 6, so the index becomes 3 and still
                                // points to the same song.
                                PlayerManagerTools.currentPlayListIndex = PlayerManagerTools.currentPlayListIndex + 1
                            }
                            if (offlineSongsAdapter?.items?.size!! > list!!.size) {
                                PlayerManagerTools.currentPlayListIndex = PlayerManagerTools.currentPlayListIndex - 1
                            }
                            // The play queue is replaced by the fresh results, so it matches the
                            // index adjusted above.
                            PlayerManagerTools.currentPlayListIdSDownload.clear()
                            PlayerManagerTools.currentPlayListIdSDownload.addAll(list!!)
                        }
                    }
                    // Only growth is handled here, and since results are sorted by createdDate
                    // descending, list[0] is the newest song. One row is added per change.
                    if (offlineSongsAdapter?.items?.size != null) {
                        if (offlineSongsAdapter?.items?.size!! < list!!.size && list[0] != null) {
                            offlineSongsAdapter?.addItem(list[0]!!)
                        }
                    }
                }
            })
        }
        if (type == "Albums") {
            // Same growth-only rule for albums: when Realm has more albums than the adapter, the
            // newest one is added.
            realmObjectsAlbums?.addChangeListener(RealmChangeListener { albumList: RealmResults<AlbumModel>? ->
                if (context != null) {
                    if (offlineAlbumsAdapter?.items?.size != null) {
                        if (offlineAlbumsAdapter?.items?.size!! < albumList!!.size) {
                            offlineAlbumsAdapter?.addItem(albumList[0]!!)
                        }
                    }
                }
            })
        }
        if (type == "Artist") {
            // Same growth-only rule for artists, adding the newest artist when the stored list has
            // more rows than the adapter.
            realmObjectsArtist?.addChangeListener(RealmChangeListener { list: RealmResults<ArtistModel>? ->
                if (context != null) {
                    if (offlineArtistsAdapter?.items?.size != null) {
                        if (offlineArtistsAdapter?.items?.size!! < list!!.size) {
                            offlineArtistsAdapter?.addItem(list[0]!!)
                        }
                    }
                }
            })
        }
        // Runs for every type, though the shuffle button is hidden for albums and artists.
        binding!!.offlineList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Positive dy means scrolling down, which slides the button out; negative dy
                // slides it back in.
                if (dy > 0) {
                    if (checkFab) {
                        checkFab = false
                        YoYo.with(Techniques.SlideOutDown)
                                .duration(300)
                                .playOn(binding!!.shuffleBut)
                    }
                }
                if (dy < 0) {
                    if (!checkFab) {
                        checkFab = true
                        YoYo.with(Techniques.SlideInUp)
                                .duration(300)
                                .playOn(binding!!.shuffleBut)
                    }
                }
            }
        })
        // Also caches the LinearLayoutManager that both receivers read for the visible range.
        setUpOfflineRecyclerView()
        if (context != null && upDateSongList == null) {
            // Registered for every other type, so with no song adapter the receiver does nothing.
            upDateSongList = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    if (offlineSongsAdapter != null && context != null) {
                        if (offlineSongsAdapter != null) {
                            offlineSongsAdapter!!.updateSongs(layoutManager!!.findFirstVisibleItemPosition(), layoutManager!!.findLastVisibleItemPosition())
                        }
                    }
                }
            }
            LocalBroadcastManager.getInstance(context!!).registerReceiver(upDateSongList!!, IntentFilter("custom-event-updatingSongList"))
        }
        return binding!!.root
    }

    /**
     * Fixed size and disabled nested scrolling are set on the list, and a vertical
     * LinearLayoutManager is attached only when both context and binding exist.
     */
    private fun setUpOfflineRecyclerView() {
        if (context != null) {
            if (binding != null) {
                if (binding!!.offlineList != null) {
                    binding!!.offlineList.setHasFixedSize(true)
                    binding!!.offlineList.isNestedScrollingEnabled = false
                    binding!!.offlineList.layoutManager = LinearLayoutManager(binding!!.offlineList.context)
                }
            }
            layoutManager = binding?.offlineList?.layoutManager as LinearLayoutManager
        }
    }

    /**
     * Read as a statement for its effect, not for a value. It runs the createdDate-descending
     * query inside a transaction and replaces the adapter's rows with the results.
     */
    private val downloadsSongs: Unit
        get() {
            try {
                // The instance is kept in the field and not closed here, so the live results used
                // by the change listener stay usable until onDestroy closes it.
                realm = Realm.getDefaultInstance()
                if (realm != null) {
                    // A transaction is begun only if none is open, yet the finally block commits
                    // whenever realm is set.
                    if (!realm!!.isInTransaction) {
                        realm!!.beginTransaction()
                    }
                    realmObjectsSongs = realm!!.where(SongModel::class.java).sort("createdDate", Sort.DESCENDING).findAll()
                    if (offlineSongsAdapter != null && realmObjectsSongs != null) {
                        offlineSongsAdapter!!.removeItems()
                        offlineSongsAdapter!!.addItems(realmObjectsSongs!!)
                    }
                }
            } finally {
                if (realm != null)
                    realm!!.commitTransaction()
            }
        }

    // Deletes the song file and record; the album goes with its last song, and the artist with its last album.
    fun removeSongFromDatabase(song: SongModel) {
        try {
            realm = Realm.getDefaultInstance()
            if (realm != null) {
                // One write transaction covers every record deletion below, committed in the
                // finally block.
                realm!!.beginTransaction()
                // The song's audio file sits at albumsPath, then the album hash, then the song
                // hash.
                File(Paths.albumsPath + song.album?.hash + "/" + song.hash).delete()
                val allAlbumSongs = realm!!.where(SongModel::class.java).equalTo("album.id", song.album?.id).findAll()
                // The count still includes this song, because its record is deleted only later, so
                // a size of 1 means it is the album's last song.
                if (allAlbumSongs!!.size == 1) {
                    Tools.deleteFromStorage(File(Paths.albumsPath + song.album?.hash + "/Cover"))
                    Tools.deleteFromStorage(File(Paths.albumsPath + song.album?.hash))
                    val realmAlbum = realm!!.where(AlbumModel::class.java).equalTo("id", song.album?.id).findFirst()
                    realmAlbum?.deleteFromRealm()
                    // Queried after the album was deleted in the same transaction, so a count of 0
                    // means the artist has no albums left.
                    val allArtistsAlbums = realm!!.where(AlbumModel::class.java).equalTo("artist.id", song.artist?.id).findAll()
                    if (allArtistsAlbums!!.size == 0) {
                        Tools.deleteFromStorage(File(Paths.artistPath + song.artist?.hash))
                        val realmArtist = realm!!.where(ArtistModel::class.java).equalTo("id", song.artist?.id).findFirst()
                        realmArtist?.deleteFromRealm()
                    }
                }
                // The song record is deleted last, after the album and artist checks that depend
                // on it.
                val realmSong = realm!!.where(SongModel::class.java).equalTo("id", song.id).findFirst()
                realmSong?.deleteFromRealm()
                if (context != null) {
                    Tools.toast("success", context!!.getString(R.string.deleted), context!!, true)
                }
                // Sends the song list update that the receivers turn into refreshes of the visible
                // rows.
                Tools.updatingSongList(context!!)
            }
        } finally {
            if (realm != null) {
                realm!!.commitTransaction()
                realm!!.close()
                // Nulling the field lets onDestroy skip closing an instance that is already
                // closed.
                realm = null
            }
        }
    }

    /**
     * Same pattern as downloadsSongs for albums: query newest first inside a transaction, then
     * replace the adapter rows.
     */
    private val downloadAlbums: Unit
        get() {
            try {
                realm = Realm.getDefaultInstance()
                if (realm != null) {
                    if (!realm!!.isInTransaction) {
                        realm!!.beginTransaction()
                    }
                    realmObjectsAlbums = realm!!.where(AlbumModel::class.java).sort("createdDate", Sort.DESCENDING).findAll()
                    if (realmObjectsAlbums != null) {
                        if (offlineAlbumsAdapter != null) {
                            offlineAlbumsAdapter!!.removeItems()
                            offlineAlbumsAdapter!!.addItems(realmObjectsAlbums)
                        }
                    }
                }
            } finally {
                if (realm != null)
                    realm!!.commitTransaction()
            }
        }

    /**
     * Same pattern for artists, sorted by createdDate descending and loaded into the artists
     * adapter.
     */
    private val downloadArtist: Unit
        get() {
            try {
                realm = Realm.getDefaultInstance()
                if (realm != null) {
                    if (!realm!!.isInTransaction) {
                        realm!!.beginTransaction()
                    }
                    realmObjectsArtist = realm!!.where(ArtistModel::class.java).sort("createdDate", Sort.DESCENDING).findAll()
                    if (offlineArtistsAdapter != null && realmObjectsArtist != null) {
                        offlineArtistsAdapter!!.removeItems()
                        offlineArtistsAdapter!!.addItems(realmObjectsArtist!!)
                    }
                }
            } finally {
                if (realm != null)
                    realm!!.commitTransaction()
            }
        }

    private fun setUpDialogAdapter() {
        if (context != null) {
            // The chosen item is matched by comparing its label text with string resources, so the
            // labels from Tools.dialogItems must equal these strings.
            dialogAdapter = DialogAdapter { item: String, position: Int ->
                if (data != null) {
                    // Skips all actions when the Realm object was already deleted.
                    if (data!!.isValid) {
                        if (item == resources.getString(R.string.remove_from_download)) {
                            // Deletion is refused with an error toast when SongInfo.songId equals
                            // this song's id.
                            if (SongInfo.songId != data!!.id) {
                                Tools.materialDialog(context!!, "Warning", getString(R.string.are_you_sure_you_want_to_delete) + " " + data!!.title + " " + getString(R.string.from_your_device), getString(R.string.yes), getString(R.string.no))
                                        .onPositive(MaterialDialog.SingleButtonCallback { _: MaterialDialog, _: DialogAction ->
                                            Tools.downloadId = data?.id
                                            // Without a recorded position, the row at index 0 is
                                            // removed.
                                            offlineSongsAdapter?.removeItem(data!!, if (songPosition != null) songPosition!! else 0)
                                            removeSongFromDatabase(data!!)
                                        }).show()
                            } else {
                                Tools.toast("error", getString(R.string.cant_remove_while_downloading), context!!, true)
                            }
                        } else if (item == resources.getString(R.string.go_to_album)) {
                            FragmentsIntent.setOfflineAlbumIntent(data!!.album)
                            Tools.fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.fragmentNumber + 1))
                        } else if (item == resources.getString(R.string.go_to_artist)) {
                            FragmentsIntent.setOfflineArtistIntent(data!!.artist)
                            Tools.fragNavController?.pushFragment(ArtistFragment.getNewInstance(Tools.fragmentNumber + 1))
                        } else if (item == resources.getString(R.string.share)) {
                            Tools.setDialogOptions(context!!, item, DataModelsConverter.convertSongModelToData(data!!), realmUtils, null, "song", data!!.title!!)
                        } else if (item == context?.getString(R.string.add_song_to_playlist)) {
                            // Builds a Data holding only the song id, its title and "private",
                            // which FragmentsIntent hands to the playlist screen.
                            FragmentsIntent.setPlayListIntent(Data(null, data!!.id, data!!.title, null, null, "private"))
                            Tools.fragNavController?.pushFragment(PlaylistFragment.getNewInstance(Tools.fragmentNumber + 1))
                        }
                    }
                }
                // Runs for every item choice, even when data was null or invalid.
                dialog?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering needs a context; the field is cleared either way.
        if (upDateSongList != null) {
            if (context != null) {
                LocalBroadcastManager.getInstance(context!!).unregisterReceiver(upDateSongList!!)
            }
        }
        upDateSongList = null
        // Listeners are removed before Realm is closed below, so no callback fires on closed
        // results.
        if (realmObjectsSongs != null) {
            realmObjectsSongs!!.removeAllChangeListeners()
            realmObjectsSongs = null
        }
        if (realmObjectsAlbums != null) {
            realmObjectsAlbums!!.removeAllChangeListeners()
            realmObjectsAlbums = null
        }
        if (realmObjectsArtist != null) {
            realmObjectsArtist!!.removeAllChangeListeners()
            realmObjectsArtist = null
        }
        if (offlineArtistsAdapter != null) {
            offlineArtistsAdapter!!.removeItems()
            offlineArtistsAdapter = null
        }
        if (offlineSongsAdapter != null) {
            offlineSongsAdapter!!.removeItems()
            offlineSongsAdapter = null
        }
        if (offlineAlbumsAdapter != null) {
            offlineAlbumsAdapter!!.removeItems()
            offlineAlbumsAdapter = null
        }
        playerManager = null
        results.clear()
        if (realm != null) {
            realm!!.close()
            realm = null
        }
        dialog = null
        dialogAdapter = null
        realmUtils = null
        if (binding != null) {
            binding!!.unbind()
        }
    }

    /**
     * When Hawk holds "SONG_INFO", Tools.fabHandler is passed the container and the shuffle button
     * id.
     */
    override fun onResume() {
        super.onResume()
        if (Hawk.contains("SONG_INFO")) {
            Tools.fabHandler(binding!!.container, R.id.shuffleBut)
        }
    }

    override fun onStop() {
        super.onStop()
        Hawk.put("IS_NEW", false)
    }

    companion object {
        private const val ARGS_TYPE = "ARGS_TYPE"
        /**
         * The only way the type reaches onCreateView; a fragment built without this gets "" and
         * shows no list.
         */
        fun getNewInstance(type: String): OfflineFragment {
            val args = Bundle()
            args.putString(ARGS_TYPE, type)
            val fragment = OfflineFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

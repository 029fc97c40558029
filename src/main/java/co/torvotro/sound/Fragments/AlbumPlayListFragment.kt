/*
 * Shows an album, a playlist or an album saved in the local Realm database as one screen: a
 * collapsing header with title, artist or owner, date or visibility, cover and avatar, above a
 * sectioned song list. onCreateView sets up the views and listeners. It then either rebuilds from
 * sections kept in fields, or calls loadData. loadData reads an offline album from the database,
 * or fetches an album through getAlbumInfo or a playlist through loadPlaylist with Retrofit. Each
 * path stores what it got in fields and ends in loadUIForPlaylist, which fills the header, builds
 * the list adapter, rebuilds albumSongs for the shuffle button and wires the option menus. Shared
 * target values in FragmentsIntent are read here and then cleared, and the async callbacks check
 * binding before touching views, since onDestroyView sets it to null.
 */
package co.torvotro.sound.Fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import co.torvotro.sound.R
import co.torvotro.sound.Adapters.DialogAdapter
import co.torvotro.sound.Adapters.SuperSectionAdapter
import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.DataModel.Albums.GetAlbumInfo
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Home.Section
import co.torvotro.sound.DataModel.PlayLists.GetPlayListInfo
import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.DownLoader.DownloadManager
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.Player.PlayerManager
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.DataModelsConverter
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.FragmentsIntent.albumIntent
import co.torvotro.sound.Utilities.FragmentsIntent.featuredIntent
import co.torvotro.sound.Utilities.FragmentsIntent.offlineAlbumIntent
import co.torvotro.sound.Utilities.FragmentsIntent.playListIntent
import co.torvotro.sound.Utilities.Paths.albumsPath
import co.torvotro.sound.Utilities.Paths.artistPath
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.Utilities.Tools.calculateAverageColor
import co.torvotro.sound.Utilities.Tools.deviceLanguage
import co.torvotro.sound.Utilities.Tools.gliding
import co.torvotro.sound.Utilities.Tools.toast
import co.torvotro.sound.Utilities.Tools.user
import co.torvotro.sound.databinding.DialogPlaylistBinding
import co.torvotro.sound.databinding.FragmentAlbumPlaylistBinding

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.orhanobut.dialogplus.DialogPlus

import io.realm.RealmList

import java.util.ArrayList
import java.util.Collections

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

import kotlin.math.abs

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * One fragment class serves three data shapes: Album from the server, Playlists from the server or
 * the database, and AlbumModel from the database.
 */
class AlbumPlayListFragment : BaseFragment() {
    private var binding: FragmentAlbumPlaylistBinding? = null
    private var playerManager: PlayerManager? = null
    var downloadManager: DownloadManager? = null
    private var scale: Animation? = null
    private var playlistReceiver: BroadcastReceiver? = null
    private var upDateSongList: BroadcastReceiver? = null
    var dialogPlus: DialogPlus? = null
    var offlineData: AlbumModel? = null
    var newPlaylistData: Data? = null
    var newArtistData: Int? = null
    var dialogAdapter: DialogAdapter? = null
    var isRetryClicked = false
    /**
     * Set by the loaders and not cleared in onDestroyView, so a recreated view reloads from it
     * with the stored albumInfo, playlistInfo or offlineData instead of sending a new request.
     */
    private var sectionsData: ArrayList<Section>? = null
    /**
     * A flat list of every non-null item in sections typed "song_list" or "song_list_2". The
     * shuffle button plays from this list, so it stays empty until a load finishes.
     */
    val albumSongs = ArrayList<Data>()
    var modifiedSong: Data? = null
    var realmUtils: RealmUtils? = null
    private var albumInfo: Album? = null
    /**
     * Copied from the shared playListIntent when the fragment is built. nullData later clears the
     * shared value but not this copy, so retries, playlistUI and the private-playlist checks still
     * see the original target.
     */
    var playlistInt: Data? = playListIntent
    var playlistInfo: Playlists? = null
    /**
     * Recreated in onCreateView because onDestroyView sets it to null.
     */
    var superSectionAdapter: SuperSectionAdapter? = SuperSectionAdapter()
    var newPlaylist: Playlists? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Each new view gets a new adapter, because the previous one was dropped in onDestroyView.
        superSectionAdapter = SuperSectionAdapter()
        binding = FragmentAlbumPlaylistBinding.inflate(inflater, container, false)
        realmUtils = RealmUtils.getRealmUtilsInstance()
        playerManager = PlayerManager.getInstance()
        if (context != null) {
            downloadManager = DownloadManager.getInstance(context!!)
            // initParams runs only when the database helper, download manager and player are all
            // available. Otherwise the adapter is used without them.
            if (realmUtils != null && context != null && downloadManager != null && playerManager != null) {
                superSectionAdapter?.initParams(realmUtils!!, context!!, downloadManager!!, playerManager!!)
            }
            if (binding != null) {
                val recyclerView = binding!!.recycler
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.setHasFixedSize(true)
                binding!!.loadingAnimation.loop(true)
                binding!!.loadingAnimation.playAnimation()
                binding!!.backArrow.setOnClickListener {
                    Tools.fragNavController?.popFragments(1)
                }
                // Example: with totalScrollRange 500 and verticalOffset -420, the percentage is
                // 0.84, so the top-bar title is shown and the back arrow is tinted white. At -300
                // it is 0.6, so the title is hidden and the tint removed.
                binding!!.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                    //Initialize the size of the scroll
                    val maxScroll = appBarLayout.totalScrollRange
                    //Calculate the scroll percentage
                    val percentage = abs(verticalOffset).toFloat() / maxScroll.toFloat()
                    //When almost collapsed, show the title in the top bar
                    if (percentage >= 0.82f) {
                        binding!!.topBarTitle.visibility = View.VISIBLE
                        binding!!.backArrow.drawable.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                    } else {
                        binding!!.topBarTitle.visibility = View.GONE
                        binding!!.backArrow.drawable.clearColorFilter()
                    }
                })
                // Replaces the player's shared queue with a shuffled copy of albumSongs, clears
                // the shared download queue and plays from index 0. If the first shuffled item has
                // no id, the queue is still replaced but nothing starts.
                binding!!.shuffleBut.setOnClickListener { v: View? ->
                    v!!.startAnimation(Tools.getBounceAnimation(context!!, R.anim.bouncing))
                    if (albumSongs.isNotEmpty()) {
                        val manager = PlayerManagerTools
                        val playListIDS = manager.currentPlayListIdS
                        playListIDS.clear()
                        playListIDS.addAll(albumSongs)
                        Collections.shuffle(playListIDS)
                        manager.currentPlayListIdSDownload.clear()
                        manager.currentPlayListIndex = 0
                        if (manager.currentPlayListIdS[0].id != null && playerManager != null) playerManager!!.playSong(manager.currentPlayListIdS[0].id!!, context!!)
                    }
                }
                // Uses the first stored source in the order playlist, album, offline album. When
                // no sections are stored, it loads from scratch with the fragment's playlist copy
                // and the shared album and featured targets.
                if (context != null) {
                    if (sectionsData != null) {
                        if (playlistInfo != null) {
                            loadUIForPlaylist(playlistInfo, sectionsData!!)
                        } else if (albumInfo != null) {
                            loadUIForPlaylist(albumInfo, sectionsData!!)
                        } else if (offlineData != null) {
                            loadUIForPlaylist(offlineData, sectionsData!!)
                        }
                    } else {
                        loadData(playlistInt, albumIntent, featuredIntent)
                    }
                }
                // isRetryClicked tells both failure handlers to scale the retry button back in.
                // scaleAnimation swaps the button for the progress bar once the scale-down ends.
                binding!!.retryBut.setOnClickListener {
                    isRetryClicked = true
                    scaleAnimation(binding!!.retryBut, binding!!.progressBarRetry, R.anim.scale_down)
                    loadData(playlistInt, albumIntent, featuredIntent)
                }
                // Opens the linked page only when an album gave an artist id or a playlist gave an
                // owner id. Both are set in loadUIForPlaylist.
                binding!!.avatar.setOnClickListener {
                    if (context != null && newArtistData != null) {
                        ArtistPageClickListener(FragmentsIntent, binding!!, this).onClick(it)
                    } else if (context != null && newPlaylistData?.id != null) {
                        ArtistPageClickListener(FragmentsIntent, binding!!, this).onClick(it)
                    }
                }
                binding!!.downloadBut.setOnClickListener {
                    DownloadAllClickListener(binding!!, this).onClick(it)
                }
            }
            // Receivers are registered only when a context exists, matching the unregister checks
            // in onDestroyView.
            updateColorsBroadcastReceiver()
            if (playlistInt != null) playlistUI(playlistInt)
        }
        return if (binding != null) binding!!.root else null
    }

    /**
     * Unregisters both local receivers and drops the view, adapter and helper references so late
     * callbacks find binding null and skip their view work. The loaded data fields are kept for
     * the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (binding != null) binding!!.unbind()
        if (context != null) {
            if (upDateSongList != null) {
                LocalBroadcastManager.getInstance(context!!).unregisterReceiver(upDateSongList!!)
            }
            if (playlistReceiver != null) {
                LocalBroadcastManager.getInstance(context!!).unregisterReceiver(playlistReceiver!!)
            }
        }
        binding = null
        realmUtils = null
        playerManager = null
        downloadManager = null
        scale = null
        upDateSongList = null
        playlistReceiver = null
        dialogAdapter = null
        dialogPlus = null
        newPlaylistData = null
        superSectionAdapter = null
    }

    /**
     * Shows a dialog for renaming the playlist or changing its visibility. The lazy values are
     * created by the show call and then passed on already built through lazyOf.
     */
    fun editPlaylist(playlist: Data?) {
        val playlistBinding by lazy {
            DataBindingUtil.inflate<DialogPlaylistBinding>(layoutInflater, R.layout.dialog_playlist, null,
                    false)
        }
        val materialDialog by lazy {
            MaterialDialog.Builder(context!!).customView(playlistBinding.root, false).build()
        }

        materialDialog.show()
        if (binding != null) {
            // The release-date view holds the playlist's type ("public" or "private"), because
            // loadUIForPlaylist writes Playlists.type there. That text picks the radio button that
            // starts checked.
            if (binding!!.releaseDate.text == "public") {
                playlistBinding.publicButton.isChecked = true
            } else if (binding!!.releaseDate.text == "private") {
                playlistBinding.privateButton.isChecked = true
            }
            if (playlist?.title != null) {
                playlistBinding.textView.text = "${getString(R.string.edit_playlist)}\n '${playlist.title}'"
            }
            playlistBinding.buttonText.text = getString(R.string.edit_playlist)
            // Changing visibility only swaps the input hint. EditPlaylistClickListener reads the
            // chosen state when the button is pressed.
            playlistBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == playlistBinding.privateButton.id) {
                    playlistBinding.textInput.hint = getString(R.string.private_name)
                } else if (checkedId == playlistBinding.publicButton.id) {
                    playlistBinding.textInput.hint = getString(R.string.public_name)
                }
            }
            playlistBinding.textInput.text.clear()
            // Prefills the name from the loaded playlistInfo, not from the playlist argument.
            playlistBinding.textInput.setText(playlistInfo?.title)
            playlistBinding.button.setOnClickListener(EditPlaylistClickListener(playlistBinding, this, playlist, lazyOf(materialDialog), lazyOf(playlistBinding)))
        }
    }

    /**
     * Order of precedence: a pending offline album wins. Next comes an album or featured album
     * when no playlist was given, and last a playlist with an id. With nothing set, no request is
     * made and the loading animation keeps running.
     */
    fun loadData(playlistData: Data?, albumData: Data?, featuredData: Data?) {
        if (offlineAlbumIntent?.id != null) {
            // The offline album and its songs come from Realm. The songs are wrapped as a single
            // section, and the download button is hidden.
            offlineData = realmUtils?.getAlbumFromDatabase(offlineAlbumIntent?.id!!)
            if (offlineData?.hash != null) {
                getColorFromImage("$albumsPath${offlineData?.hash}/Cover/small")
            }
            sectionsData = ArrayList()
            if (offlineData?.id != null) {
                sectionsData?.clear()
                sectionsData?.add(DataModelsConverter.convertSongModelToSection(realmUtils?.getAlbumSongs(offlineData?.id!!)))
            }
            binding?.downloadBut?.hide()
            if (offlineData?.id != null && sectionsData != null) {
                loadUIForPlaylist(offlineData, sectionsData, offlineData?.id!!)
            }
            // Clearing the shared offline target keeps the next fragment from opening this same
            // album again.
            offlineAlbumIntent = null
        } else if (playlistData == null) {
            // albumData and featuredData only choose the branch. The id itself is read from the
            // shared albumIntent or featuredIntent. If both are null, getAlbumInfo receives null
            // and does nothing.
            var albumID: Int? = null
            if (albumData?.id != null) {
                albumID = albumIntent?.id
            } else if (featuredData?.id != null) {
                albumID = featuredIntent?.id
            }
            getAlbumInfo(albumID)
        } else if (playlistData.id != null) {
            loadPlaylist(playlistData.id, playlistData.type)
        }
    }

    /**
     * Private playlists use the authenticated endpoint when the user has both a token and an id.
     * Every other case uses the public endpoint.
     */
    fun loadPlaylist(playlistInt: Int?, type: String?) {
        if (playlistInt != null) {
            val requestBody = Tools.initializeRequest()
            val request = requestBody.create(RequestsInterface::class.java)
            val call = if (type != null && user()?.token != null && user()?.id != null) {
                if (type == "private") {
                    request.getUserPlaylist(authToken = user()!!.token!!, authId = user()!!.id!!, acceptLanguage = deviceLanguage, playlistId = playlistInt)
                } else request.getPlaylist(id = playlistInt, acceptLanguage = deviceLanguage)
            } else request.getPlaylist(id = playlistInt, acceptLanguage = deviceLanguage)
            call.enqueue(object : Callback<GetPlayListInfo?> {
                override fun onResponse(call: Call<GetPlayListInfo?>, response: Response<GetPlayListInfo?>) {
                    val playlistData = response.body()?.playlist
                    // A response without sections (an error status) is handled as a failure.
                    val sectionsResponse = response.body()?.sections ?: return onFailure(call, HttpException(response))
                    if (sectionsResponse != null) {
                        // Stored before the UI is built, so a recreated view can reuse the
                        // response.
                        sectionsData = sectionsResponse
                        playlistInfo = playlistData
                        nullData()
                        if (context != null) {
                            for (elements in sectionsResponse) {
                                if (elements.type == "song_list_2" || elements.type == "song_list") {
                                    elements.data?.let { for (element in it) if (element != null) albumSongs.add(element) }
                                }
                            }
                            // A private playlist and its song ids are saved to Realm. If a later
                            // request fails, onFailure can rebuild the screen from that copy.
                            if (type == "private") {
                                val playListSongs = ArrayList<Int>()
                                albumSongs.map { it.id!! }.toCollection(playListSongs)
                                if (playlistInfo != null) realmUtils?.addPlaylistToDatabase(playlistInfo!!, playListSongs)
                            }
                            loadUIForPlaylist(playlistData, sectionsResponse, playlistInt)
                        }
                    }
                }

                // Private playlists fall back to the Realm copy. If there is none, a toast is
                // shown and the screen is popped unless it is the root. Other playlists show the
                // offline state with a retry button.
                override fun onFailure(call: Call<GetPlayListInfo?>, t: Throwable) {
                    nullData()
                    if (type == "private") {
                        val data: RealmList<Playlists>? = realmUtils?.getPlaylist(playlistInt)
                        if (data != null && !data.isEmpty()) {
                            sectionsData = ArrayList()
                            val songsDataSource: RealmList<Section>? = realmUtils?.getSongsForPlaylist(playlistInt)
                            if (songsDataSource != null) {
                                sectionsData?.addAll(songsDataSource)
                                playlistInfo = data[0]
                                // The first stored match is used as the playlist info and as the
                                // header source.
                                loadUIForPlaylist(data[0], sectionsData, playlistInt)
                            }
                        } else {
                            if (context != null) toast("error", "Playlist Not Found", context!!, false)
                            if (Tools.fragNavController?.isRootFragment != null) {
                                // The screen is closed only when isRootFragment is false.
                                if (!Tools.fragNavController?.isRootFragment!!) Tools.fragNavController?.popFragments(1)
                            }
                        }
                    } else {
                        if (binding != null) {
                            binding!!.loadingAnimation.cancelAnimation()
                            binding!!.loadingAnimation.visibility = View.GONE
                            binding!!.noConnectionText.visibility = View.VISIBLE
                            binding!!.offlineLogo.visibility = View.VISIBLE
                            binding!!.retryBut.visibility = View.VISIBLE
                            // The retry button only needs to scale back in if a retry had hidden
                            // it behind the progress bar.
                            if (isRetryClicked && context != null) {
                                scale = AnimationUtils.loadAnimation(context!!, R.anim.scale_up)
                                binding!!.progressBarRetry.visibility = View.GONE
                                binding!!.retryBut.startAnimation(scale)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Clears the shared targets once a load has used them, so a later fragment does not pick up a
     * stale album or playlist. This fragment's own playlistInt copy is untouched.
     */
    private fun nullData() {
        if (playListIntent != null) playListIntent = null
        if (albumIntent != null) albumIntent = null
        if (featuredIntent != null) featuredIntent = null
    }

    /**
     * On failure it shows the same offline state as loadPlaylist. On success it stores the
     * sections and album, builds the UI, updates the library views and clears the shared targets.
     */
    private fun getAlbumInfo(albumInt: Int?) {
        if (albumInt != null) {
            val requestBody = Tools.initializeRequest()
            val request = requestBody.create(RequestsInterface::class.java)
            val call = request.getAlbumInfo(acceptLanguage = deviceLanguage, albumId = albumInt)
            call.enqueue(object : Callback<GetAlbumInfo?> {
                override fun onFailure(call: Call<GetAlbumInfo?>, t: Throwable) {
                    if (binding != null) {
                        binding!!.loadingAnimation.cancelAnimation()
                        binding!!.loadingAnimation.visibility = View.GONE
                        binding!!.noConnectionText.visibility = View.VISIBLE
                        binding!!.offlineLogo.visibility = View.VISIBLE
                        binding!!.retryBut.visibility = View.VISIBLE
                        if (isRetryClicked && context != null) {
                            scale = AnimationUtils.loadAnimation(context!!, R.anim.scale_up)
                            binding!!.progressBarRetry.visibility = View.GONE
                            binding!!.retryBut.startAnimation(scale)
                        }
                    }
                }

                override fun onResponse(call: Call<GetAlbumInfo?>, response: Response<GetAlbumInfo?>) {
                    val albumData = response.body()
                    val albumInfo = albumData?.album
                    // A success needs an HTTP success status, a body, an album with an id, and
                    // sections. Anything else shows an "Album not found" toast and leaves the
                    // loading state as it is.
                    if (albumData != null && albumInfo != null && albumData.sections != null && albumInfo.id != null && response.isSuccessful) {
                        sectionsData = albumData.sections
                        this@AlbumPlayListFragment.albumInfo = albumInfo
                        if (context != null) {
                            loadUIForPlaylist(albumInfo, albumData.sections!!, albumInfo.id!!)
                            // Passes index 0 and the album converted to Data to the library views'
                            // update helper.
                            Tools.upDateLibraryFragmentViews(0, context!!, null, DataModelsConverter.convertAlbumToData(albumInfo))
                            nullData()
                        }
                    } else toast("error", "Album not found", context, true)
                }
            })
        }
    }

    /**
     * Plays the given animation on view, then hides view and shows secondView when it ends. For
     * retry, the button shrinks away and the progress bar appears.
     */
    fun scaleAnimation(view: View, secondView: View, animation: Int) {
        if (context != null) {
            scale = AnimationUtils.loadAnimation(context!!, animation)
            view.startAnimation(scale)
            // The listener is attached right after start. The end callback comes on a later frame,
            // so it is still delivered.
            scale?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                    secondView.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    /**
     * Each "custom-event-updatingSongList" broadcast makes the adapter recolor the played-song
     * rows.
     */
    private fun updateColorsBroadcastReceiver() {
        upDateSongList = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                superSectionAdapter?.changePlayedSongColor()
            }
        }
        LocalBroadcastManager.getInstance(context!!).registerReceiver(upDateSongList!!, IntentFilter("custom-event-updatingSongList"))
    }

    /**
     * Only runs when the fragment was created with a playlist target. Album screens do not listen
     * for playlist broadcasts.
     */
    private fun playlistUI(instance: Data?) {
        playlistReceiver = PlaylistReceiver(this, instance)
        if (playlistReceiver != null) {
            // Handles the playlist menu triggers and results (edit, delete, copy, remove a song)
            // that PlaylistTools broadcasts.
            LocalBroadcastManager.getInstance(context!!).registerReceiver(playlistReceiver!!, IntentFilter("playlist-stuff"))
        }
    }

    /**
     * Pulls title, artist or owner name, release date, cover and avatar path from whichever type
     * is passed, then fills the header, the list and the menus. Any other type gives blank values.
     * Nothing runs without a context and a view.
     */
    fun loadUIForPlaylist(getPlaylistInfo: Any?, section: ArrayList<Section>?, playlistID: Int = 0, offLineMode: Boolean = false) {
        if (getPlaylistInfo != null && context != null && binding != null) {
            val title: String?
            val releaseDate: String?
            val coverPath: String?
            val isAlbum = getPlaylistInfo is Album
            val artistImagePath: String?
            val artistName: String?
            if (getPlaylistInfo is Album) {
                title = getPlaylistInfo.title
            } else if (getPlaylistInfo is Playlists) {
                title = getPlaylistInfo.title
            } else if (getPlaylistInfo is AlbumModel) {
                title = getPlaylistInfo.title
            } else title = ""
            // Only albums set the artist id, and only playlists set the owner data. The avatar
            // click listener uses these to decide whether to react.
            newArtistData = if (getPlaylistInfo is Album) getPlaylistInfo.artistId else null
            // With offLineMode true, the owner data from an earlier call is kept, and the avatar
            // path for a playlist comes from it.
            if (!offLineMode) {
                newPlaylistData = if (getPlaylistInfo is Playlists) {
                    Data(path = getPlaylistInfo.user?.path, id = getPlaylistInfo.user?.id, name = getPlaylistInfo.user?.name)
                } else null
            }
            if (getPlaylistInfo is Album) {
                artistName = getPlaylistInfo.artist?.name
            } else if (getPlaylistInfo is Playlists) {
                artistName = getPlaylistInfo.user?.name
            } else if (getPlaylistInfo is AlbumModel) {
                artistName = getPlaylistInfo.artist?.name
            } else artistName = ""
            if (getPlaylistInfo is Album) {
                releaseDate = getPlaylistInfo.releaseDate
            } else if (getPlaylistInfo is AlbumModel) {
                releaseDate = getPlaylistInfo.releaseDate
            } else if (getPlaylistInfo is Playlists) {
                // For playlists this field shows the visibility type, for example "private", which
                // editPlaylist later reads back from the view.
                releaseDate = getPlaylistInfo.type
            } else releaseDate = ""
            if (getPlaylistInfo is Album) {
                coverPath = getPlaylistInfo.path
            } else if (getPlaylistInfo is AlbumModel) {
                // Offline covers are built from the stored hash: hash "abc" gives albumsPath
                // followed by "abc/Cover/small". They are loaded without the size query that
                // server covers get.
                coverPath = "$albumsPath${getPlaylistInfo.hash}/Cover/small"
            } else if (getPlaylistInfo is Playlists) {
                coverPath = getPlaylistInfo.path
            } else coverPath = ""
            if (getPlaylistInfo is Album) {
                artistImagePath = getPlaylistInfo.artist?.path
            } else if (getPlaylistInfo is AlbumModel) {
                artistImagePath = "$artistPath${getPlaylistInfo.artist?.hash}/small"
            } else if (getPlaylistInfo is Playlists) {
                artistImagePath = if (!offLineMode) getPlaylistInfo.user?.path else newPlaylistData?.path
            } else artistImagePath = ""

            if (title != null) binding!!.topBarTitle.text = title
            // The song dialog header is updated only when all four header values are non-blank.
            // The header views themselves update field by field.
            if (!title.isNullOrBlank() && !artistName.isNullOrBlank() && !releaseDate.isNullOrBlank() && !coverPath.isNullOrBlank()) {
                superSectionAdapter?.upDateSongsDialogHeader(artistName, title, coverPath, "albumSongs", true)
            }
            if (!title.isNullOrBlank()) binding!!.title.text = title
            if (!artistName.isNullOrBlank()) binding!!.artistName.text = artistName
            if (!releaseDate.isNullOrBlank()) binding!!.releaseDate.text = releaseDate
            if (!coverPath.isNullOrBlank()) {
                if (getPlaylistInfo is AlbumModel) getColorFromImage(coverPath) else getColorFromImage("${coverPath}?size=small")
            }
            if (context != null) gliding(context!!, artistImagePath ?: "", binding!!.avatar, R.drawable.ic_user)
            if (context != null && section != null) {
                val sectionToRvAdapter = superSectionAdapter?.sectionToRvAdapter(section)
                if (binding != null) {
                    val recycler = binding!!.recycler
                    if (recycler != null) recycler.adapter = AlphaInAnimationAdapter(sectionToRvAdapter!!.adapter).apply {
                        setDuration(1000)
                        setFirstOnly(true)
                    }
                }
                // Rebuilt from the same section types that loadPlaylist collects, so albumSongs
                // matches the sections on screen after each call.
                albumSongs.clear()
                for (elements in section) {
                    if (elements.type == "song_list_2" || elements.type == "song_list") {
                        elements.data?.let { for (element in it) if (element != null) albumSongs.add(element) }
                    }
                }
            }
            // The source type is passed as the item kind to Tools.dialogItems: "album", "artist"
            // for an offline album, or "playlist". Any other type gives an empty string.
            val artistIDString: String? = when (getPlaylistInfo) {
                is Album -> "album"
                is AlbumModel -> "artist"
                is Playlists -> "playlist"
                else -> null
            }
            // Only server albums are converted into Data for the option dialog. The other types
            // pass null.
            val dataFromAlbum = if (isAlbum) DataModelsConverter.convertAlbumToData(getPlaylistInfo) else null
            binding!!.moreBut.setOnClickListener(MoreOptionsClickListener(title, artistName, releaseDate, coverPath, this, getPlaylistInfo, false, section ?: ArrayList<Section>()))
            if (context != null && title != null) {
                val adapter = DialogAdapter(DialogOptionClickListener(dataFromAlbum, title, this, getPlaylistInfo, false, section ?: ArrayList<Section>()))
                adapter.addNewItems(Tools.dialogItems(artistIDString ?: "", null, context!!, null, false, false, playlistInt?.type == "private", ""))
                dialogAdapter = adapter
            }

            // Switches the adapter into private-playlist mode only when the fragment was opened
            // for a private playlist.
            if (playlistInt?.type == "private") superSectionAdapter?.isPrivatePlaylist = true

            // Hides the loading cover one millisecond later, after the adapter and header have
            // been set on this pass.
            Handler().postDelayed(HideLoadingRunnable(binding!!), 1)
        }
    }

    /**
     * Loads the image as a bitmap into the poster and paints the frame with the image's average
     * color, using sample argument 10. With a null or blank path, only the placeholder is set.
     */
    fun getColorFromImage(imagePath: String?) {
        if (imagePath != null && !imagePath.isBlank()) {
            val options = RequestOptions().placeholder(R.drawable.album_place_holder)
            Glide.with(context!!).applyDefaultRequestOptions(options).asBitmap().load(imagePath).listener(object : RequestListener<Bitmap?> {
                override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    if (binding != null && binding!!.frame != null) binding!!.frame!!.setBackgroundColor(calculateAverageColor(resource!!, 10))
                    // Returning false lets Glide still place the bitmap into the poster after the
                    // color is taken.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap?>?, isFirstResource: Boolean): Boolean {
                    return false
                }
            }).into(binding!!.poster)
        } else binding?.poster?.setImageResource(R.drawable.album_place_holder)
    }

    companion object {
        /**
         * Stores the instance number in the arguments bundle under "ARGS_INSTANCE". Nothing in
         * this class reads it back.
         */
        fun getNewInstance(instance: Int): AlbumPlayListFragment {
            val args = Bundle()
            args.putInt("ARGS_INSTANCE", instance)
            val fragment = AlbumPlayListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

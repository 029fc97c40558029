/*
 * Shows an artist's page, or a user's page, as a list of sections. The page is filled from the
 * network by artist id or by user id, or built from locally stored songs and albums for an offline
 * artist. onCreateView takes pending requests from FragmentsIntent and starts getArtist, starts
 * loadPlaylist or builds offline sections. Each successful path ends in prepareUI or
 * prepareOfflineUI, which fill the SectionsAdapter, set the name, tint the header from the avatar
 * and hide the loading overlay. Loaded data stays in fields, so a recreated view is redrawn
 * without new requests. onDestroyView releases the receiver, adapter and binding, and the
 * callbacks check binding or context before they touch views.
 */
package co.torvotro.sound.Fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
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

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.orhanobut.dialogplus.DialogPlus

import co.torvotro.sound.Adapters.DialogAdapter
import co.torvotro.sound.Adapters.SectionsAdapter
import co.torvotro.sound.DataModel.Artist.Artist
import co.torvotro.sound.DataModel.Artist.GetArtistInfo
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Home.Section
import co.torvotro.sound.DataModel.User.GetUserInfo
import co.torvotro.sound.DataModel.PlayLists.User
import co.torvotro.sound.DownLoader.DownloadManager
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.Player.PlayerManager
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.ArtistModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.DataModelsConverter
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.Paths
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentArtistBinding

import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.appbar.AppBarLayout

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

class ArtistFragment : BaseFragment() {

    /**
     * Null before onCreateView and again after onDestroyView. Network and Glide callbacks test it
     * so that a response arriving after the view is gone changes nothing.
     */
    private var binding: FragmentArtistBinding? = null
    private var sectionsAdapter: SectionsAdapter? = null
    private var realmUtils: RealmUtils? = null
    private var scale: Animation? = null
    /**
     * Registered on each view creation and unregistered in onDestroyView. It refreshes the song
     * lists when the app broadcasts a song-list update.
     */
    private var upDateSongList: BroadcastReceiver? = null
    private var downloadManager: DownloadManager? = null
    /**
     * Local artist record. It is kept in the fragment instance after prepareOfflineUI clears the
     * shared FragmentsIntent copy, so a recreated view can rebuild the offline page.
     */
    private var offlineArtistIntent: ArtistModel? = null
    /**
     * Sections from the last successful load, or from the local database. Fragment fields outlive
     * onDestroyView, so onCreateView reuses them to redraw without a request.
     */
    private var sectionData: ArrayList<Section>? = null
    private var userData: User? = null
    private var artistData: Artist? = null
    private var data: Data? = null
    private lateinit var dialogAdapter: DialogAdapter
    private var playerManager: PlayerManager? = null
    private lateinit var dialogPlus: DialogPlus
    /**
     * Id passed to the dialog options as Data(id = dataID). It stays 0 until a load or the offline
     * record supplies an id, and it is also 0 when that id is null.
     */
    private var dataID = 0
    private var artistName = ""
    private var artistPath = ""
    /**
     * Set by the retry button. When it is true, a later failure hides the retry progress bar and
     * scales the retry button back in.
     */
    internal var isRetryClicked = false
    /**
     * Kept copies of the FragmentsIntent values taken in onCreateView. The retry button reissues
     * the request from these copies even after the shared values have been cleared.
     */
    internal var artistIntent: Int? = null
    internal var playlistIntent: Data? = null

    companion object {
        /**
         * Stores the id in the arguments bundle under "ARGS_INSTANCE" and returns a new fragment.
         */
        fun getNewInstance(id: Int): ArtistFragment {
            val args = Bundle()
            args.putInt("ARGS_INSTANCE", id)
            val fragment = ArtistFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Loads the artist page asynchronously. Retrofit runs the callback on the main thread, so the
     * callback can update views directly.
     */
    internal fun getArtist(artistId: Int) {
        val request = Tools.initializeRequest().create(RequestsInterface::class.java)
        val call = request.getArtistInfo(acceptLanguage = Tools.getDeviceLanguage(), artistId = artistId)
        call.enqueue(object : Callback<GetArtistInfo> {
            override fun onResponse(call: Call<GetArtistInfo>?, response: Response<GetArtistInfo>?) {

                val artistInfo = response?.body()
                // artistInfo is only non-null when response is non-null, so response!! cannot
                // throw here. A 2xx status with an empty body takes the not-found branch.
                if (artistInfo != null && response!!.isSuccessful) {
                    sectionData = artistInfo.sections
                    artistData = artistInfo.artist
                    if (context != null) {
                        if (artistInfo.artist != null) {
                            // The converted artist goes to Tools so that other library views can
                            // update as well.
                            Tools.upDateLibraryFragmentViews(0, context!!,
                                DataModelsConverter.convertArtistToData(artistInfo.artist),
                                null)
                            prepareUI(artistData!!, artistInfo.sections)
                            // The shared request is cleared only after a successful load. After a
                            // failure it remains, so a recreated view asks again.
                            FragmentsIntent.artistIntent = null
                        }
                    }
                } else {
                    if (context != null) {
                        Tools.toast("error", getString(R.string.artist_not_found), context!!, true)
                    }
                }
            }

            // Only network or conversion failures arrive here. The loader stops, and the offline
            // text, logo and retry button are shown in its place.
            override fun onFailure(call: Call<GetArtistInfo>?, t: Throwable?) {
                if (context != null && binding != null) {
                    binding!!.loadingAnimation.cancelAnimation()
                    binding!!.loadingAnimation.visibility = View.GONE
                    binding!!.loadingBackground.setBackgroundColor(resources.getColor(R.color.background_dark))
                    binding!!.noConnectionText.visibility = View.VISIBLE
                    binding!!.offlineLogo.visibility = View.VISIBLE
                    binding!!.retryBut.visibility = View.VISIBLE
                    // This runs on failures after a retry. scaleAnimation has replaced the button
                    // with a progress bar, and this step reverses that swap.
                    if (isRetryClicked && context != null) {
                        scale = AnimationUtils.loadAnimation(context!!, R.anim.scale_up)
                        binding!!.progressBarRetry.visibility = View.GONE
                        binding!!.retryBut.startAnimation(scale)
                    }
                }
            }
        })
    }

    /**
     * Builds the page from the local artist record and the sections that onCreateView assembled.
     * It makes no network call, so the loader is hidden at once and again after 250 ms.
     */
    private fun prepareOfflineUI() {
        if (context != null) {
            if (offlineArtistIntent?.hash != null) {
                // Local artwork path. For a hash "abc", the path is Paths.artistPath followed by
                // "abc/small".
                getColorFromImage(Paths.artistPath + offlineArtistIntent?.hash + "/small")
            }
            if (sectionsAdapter != null) {
                // The adapter is set to "download" and emptied before the local sections are
                // added, so it only holds the offline songs and albums.
                sectionsAdapter!!.downloadAlbumArtist = "download"
                sectionsAdapter!!.removeItems()
                if (sectionData != null) {
                    sectionsAdapter!!.addSection(sectionData!!)
                }
                if (offlineArtistIntent?.name != null && offlineArtistIntent?.hash != null) {
                    sectionsAdapter!!.upDateSongsDialogHeader(offlineArtistIntent?.name!!, "",
                        Paths.artistPath + offlineArtistIntent!!.hash + "/small", "artistSongs")
                }
            }
            if (offlineArtistIntent?.id != null) {
                dataID = offlineArtistIntent?.id!!
            }
            if (binding != null) {
                binding!!.artistName.text = offlineArtistIntent?.name
                binding!!.topBarTitle.text = offlineArtistIntent?.name
                binding!!.loadingBackground.visibility = View.GONE
                binding!!.loadingAnimation.cancelAnimation()
                binding!!.loadingAnimation.visibility = View.GONE
            }
            if (offlineArtistIntent?.name != null) artistName = offlineArtistIntent?.name!!
            if (offlineArtistIntent?.hash != null) {
                artistPath =
                    Paths.artistPath + offlineArtistIntent?.hash + "/small"
            }
            Handler().postDelayed({
                if (binding != null) {
                    binding!!.loadingBackground.visibility = View.GONE
                    binding!!.loadingAnimation.cancelAnimation()
                    binding!!.loadingAnimation.visibility = View.GONE
                }
            }, 250)
            // The shared offline request is consumed here. The instance field offlineArtistIntent
            // still keeps the record for view recreation.
            FragmentsIntent.offlineArtistIntent = null
        }
    }

    /**
     * Shared by the online artist path and the user path. It accepts Artist or User, and anything
     * else gives dataID 0, the name "N/A" and the path "N/A".
     */
    private fun prepareUI(artistOrUser: Any, sections: ArrayList<Section>) {
        val isArtist = artistOrUser is Artist
        val isUser = artistOrUser is User
        if (isArtist) {
            dataID = if (artistOrUser.id != null) artistOrUser.id!! else 0
        } else if (isUser) {
            dataID = if (artistOrUser.id != null) artistOrUser.id!! else 0
        } else {
            dataID = 0
        }
        // The small size is requested with a query suffix. For example, a path ".../img/7" becomes
        // ".../img/7?size=small".
        artistPath =
            if (isArtist) artistOrUser.path + "?size=small" else if (isUser) artistOrUser.path + "?size=small" else "N/A"
        artistName = if (isArtist) artistOrUser.name ?: "N/A" else if (isUser) artistOrUser.name ?: "N/A" else "N/A"
        // Starts the avatar load and the header tint before the sections are added. The Glide
        // listener applies the tint whenever the bitmap arrives.
        getColorFromImage(artistPath)
        if (sectionsAdapter != null) {
            sectionsAdapter!!.addSection(sections)
            sectionsAdapter!!.upDateSongsDialogHeader(artistName, "", artistPath, "artistSongs")
        }
        if (binding != null) {
            binding!!.artistName.text = artistName
            binding!!.topBarTitle.text = artistName
        }
        // The overlay is hidden after a 250 ms delay. The binding is checked again because the
        // view may be destroyed within that time.
        Handler().postDelayed({
            if (binding != null) {
                binding!!.loadingBackground.visibility = View.GONE
                binding!!.loadingAnimation.cancelAnimation()
                binding!!.loadingAnimation.visibility = View.GONE
            }
        }, 250)
    }

    /**
     * Loads the image into the avatar and paints the frame behind it with the bitmap's average
     * color. If the load fails, the frame keeps its current color.
     */
    private fun getColorFromImage(path: String) {
        // The binding is captured in a local, so the listener works on the views that existed when
        // the load started.
        val artistBinding = binding
        if (context != null && artistBinding != null) {
            val req = Glide.with(context!!).asBitmap()
                .load(path)
            req.listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(resource: Bitmap?, model: Any?,
                                             target: Target<Bitmap>?,
                                             dataSource: com.bumptech.glide.load.DataSource?,
                                             isFirstResource: Boolean): Boolean {
                    artistBinding.frame.setBackgroundColor(
                        Tools.calculateAverageColor(resource!!, 10))
                    // Returning false lets Glide go on and put the bitmap into the avatar target.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?,
                                          target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    return false
                }
            })
            req.into(artistBinding.avatar)
        }
    }

    /**
     * Loads a user's page by the given id. The sections and user from the response feed prepareUI,
     * the same way an artist does.
     */
    internal fun loadPlaylist(playlistId: Int) {
        val request = Tools.initializeRequest().create(RequestsInterface::class.java)
        val call = request.getUserInfo(acceptLanguage = Tools.getDeviceLanguage(), targetUserId = playlistId)
        call.enqueue(object : Callback<GetUserInfo> {
            override fun onResponse(call: Call<GetUserInfo>, response: Response<GetUserInfo>) {
                // A response with no body, or with no sections, is passed to onFailure as an
                // HttpException, which shows the offline state.
                val userSections = response.body()?.sections ?: return onFailure(call, HttpException(response))
                val user = response.body()?.user
                // An error status (no body) is handled above as a failure. Nothing is done, and
                // the intent is kept, when the user is missing.
                if (user != null && userSections != null) {
                    sectionData = userSections
                    userData = user
                    if (context != null) {
                        prepareUI(user, userSections)
                        if (sectionsAdapter != null) {
                            // This repeats the header update from prepareUI. It only runs if
                            // context is still present.
                            sectionsAdapter!!.upDateSongsDialogHeader(artistName, "", artistPath,
                                "artistSongs")
                        }
                    }
                    // The shared request is cleared even when context is gone, as long as both
                    // user and sections arrived.
                    FragmentsIntent.playListIntent = null
                }
            }

            override fun onFailure(call: Call<GetUserInfo>, t: Throwable) {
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
        })
    }

    /**
     * Swaps one view for another. fromView plays the given animation, and when it ends fromView is
     * set to GONE and toView to VISIBLE. Nothing happens without a context.
     */
    internal fun scaleAnimation(fromView: View, toView: View, animResId: Int) {
        if (context != null) {
            scale = AnimationUtils.loadAnimation(context!!, animResId)
            fromView.startAnimation(scale)
            if (scale != null) scale!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    fromView.visibility = View.GONE
                    toView.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    /**
     * Requires that sectionsAdapter was created first, because it is force-unwrapped here.
     * onCreateView creates it before this call.
     */
    private fun setUpArtistRecyclerView() {
        if (context != null && binding != null && binding!!.sectionsList != null) {
            // Uses the RecyclerView's own context for the layout manager. This local hides the
            // fragment's context.
            val context = binding!!.sectionsList.context
            binding!!.sectionsList.layoutManager = LinearLayoutManager(context)
            val animationAdapter = AlphaInAnimationAdapter(sectionsAdapter!!)
            animationAdapter.setDuration(500)
            // Rows fade in over 500 ms, and only the first time they appear, so scrolling back
            // does not animate them again.
            animationAdapter.setFirstOnly(true)
            binding!!.sectionsList.adapter = animationAdapter
            binding!!.sectionsList.setHasFixedSize(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflates the layout and starts a looping loader. The loader runs until prepareUI,
        // prepareOfflineUI or a failure handler cancels it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_artist, container, false)
        if (context != null) {
            if (binding != null && binding!!.loadingAnimation != null) {
                binding!!.loadingAnimation.loop(true)
                binding!!.loadingAnimation.playAnimation()
            }

            realmUtils = RealmUtils.getRealmUtilsInstance()
            playerManager = PlayerManager.getInstance()
            downloadManager = DownloadManager.getInstance(context!!)
            sectionsAdapter = SectionsAdapter(context!!, realmUtils!!, playerManager!!, downloadManager)
            if (binding != null && binding!!.backArrow != null) {
                binding!!.backArrow!!.setOnClickListener {
                    // Pops one fragment only when the current one is not the navigation root. If
                    // the controller or the flag is null, nothing happens.
                    if (Tools.fragNavController?.isRootFragment != null) {
                        if (!Tools.fragNavController?.isRootFragment!!) {
                            Tools.fragNavController?.popFragments(1)
                        }
                    }
                }
            }

            // Redraws a recreated view from the data already held in fields. If both user and
            // artist data exist, the artist call runs second and its name and id win.
            if (sectionData != null && context != null) {
                if (userData != null) {
                    prepareUI(userData!!, sectionData!!)
                }
                if (artistData != null) {
                    prepareUI(artistData!!, sectionData!!)
                }
            }

            artistIntent = FragmentsIntent.artistIntent
            if (artistIntent != null) {
                getArtist(artistIntent!!)
            }

            playlistIntent = FragmentsIntent.playListIntent
            if (playlistIntent != null) {
                loadPlaylist(playlistIntent!!.id!!)
            }

            // A record that is already held takes priority over the shared value, so the offline
            // page survives view recreation.
            if (offlineArtistIntent == null) {
                offlineArtistIntent = FragmentsIntent.offlineArtistIntent
            }

            if (offlineArtistIntent != null) {
                // Rebuilds the sections from the local database, songs first and albums second.
                // The adapter shows them in this order.
                sectionData = ArrayList()
                if (sectionData != null) {
                    sectionData!!.clear()
                    if (offlineArtistIntent != null) {
                        val songs = DataModelsConverter.convertSongModelToSection(
                            realmUtils?.getArtistSongs(offlineArtistIntent!!))
                        sectionData!!.add(songs)
                        val albums = DataModelsConverter.convertAlbumModelToSection(
                            realmUtils?.getArtistAlbums(offlineArtistIntent!!))
                        sectionData!!.add(albums)
                    }
                    prepareOfflineUI()
                }
            }

            if (binding != null) {
                val artistBinding = binding!!
                // Listener for the hiding top bar
                binding!!.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                        if (binding != null) {
                            binding!!.topBar.alpha = verticalOffset.toFloat() / 1000 * -2f
                            binding!!.topBarTitle.alpha = verticalOffset.toFloat() / 1000 * -2f
                        }
                    }
                })

                // Swaps the retry button for its progress bar, then reissues whichever of the
                // artist and user requests was taken in onCreateView.
                binding!!.retryBut.setOnClickListener {
                    isRetryClicked = true
                    scaleAnimation(artistBinding.retryBut, artistBinding.progressBarRetry, R.anim.scale_down)
                    if (artistIntent != null) getArtist(artistIntent!!)
                    if (playlistIntent?.id != null) loadPlaylist(playlistIntent!!.id!!)
                }

                // dialogAdapter is assigned further down in this block, before any click can
                // happen. dialogPlus is assigned here, and item clicks dismiss it.
                binding!!.moreBut.setOnClickListener {
                    dialogPlus = Tools.showDialog(context!!, dialogAdapter,
                        Tools.bindDialogHeader(context!!, artistName, null, null, artistPath, null))
                }

                // Runs the chosen dialog option with the artist's current dataID and name, then
                // closes the dialog. It can only be reached after moreBut has shown the dialog.
                val onClickListener = { item: String, position: Int ->
                    Tools.setDialogOptions(context!!, item, Data(id = dataID), realmUtils,
                        downloadManager, "artist", artistName)
                    dialogPlus.dismiss()
                }
                val adapter = DialogAdapter(onClickListener)
                adapter.addNewItems(Tools.dialogItems("artist", null, context!!))
                dialogAdapter = adapter
            }

            // Setup Artist Songs RecyclerView
            setUpArtistRecyclerView()

            if (context != null) {
                // Both song lists inside the adapter are redrawn on the local broadcast, so that
                // play or download state stays current.
                upDateSongList = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        if (sectionsAdapter?.songListAdapter != null) {
                            sectionsAdapter?.songListAdapter?.notifyDataSetChanged()
                        }
                        if (sectionsAdapter?.songList2Adapter != null) {
                            sectionsAdapter?.songList2Adapter?.notifyDataSetChanged()
                        }
                    }
                }
                LocalBroadcastManager.getInstance(context!!)
                    .registerReceiver(upDateSongList!!, IntentFilter("custom-event-updatingSongList"))
            }
        }

        return if (binding != null) binding!!.root else null
    }

    /**
     * Unregisters the receiver, stops auto-scrolling and empties the adapter, then unbinds. The
     * data fields are kept, so the next onCreateView can redraw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (upDateSongList != null && context != null) LocalBroadcastManager.getInstance(
            context!!).unregisterReceiver(upDateSongList!!)
        upDateSongList = null

        if (sectionsAdapter != null) {
            sectionsAdapter!!.stopAutoScrolling()
            sectionsAdapter!!.removeItems()
        }
        sectionsAdapter = null

        if (playerManager != null) playerManager = null
        if (realmUtils != null) realmUtils = null

        if (binding != null) binding!!.unbind()
        binding = null
    }
}

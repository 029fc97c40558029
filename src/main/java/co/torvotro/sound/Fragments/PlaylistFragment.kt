/*
 * Shows the signed-in user's playlists in a paged list and keeps that list in step with playlist
 * broadcasts. The mode is chosen when the view is built: if a song was left in
 * FragmentsIntent.playListIntent, tapping a playlist adds that song to it and the activity's
 * bottom bar is hidden; otherwise a tap opens the playlist in AlbumPlayListFragment. Pages fetched
 * over Retrofit go into both the adapter and the playlists cache, which outlives the view, so a
 * rebuilt view can refill the adapter without a request; on failure the Realm copy replaces both.
 * A receiver that lives as long as the fragment applies create, copy, edit and delete events to
 * the adapter and the cache alike, while a receiver tied to the view rebuilds the view when user
 * data changes.
 */
package co.torvotro.sound.Fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.Activities.MainActivity
import co.torvotro.sound.Adapters.PlayListAdapter
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.PlayLists.GetPlayLists
import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.PlaylistTools
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ActivityMainBinding
import co.torvotro.sound.databinding.DialogPlaylistBinding
import co.torvotro.sound.databinding.FragmentPlaylistBinding

import com.afollestad.materialdialogs.MaterialDialog
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.orhanobut.hawk.Hawk
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList

import ru.alexbykov.nopaginate.paginate.NoPaginate as Paginate
import ru.alexbykov.nopaginate.callback.OnLoadMoreListener
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

class PlaylistFragment : BaseFragment() {
    private var updateUI: BroadcastReceiver? = null
    private var pagination: Paginate? = null
    /**
     * Cache of every playlist loaded or announced so far. It is kept in the same order as the
     * adapter, newest first for added items, so index lookups by id match.
     */
    private val playlists = ArrayList<Playlists>()
    private lateinit var realmUtils: RealmUtils
    private var binding: FragmentPlaylistBinding? = null
    /**
     * Next page to request. It is never reset, so a rebuilt view that has to load again continues
     * from the last page fetched.
     */
    private var page: Int = 0
    /**
     * Set to true when a request starts and false when any response arrives, so it marks a request
     * in flight. The load-more listener only fetches while it is false.
     */
    private var hasMoreData = true
    var playlistBinding: DialogPlaylistBinding? = null
    var materialDialog: MaterialDialog? = null

    private val playlistAdapter: PlayListAdapter by lazy {
        // The click target depends on songData. With no song, the playlist is handed over through
        // FragmentsIntent.playListIntent as a private Data and the album screen is pushed with the
        // next fragment number. With a song, the song is added to the tapped playlist instead.
        PlayListAdapter { id, title ->
            if (songData == null) {
                val data = Data(id = id, title = title, type = "private")
                FragmentsIntent.playListIntent = data

                Tools.fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.getFragmentNumber() + 1), null)

                // The bars are restored before leaving, because hideBottomBars may have removed
                // them.
                if (fragmentHidden) showBottomBars()
            } else {
                // All three values must be present. A missing id or a detached fragment makes the
                // tap do nothing.
                if (songData?.id != null && context != null && id != null) PlaylistTools.addSongToPlaylist(context!!, id, songData?.id!!, "ADD_SONG")
            }
        }
    }
    private var modifiedPlaylist: Playlists? = null
    private var songData: Data? = null
    var fragmentHidden = false
    private var checkFab = true
    private var verticalBias: Float = 0f

    companion object {
        fun getNewInstance(newInstanceNumber: Int): PlaylistFragment {
            val args = Bundle()
            // The number is stored as ARGS_INSTANCE so the navigation stack can tell instances
            // apart.
            args.putInt("ARGS_INSTANCE", newInstanceNumber)
            val fragment = PlaylistFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_playlist, container, false)

        // A song is taken only when none is held yet, so a view rebuilt by the user-data receiver
        // stays in add-song mode.
        if (FragmentsIntent.playListIntent != null && songData == null) songData = FragmentsIntent.playListIntent

        // The shared slot is cleared after reading, so the next fragment to read it does not pick
        // up the same song.
        FragmentsIntent.playListIntent = null

        // realmUtils is assigned only on this branch. That is why loadPlaylists, whose failure
        // path reads it, is reached only from here.
        if (Tools.userIsLogged()) {
            realmUtils = RealmUtils.getRealmUtilsInstance()

            binding?.let { binding ->
                val playlist = binding.playlist
                // The wrapper fades rows in over 500 ms. Because of setFirstOnly, only a row's
                // first appearance animates, not rows rebound while scrolling.
                val animAdapter = AlphaInAnimationAdapter(playlistAdapter)
                animAdapter.setDuration(500)
                animAdapter.setFirstOnly(true)
                playlist.adapter = animAdapter
                playlist.layoutManager = LinearLayoutManager(playlist.context)

                binding.add.setOnClickListener {
                    createPlaylist()
                }

                // Without stored song info, fabHandler receives 0.9f as an extra argument; with
                // it, the two-argument form is used.
                if (Hawk.contains("SONG_INFO")) {
                    Tools.fabHandler(binding.playlistContainer, R.id.add)
                } else {
                    Tools.fabHandler(binding.playlistContainer, R.id.add, 0.9f)
                }

                if (songData != null) {
                    hideBottomBars()
                }

                if (context != null) {
                    if (this::realmUtils.isInitialized) {
                        if (songData == null) {
                            // A rebuilt view in normal mode reuses the cache: the adapter is
                            // emptied and refilled from it, with no network call. In add-song mode
                            // it always loads from the server.
                            if (playlists.isNotEmpty()) {
                                playlistAdapter.removeItems()
                                playlistAdapter.addItems(playlists)
                            } else {
                                loadPlaylists()
                            }
                        } else {
                            loadPlaylists()
                        }
                    }
                }

                // The playlist receiver is created at most once per fragment instance and is only
                // removed in onDestroy.
                if (updateUI == null) creationReceiver()

                playlist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // checkFab records whether the button is showing. Each slide therefore
                        // plays once per change of scroll direction: scrolling down hides it,
                        // scrolling up brings it back.
                        if (dy > 0 && checkFab) {
                            checkFab = false
                            YoYo.with(Techniques.SlideOutDown).duration(300).playOn(binding.add)
                        }

                        if (dy < 0 && !checkFab) {
                            checkFab = true
                            YoYo.with(Techniques.SlideInUp).duration(300).playOn(binding.add)
                        }
                    }
                })


                val pagination = Paginate.with(binding.playlist)
                        .setOnLoadMoreListener(object : OnLoadMoreListener {
                            // setNoMoreItems(false) re-arms the paginator on every trigger. A
                            // fetch starts only when no request is in flight, so repeated triggers
                            // during one request send nothing.
                            override fun onLoadMore() {
                                this@PlaylistFragment.pagination?.setNoMoreItems(false)
                                if (!hasMoreData) {
                                    loadPlaylists()
                                }
                            }
                        })

                this.pagination = pagination.build()
            }
        } else {
            // Signed-out users get no list; the add button opens the login screen instead.
            binding?.add?.setOnClickListener {
                Tools.fragNavController?.pushFragment(LoginFragment.getNewInstance(Tools.getFragmentNumber() + 1), null)
            }
        }

        context?.let {
            // This registration repeats for each new view and is undone in onDestroyView, so each
            // view holds exactly one registration.
            LocalBroadcastManager.getInstance(it).registerReceiver(userDataChangeReceiver,
                    IntentFilter("BROADCAST_USER_DATA_CHANGE"))
        }

        return binding?.root
    }

    /**
     * The object is built during construction, before onCreateView runs, so it exists when it is
     * registered there.
     */
    private val userDataChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val transaction = fragmentManager?.beginTransaction()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                transaction?.setReorderingAllowed(false)
            }

            // Detaching and then reattaching destroys and recreates the view, so onCreateView runs
            // again and rereads the login state. Both steps commit at once, even after state has
            // been saved.
            transaction?.detach(this@PlaylistFragment)?.commitNowAllowingStateLoss()
            fragmentManager?.beginTransaction()?.attach(this@PlaylistFragment)?.commitNowAllowingStateLoss()
        }
    }

    private fun createPlaylist() {
        playlistBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_playlist, null, false)
        // activity must be non-null here, or the !! throws. The dialog binding is rebuilt on each
        // call.
        materialDialog = MaterialDialog.Builder(activity!!)
                .customView(playlistBinding?.root!!, false)
                .build()

        materialDialog?.show()

        playlistBinding?.let { binding ->
            binding.publicButton.isChecked = true
            // Any change in the radio group rewrites the hint from the public button's state.
            // Public is preselected, so the group starts on public.
            binding.radioGroup.setOnCheckedChangeListener { _, _ ->
                binding.message.text = if (binding.publicButton.isChecked) context?.getString(R.string.playlist_public) else context?.getString(R.string.playlist_private)
            }

            binding.textInput.text.clear()

            binding.button.setOnClickListener {
                // Blank input, such as spaces only, keeps the dialog open and shows an error. The
                // bottom padding then moves the field clear of the error text.
                if (!binding.textInput.text.isBlank()) {
                    binding.textInput.error = null
                    binding.textInput.setPadding(0, 0, 0, 0)
                    // The padding is reset to zero first, then only the top margin is set, which
                    // removes the bottom padding an earlier error added.
                    binding.textInput.setPadding(0, context!!.resources.getDimensionPixelOffset(R.dimen.fab_margin), 0, 0)

                    materialDialog?.dismiss()
                    playlistBinding?.unbind()

                    // The public button maps to "public" and anything else to "private". The new
                    // playlist is only inserted into the list by the receiver's CREATE_PLAYLIST
                    // case.
                    PlaylistTools.createPlaylist(playlistTitle = binding.textInput.text.toString(), type = if (binding.publicButton.isChecked) "public" else "private", context = context!!, intentType = "CREATE_PLAYLIST")
                } else {
                    binding.textInput.error = getString(R.string.playlist_title_missing)
                    binding.textInput.setPadding(0, 0, 0, context!!.resources.getDimensionPixelOffset(R.dimen.fab_margin))
                }
            }
        }
    }

    /**
     * New playlists go to the top of the adapter, the list scrolls there, and any open dialog is
     * closed.
     */
    private fun addToPlaylists(playList: Playlists) {
        playlistAdapter.addPlaylist(playList)
        binding?.playlist?.smoothScrollToPosition(0)
        materialDialog?.dismiss()
    }

    private fun creationReceiver() {
        if (context != null) {
            updateUI = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Intents without the PlayLists action extra are ignored. Each action reads
                    // the playlist from PLAYLISTS_DATA, and an action with no playlist changes
                    // nothing.
                    if (intent.getStringExtra("PlayLists") != null) {
                        modifiedPlaylist = intent.getParcelableExtra("PLAYLISTS_DATA")
                        when (intent.getStringExtra("PlayLists")) {
                            "CREATE_PLAYLIST" -> {
                                if (modifiedPlaylist != null) {
                                    addToPlaylists(modifiedPlaylist!!)
                                    // The cache gets the same front insertion as the adapter,
                                    // keeping both in one order.
                                    playlists.add(0, modifiedPlaylist!!)
                                }
                            }

                            "ADD_SONG" -> {
                            }

                            "DELETE_PLAYLIST" -> {
                                if (modifiedPlaylist != null) {
                                    playlistAdapter.deletePlaylist(modifiedPlaylist!!)

                                    // The index is found through a parallel list of ids. For
                                    // example, with cached ids [5, 9, 3], deleting id 9 finds
                                    // index 1 and removes the middle entry; an id not in the cache
                                    // leaves the cache unchanged.
                                    val idList = ArrayList<Int?>(playlists.size)
                                    for (i in playlists) idList.add(i.id)

                                    if (idList.contains(modifiedPlaylist?.id)) {
                                        val index = idList.indexOf(modifiedPlaylist?.id)
                                        playlists.removeAt(index)
                                    }
                                }
                            }

                            "COPY_PLAYLIST" -> {
                                if (modifiedPlaylist != null) {
                                    playlistAdapter.addPlaylist(modifiedPlaylist!!)
                                    playlists.add(0, modifiedPlaylist!!)

                                    binding?.playlist?.smoothScrollToPosition(0)
                                }
                            }

                            "EDIT_PLAYLIST" -> {
                                if (modifiedPlaylist != null) {
                                    playlistAdapter.updatePlaylist(modifiedPlaylist!!)

                                    val idList = ArrayList<Int?>(playlists.size)
                                    // Here a null id is stored as 0, so the list of ids stays the
                                    // same length as the cache and its indexes match. For example,
                                    // with ids [5, null, 3], editing 3 finds index 2 and replaces
                                    // that cached entry.
                                    for (i in playlists) idList.add(i.id ?: 0)

                                    if (modifiedPlaylist?.id != null) {
                                        if (idList.contains(modifiedPlaylist?.id!!)) {
                                            idList.indexOf(modifiedPlaylist?.id!!).also { index ->
                                                playlists[index] = modifiedPlaylist!!
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            LocalBroadcastManager.getInstance(context!!)
                    .registerReceiver(updateUI!!,
                            IntentFilter("playlist-stuff"))
        }
    }

    private fun loadPlaylists() {
        // This marks a request in flight until the callback clears it. The user's id and token
        // must both be present, or the !! throws before any request is sent.
        hasMoreData = true
        val call = Tools.initializeRequest().create(RequestsInterface::class.java).getUserPlaylists(
                Tools.user()?.id!!,
                Tools.user()?.token!!,
                Tools.getDeviceLanguage(),
                page = page)

        call.enqueue(object : Callback<GetPlayLists> {
            override fun onResponse(call: Call<GetPlayLists>, response: Response<GetPlayLists>) {
                pagination?.showLoading(false)
                // The loading spinner is hidden and the in-flight mark cleared on any response,
                // even one with no body.
                hasMoreData = false
                val data = response.body()?.playlists
                if (data != null) {
                    // The cache is filled even with no context, but only the adapter update needs
                    // a context. An empty page tells the paginator there is nothing more to load.
                    playlists.addAll(data)
                    if (data.isEmpty()) {
                        if (context != null) pagination?.setNoMoreItems(true)
                    } else {
                        if (context != null) {
                            playlistAdapter.addItems(data)
                        }
                    }
                    // The page advances only when a body arrived. For example, after pages 0 and 1
                    // have loaded, the next call asks for page 2; a failed or empty-bodied reply
                    // repeats the same page.
                    page += 1
                }
            }

            override fun onFailure(call: Call<GetPlayLists>, t: Throwable) {
                // On any failure the locally stored playlists are shown instead. Loading is also
                // ended here, so the paginator stops asking for more.
                val fakeData = realmUtils.allPlaylists
                if (fakeData != null) {
                    if (context != null) {
                        pagination?.setNoMoreItems(true)
                        val fakeDataAsLIst = ArrayList<Playlists>()
                        fakeDataAsLIst.addAll(fakeData)
                        pagination?.showLoading(false)
                        playlistAdapter.removeItems()
                        playlistAdapter.addItems(fakeDataAsLIst)
                    }

                    // The cache is filled even when the context is gone, so a later view can still
                    // show these rows. Like the adapter, it holds the local copy alone.
                    playlists.clear()
                    playlists.addAll(fakeData)
                }
            }
        })
    }

    private fun hideBottomBars(): ActivityMainBinding {
        // The host must be MainActivity; otherwise the cast throws. The activity's bottom bar and
        // player panel are hidden so the picker fills the screen.
        val mainActivityBinding = (context as MainActivity).binding
        fragmentHidden = true
        mainActivityBinding.bottomBar.visibility = View.GONE
        mainActivityBinding.slidingLayout.panelHeight = 0
        mainActivityBinding.fragmentContainer.setPadding(0, 0, 0, context!!.resources.getDimensionPixelOffset(R.dimen.fab_margin))

        binding?.playlistContainer?.let {
            Tools.fabHandler(it, R.id.add, 1f)
        }
        // An expanded player panel is collapsed, so it does not cover the list while picking.
        if (mainActivityBinding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) mainActivityBinding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED

        return mainActivityBinding
    }

    /**
     * This reverses hideBottomBars. The player panel gets back its height only while song info is
     * stored; otherwise it keeps whatever height it has.
     */
    fun showBottomBars(): ActivityMainBinding {
        val mainActivityBinding = (context as MainActivity).binding
        mainActivityBinding.bottomBar.visibility = View.VISIBLE
        fragmentHidden = false
        if (Hawk.contains("SONG_INFO")) mainActivityBinding.slidingLayout.panelHeight = context!!.resources.getDimensionPixelOffset(R.dimen.sliding_layout_height)

        binding?.playlistContainer?.let {
            Tools.fabHandler(it, R.id.add)
        }
        mainActivityBinding.fragmentContainer.setPadding(0, 0, 0, 0)

        return mainActivityBinding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The paginator is tied to the RecyclerView of this view, so it is released with it. The
        // next view builds a new one.
        pagination?.unbind()
        pagination = null

        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(userDataChangeReceiver)
        }

        // Leaving add-song mode this way gives the activity back its bars.
        if (fragmentHidden) showBottomBars()
    }

    /** The playlist receiver lives as long as this fragment: it is registered once, at the first view. */
    override fun onDestroy() {
        super.onDestroy()
        context?.let { context -> updateUI?.let { LocalBroadcastManager.getInstance(context).unregisterReceiver(it) } }
        updateUI = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // When the fragment is shown again with bars visible and song info stored, the add button
        // is placed again with the default fabHandler call.
        if (!hidden) {
            if (!fragmentHidden) {
                if (Hawk.contains("SONG_INFO")) {
                    if (verticalBias != 0.9f) {
                        binding?.playlistContainer?.let {
                            Tools.fabHandler(it, R.id.add)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows one paged list of albums, playlists or a genre's albums, picking the section from the
 * shared FragmentsIntent fields when the view is created. Each page is fetched with an enqueued
 * Retrofit call that appends the rows to the adapter and to a list kept on the fragment, and
 * advances page. A scroll listener asks for the next page when the end is reached, gated by
 * isLoading and hasMoreData. Because the cached lists outlive onDestroyView, a rebuilt view
 * refills its adapter from them instead of fetching again. A failed first page shows an offline
 * screen whose retry button requests the same page again.
 */
package co.torvotro.sound.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.sound.Adapters.AlbumListBrowseMoreAdapter
import co.torvotro.sound.Adapters.PlayListsBrowseMoreAdapter
import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.DataModel.Albums.GetAlbums
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Genres.Genre
import co.torvotro.sound.DataModel.Genres.GetGenreItems
import co.torvotro.sound.DataModel.PlayLists.GetPlayLists
import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.DataModelsConverter
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentBrowseMoreBinding
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class BrowseMoreFragment : BaseFragment() {

    private var albumListBrowseMoreAdapter: AlbumListBrowseMoreAdapter? = null
    private var playListsBrowseMoreAdapter: PlayListsBrowseMoreAdapter? = null
    private var binding: FragmentBrowseMoreBinding? = null
    private var scale: Animation? = null
    /**
     * Holds "Albums", "PlayLists" or, for a genre, the genre's title; retry, the scroll listener
     * and a rebuilt view's header all read it.
     */
    private var sectionType: String = ""
    /**
     * True until the first successful response hides the full-screen loader; later pages only
     * toggle updateDataProgress.
     */
    private var firstTimeLoading = true
    /**
     * Starts true so the scroll listener asks for nothing before a request has answered; each get
     * method sets it true before enqueueing and false in both callbacks.
     */
    private var isLoading = true
    /**
     * Cleared when a page comes back empty, which stops all further scroll-triggered loads.
     */
    private var hasMoreData = true
    var isRetryClicked = false
    /**
     * Next page to request, starting at 0; only a successful response advances it, so a failed
     * page is asked for again by retry or the next scroll.
     */
    var page = 0
    private var visibileItemCount = 0
    private var itemCount = 0
    private var firstVisibleItem = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Loaded rows kept on the fragment rather than the view, so a rebuilt view can show them
     * without a request.
     */
    private var albums: ArrayList<Album> = ArrayList()
    private var playlists: ArrayList<Playlists> = ArrayList()
    /**
     * Set only for the genre section; its id is passed to getGenreItems on the first load, on
     * retry and on scroll.
     */
    private var intentGenre: Genre? = null

    /**
     * The layout manager is kept in a field because the scroll listener reads its child count,
     * item count and first visible position.
     */
    private fun setUpSeeAllRecyclerVie() {
        linearLayoutManager = LinearLayoutManager(context)
        binding?.recycler?.run {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_browse_more, container, false
        )

        binding?.run {

            // Loops until the first page arrives or fails, when the callbacks cancel and hide it.
            loadingAnimation.loop(true)
            loadingAnimation.playAnimation()
            retryBut.run {
                setOnClickListener {
                    isRetryClicked = true
                    // Shrinks the retry button and shows progressBarRetry in its place once the
                    // animation ends.
                    scaleAnimation(retryBut, progressBarRetry, R.anim.scale_down)
                    // A genre section has its title in sectionType, so it falls to the else
                    // branch; page still holds the number of the page that failed.
                    when (sectionType) {
                        "Albums" -> {
                            getAlbums(page)
                        }

                        "PlayLists" -> {
                            getPlayList(page)
                        }

                        else -> {
                            intentGenre?.id?.run { getGenreItems(this, page) }
                        }
                    }
                }
            }
        }

        setUpSeeAllRecyclerVie()

        // True on the first view of this fragment; once any rows are cached the else branch
        // rebuilds the list from them.
        if (albums.isEmpty() && (playlists.isEmpty() || context == null)) {

            // The shared intent fields are cleared after being read so a later BrowseMoreFragment
            // does not pick up a stale section.
            // A view rebuilt before its first page arrived keeps the section it read first.
            sectionType = FragmentsIntent.sectionTypeIntent.ifEmpty { sectionType }
            if (sectionType == "Albums") {

                // The adapter is created before the request is enqueued, so the callback has an
                // adapter to add rows to.
                initAlbumsAdapter()
                getAlbums(page)

                binding?.run {
                    header.title.text = sectionType
                    recycler.adapter =
                        albumListBrowseMoreAdapter?.let { AlphaInAnimationAdapter(it) }?.apply {
                            setDuration(500)
                            setFirstOnly(true)
                        }
                }
                FragmentsIntent.sectionTypeIntent = ""

            }
            if (sectionType == "PlayLists") {
                initPlaylistAdapter()

                getPlayList(page)

                binding?.run {
                    header.title.text = sectionType
                    recycler.adapter =
                        playListsBrowseMoreAdapter?.let { AlphaInAnimationAdapter(it) }?.apply {
                            setDuration(500)
                            setFirstOnly(true)
                        }
                    FragmentsIntent.sectionTypeIntent = ""
                }
            }

            // Falls back to the genre read earlier, so a view rebuilt before any genre rows
            // arrived keeps its genre.
            intentGenre = FragmentsIntent.genreIntent ?: intentGenre
            if (intentGenre != null) {

                // A genre lists albums, so it reuses the album adapter and the albums cache.
                initAlbumsAdapter()

                intentGenre?.id?.run { getGenreItems(this, page) }

                binding?.run {
                    intentGenre?.title?.let {
                        header.title.text = it
                        // Storing the title here makes retry take the genre branch and lets a
                        // rebuilt view show the same header.
                        sectionType = it
                    }

                    recycler.adapter =
                        albumListBrowseMoreAdapter?.let { AlphaInAnimationAdapter(it) }?.apply {
                            setDuration(500)
                            setFirstOnly(true)
                        }

                    FragmentsIntent.genreIntent = null
                }

            }
        } else {

            binding?.run {
                // Restores the header from sectionType, since the shared intent fields were
                // cleared on the first load.
                header?.title?.text = sectionType
            }

            // No request is made here, so the full-screen loader is hidden at once.
            if (albums.isNotEmpty()) {
                initAlbumsAdapter()
                albumListBrowseMoreAdapter?.apply {
                    removeItems()
                    addItems(albums)
                }

                binding?.run {
                    recycler.adapter =
                        albumListBrowseMoreAdapter?.let { AlphaInAnimationAdapter(it) }?.apply {
                            setDuration(500)
                            setFirstOnly(true)
                        }
                    loadingBackground.visibility = View.GONE
                    loadingAnimation.cancelAnimation()
                    loadingAnimation.visibility = View.GONE
                }
            }
            // Playlist rows are only restored while the fragment is attached to a context.
            if (playlists.isNotEmpty() && context != null) {

                initPlaylistAdapter()

                playListsBrowseMoreAdapter?.apply {
                    removeItems()
                    addItems(playlists)
                }
                binding?.run {
                    recycler.adapter =
                        playListsBrowseMoreAdapter?.let { AlphaInAnimationAdapter(it) }?.apply {
                            setDuration(500)
                            setFirstOnly(true)
                        }
                    loadingBackground.visibility = View.GONE
                    loadingAnimation.cancelAnimation()
                    loadingAnimation.visibility = View.GONE
                }
            }

        }

        // Made visible on every view; its click relies on the shared navigation controller.
        binding?.header?.back?.run {
            visibility = View.VISIBLE
            setOnClickListener {
                val fragNavController = Tools.fragNavController
                if (fragNavController != null) {
                    // Only leaves when this fragment is not the root of its tab stack, and then it
                    // goes back to the screen below it.
                    if (!fragNavController.isRootFragment) {
                        fragNavController.popFragments(1)
                    }
                }
            }

        }

        // Loads the next page once the end of the list is reached
        binding?.recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Runs on scroll state changes, not on each scrolled pixel. Example: first visible 15,
            // 5 children and 20 items gives 15 + 5 >= 20, so the next page is requested. An empty
            // list reports -1 as the first position and is skipped.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                visibileItemCount = linearLayoutManager?.childCount ?: 0
                itemCount = linearLayoutManager?.itemCount ?: 0
                firstVisibleItem = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                if ((firstVisibleItem + visibileItemCount) >= itemCount
                    && firstVisibleItem >= 0 && hasMoreData
                ) {

                    binding?.run {
                        // Shown whenever the end is reached while hasMoreData holds, even if a
                        // request is already running; the next response hides it.
                        updateDataProgress?.visibility = View.VISIBLE
                    }
                    // Each branch needs isLoading false, so a running request is never doubled by
                    // further scroll events.
                    if (!isLoading && hasMoreData && sectionType == "Albums") {
                        getAlbums(page)
                    }
                    if (!isLoading && hasMoreData && sectionType == "PlayLists") {
                        getPlayList(page)
                    }
                    if (!isLoading && hasMoreData) {
                        // This branch does not test sectionType and relies on intentGenre being
                        // set only for a genre section.
                        intentGenre?.id?.run { getGenreItems(this, page) }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        return binding?.root

    }

    /**
     * Used by both the album and the genre sections; a click converts the album into the shared
     * albumIntent and opens AlbumPlayListFragment one number above the current fragment.
     */
    private fun initAlbumsAdapter() {
        albumListBrowseMoreAdapter =
            AlbumListBrowseMoreAdapter(
                context?.applicationContext
            ) {
                // The shared field is filled before the push so it is already in place when the
                // new fragment is created.
                FragmentsIntent.albumIntent = DataModelsConverter.convertAlbumToData(it)
                val fragNavController = Tools.fragNavController
                fragNavController?.run {
                    pushFragment(AlbumPlayListFragment.getNewInstance(Tools.getFragmentNumber() + 1))
                }
            }
    }

    /**
     * A click sets playListIntent to a Data holding only the playlist id, its title and "public",
     * with every other field null, then opens AlbumPlayListFragment.
     */
    private fun initPlaylistAdapter() {
        playListsBrowseMoreAdapter =
            PlayListsBrowseMoreAdapter(
                context?.applicationContext
            ) { id, title ->
                FragmentsIntent.playListIntent = Data(
                    null, id, title, null, null, "public", null, null,
                    null, null, null, null, null, null, null, null, null,
                    null, null
                )
                val fragNavController = Tools.fragNavController
                fragNavController?.run {
                    pushFragment(
                        AlbumPlayListFragment.getNewInstance(
                            Tools.getFragmentNumber() + 1
                        )
                    )
                }
            }
    }

    private fun initNoPaginate() {
        if (context != null) {
            if (binding?.recycler != null) {
                val recycler = binding?.recycler!!
            }
        }
    }

    fun getPlayList(pageNum: Int) {
        // Set before enqueueing so scroll events during the request do not start another one.
        isLoading = true
        // Only the language and the page number are given. The headers and the page size take
        // their defaults.
        Tools.initializeRequest().create(RequestsInterface::class.java)
            .getPlayList(
                acceptLanguage = Tools.getDeviceLanguage(), page = pageNum
            )
            .enqueue(object : Callback<GetPlayLists?> {
                override fun onResponse(
                    call: Call<GetPlayLists?>,
                    response: Response<GetPlayLists?>
                ) {
                    // A null body, for example from an error status, is handled as a failure;
                    // page stays unchanged and hasMoreData true.
                    val playlistItems = response.body()?.playlists ?: return onFailure(call, HttpException(response))
                    // Cleared only after a usable body; the failure path clears it itself.
                    isLoading = false


                    if (playlistItems != null) {

                        binding?.run {
                            updateDataProgress?.visibility = View.GONE
                        }

                        if (playlistItems.size == 0) {
                            if (context != null) {
                                // An empty page ends the list; page is still advanced below.
                                hasMoreData = false
                            }
                        } else {

                            if (context != null) {
                                playListsBrowseMoreAdapter?.addItems(playlistItems)
                            }
                            // The cache is filled even without a context, so a rebuilt view still
                            // gets these rows.
                            playlists.addAll(playlistItems)
                        }
                        page++
                    }
                    // The full-screen loader goes away after the first usable response, empty or
                    // not.
                    if (firstTimeLoading) {

                        binding?.run {
                            loadingBackground.visibility = View.GONE
                            loadingAnimation.cancelAnimation()
                            loadingAnimation.visibility = View.GONE
                        }
                        firstTimeLoading = false
                    }
                }

                // Handles both network errors and the null bodies forwarded from onResponse.
                override fun onFailure(call: Call<GetPlayLists?>, t: Throwable) {
                    isLoading = false
                    // Only a failed first page shows the offline screen; a later page just clears
                    // isLoading so the next scroll asks for the same page.
                    if (pageNum == 0) {
                        if (context != null) {
                            binding?.run {
                                loadingAnimation.cancelAnimation()
                                loadingAnimation.visibility = View.GONE
                                loadingBackground.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context!!, R.color.background_dark
                                    )
                                )
                                noConnectionText.visibility = View.VISIBLE
                                offlineLogo.visibility = View.VISIBLE
                                retryBut.visibility = View.VISIBLE
                                // isRetryClicked stays true once set, so each later first-page
                                // failure grows the retry button back and hides its spinner.
                                if (isRetryClicked) {
                                    scale = AnimationUtils.loadAnimation(
                                        context!!, R.anim.scale_up
                                    )
                                    progressBarRetry.visibility = View.GONE
                                    retryBut.startAnimation(scale)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Same flow as getPlayList for the albums endpoint: a null body goes to onFailure, an empty
     * page clears hasMoreData, and other pages go to the adapter and the cache.
     */
    fun getAlbums(pageNum: Int) {
        isLoading = true
        Tools.initializeRequest().create(RequestsInterface::class.java)
            .getAlbums(
                acceptLanguage = Tools.getDeviceLanguage(),
                page = pageNum
            )
            .enqueue(object : Callback<GetAlbums?> {
                override fun onResponse(
                    call: Call<GetAlbums?>,
                    response: Response<GetAlbums?>
                ) {
                    // This local list shadows the albums field; the field is reached through
                    // this@BrowseMoreFragment below.
                    val albums = response.body()?.albums ?: return onFailure(call, HttpException(response))
                    isLoading = false

                    // A null album list (an error status) was handled above as a failure.
                    if (albums != null) {

                        binding?.run {
                            updateDataProgress?.visibility = View.GONE
                        }

                        if (albums.size == 0) {
                            if (context != null) {
                                hasMoreData = false
                            }
                        } else {
                            if (context != null) {
                                albumListBrowseMoreAdapter?.addItems(albums)
                            }
                            // Kept on the fragment so onCreateView can rebuild the list from it
                            // after the view is destroyed.
                            this@BrowseMoreFragment.albums.addAll(albums)
                        }
                        // Advanced after empty pages too; hasMoreData then stops further requests.
                        page++
                        if (firstTimeLoading) {

                            binding?.run {
                                loadingBackground.visibility = View.GONE
                                loadingAnimation.cancelAnimation()
                                loadingAnimation.visibility = View.GONE
                            }
                            firstTimeLoading = false
                        }
                    }
                }

                // Same offline screen as in getPlayList, shown only when the first page fails.
                override fun onFailure(call: Call<GetAlbums?>, t: Throwable) {
                    isLoading = false
                    if (pageNum == 0) {
                        if (context != null) {
                            binding?.run {

                                loadingAnimation.cancelAnimation()
                                loadingAnimation.visibility = View.GONE
                                loadingBackground.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context!!, R.color.background_dark
                                    )
                                )
                                noConnectionText.visibility = View.VISIBLE
                                offlineLogo.visibility = View.VISIBLE
                                retryBut.visibility = View.VISIBLE
                                if (isRetryClicked) {
                                    scale = AnimationUtils.loadAnimation(
                                        context!!, R.anim.scale_up
                                    )
                                    progressBarRetry.visibility = View.GONE
                                    retryBut.startAnimation(scale)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Fetches one page of a genre's albums into the same album adapter and albums cache as
     * getAlbums.
     */
    fun getGenreItems(genreId: Int, pageNum: Int) {
        isLoading = true
        Tools.initializeRequest().create(RequestsInterface::class.java)
            .getGenreItems(
                acceptLanguage = Tools.getDeviceLanguage(), genreId = genreId, page = pageNum
            )
            .enqueue(object : Callback<GetGenreItems?> {

                override fun onResponse(
                    call: Call<GetGenreItems?>,
                    response: Response<GetGenreItems?>,
                ) {
                    // Unlike the other two loaders, the loading flag and the page spinner are
                    // reset before the body is checked.
                    isLoading = false
                    binding?.run {
                        updateDataProgress?.visibility = View.GONE
                    }
                    val albums = response.body()?.albums ?: return onFailure(call, HttpException(response))

                    if (albums != null) {
                        // Rows go into the cache before the empty check and whether or not a
                        // context is present.
                        this@BrowseMoreFragment.albums.addAll(albums)
                        if (context != null) {
                            if (albums.size == 0) {
                                hasMoreData = false
                            } else {
                                if (context != null) {
                                    albumListBrowseMoreAdapter?.addItems(albums)
                                }
                            }
                            // Here page only advances while a context is present, so a response
                            // after detaching leaves it unchanged.
                            page++
                            if (firstTimeLoading) {
                                binding?.run {
                                    loadingBackground.visibility = View.GONE
                                    loadingAnimation.cancelAnimation()
                                    loadingAnimation.visibility = View.GONE
                                }
                                firstTimeLoading = false
                            }
                        }
                    }
                }

                // Same offline screen as the other loaders, shown only for a failed first page.
                override fun onFailure(call: Call<GetGenreItems?>, t: Throwable) {
                    isLoading = false
                    if (pageNum == 0) {
                        if (context != null) {
                            binding?.run {
                                loadingAnimation.cancelAnimation()
                                loadingAnimation.visibility = View.GONE
                                loadingBackground.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context!!, R.color.background_dark
                                    )
                                )
                                noConnectionText.visibility = View.VISIBLE
                                offlineLogo.visibility = View.VISIBLE
                                retryBut.visibility = View.VISIBLE

                                if (isRetryClicked) {
                                    scale = AnimationUtils.loadAnimation(
                                        context!!, R.anim.scale_up
                                    )
                                    progressBarRetry.visibility = View.GONE
                                    retryBut.startAnimation(scale)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Plays animationRes on fadingView and, when it ends, hides fadingView and shows shownView;
     * does nothing without a context.
     */
    fun scaleAnimation(fadingView: View, shownView: View, animationRes: Int) {

        context?.let {
            scale = AnimationUtils.loadAnimation(it, animationRes)
            fadingView.startAnimation(scale)
            // The listener is attached right after the animation starts, so the end callback still
            // fires for this run.
            scale?.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    fadingView.visibility = View.GONE
                    shownView.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
    }

    /**
     * Drops the view-bound adapters and the binding while the albums and playlists caches stay, so
     * the next onCreateView takes the rebuild branch.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The recycler lets go of the adapter before the adapters are emptied and dropped.
        binding?.recycler?.adapter = null
        albumListBrowseMoreAdapter?.removeItems()
        albumListBrowseMoreAdapter = null
        playListsBrowseMoreAdapter?.removeItems()
        playListsBrowseMoreAdapter = null
        binding?.unbind()
        binding = null
    }

    companion object {
        /**
         * ARGS_INSTANCE stores the instance number in the arguments bundle.
         */
        fun getNewInstance(instance: Int): BrowseMoreFragment {
            val seeAllFragment = BrowseMoreFragment()
            val bundle = Bundle()
            bundle.putInt("ARGS_INSTANCE", instance)
            seeAllFragment.arguments = bundle
            return seeAllFragment
        }
    }

}

/*
 * Shows a browse screen that lists albums, genres and playlists fetched from the server, with a
 * loading overlay and an offline state that has a retry button. onCreateView inflates the binding
 * and creates one BrowseAdapter that holds all three lists, wrapped in a fade-in adapter. For each
 * category it then either starts a Retrofit request or, if that category's cache already holds
 * items from an earlier response, refills the adapter from the cache and hides the loader. Each
 * successful callback replaces both its cache and the matching adapter list. Only album failures
 * show the offline views, and the retry button reissues all three requests.
 */
package co.torvotro.sound.Fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import co.torvotro.sound.Adapters.BrowseAdapter
import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.DataModel.Albums.GetAlbums
import co.torvotro.sound.DataModel.Genres.Genre
import co.torvotro.sound.DataModel.Genres.GetGenres
import co.torvotro.sound.DataModel.PlayLists.GetPlayLists
import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentBrowseBinding
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BrowseFragment : BaseFragment() {

    private var binding: FragmentBrowseBinding? = null
    private var browseAdapter: BrowseAdapter? = null
    /**
     * The three caches belong to the fragment instance, not the view, so they survive
     * onDestroyView and refill a recreated view. An empty cache is what makes onCreateView send
     * the request again.
     */
    private var albumBrowseCache = ArrayList<Album>()
    private var genreBrowseCache = ArrayList<Genre>()
    private var playlistsBrowseCache = ArrayList<Playlists>()
    /**
     * Holds the most recently loaded animation, whether it came from scaleAnimation or from the
     * retry path in the album failure callback.
     */
    private var scale: Animation? = null
    /**
     * Set by the first retry tap and never reset. From then on, every album failure also swaps the
     * retry progress bar back for the button with a scale-up animation.
     */
    private var isRetryClicked = false

    private fun getAlbums() {
        // A new Retrofit service is created on every call, and the device language is passed as
        // the acceptLanguage argument. The genre and playlist requests work the same way.
        Tools.initializeRequest().create(RequestsInterface::class.java).getAlbums(
            acceptLanguage = Tools.getDeviceLanguage()
        )
            .enqueue(object : Callback<GetAlbums> {
                override fun onResponse(
                    call: Call<GetAlbums>?,
                    response: Response<GetAlbums>?
                ) {
                    // A null response or body (an error status) is handled as a failure: the
                    // offline views and the retry button are shown.
                    val albums: List<Album> = response?.body()?.albums ?: return onFailure(call, null)
                    // The cache and the adapter list are both replaced rather than appended, so
                    // repeated responses and a retry after a partial success never duplicate rows.
                    albumBrowseCache.clear()
                    albumBrowseCache.addAll(albums)
                    // The response may arrive after the fragment has lost its context. In that
                    // case only the cache is updated, and it is shown the next time onCreateView
                    // runs.
                    if (context != null) {
                        browseAdapter?.apply {
                            this.albums.clear()
                            this.albums.addAll(albums)
                            notifyDataSetChanged()
                        }
                        // On a first load, only a successful album response hides the loading
                        // overlay; genre and playlist responses never do. The binding is read
                        // inside the runnable because the view may be destroyed during the 300 ms
                        // delay, and then the runnable does nothing.
                        Handler().postDelayed({
                            val bind = binding ?: return@postDelayed
                            bind.loadingBackground.visibility = View.GONE
                            bind.loadingAnimation.playAnimation()
                            bind.loadingAnimation.visibility = View.GONE
                        }, 300)
                    }
                }

                override fun onFailure(
                    call: Call<GetAlbums>?,
                    throwable: Throwable?
                ) {
                    val bind = binding ?: return
                    bind.loadingAnimation.playAnimation()
                    bind.loadingAnimation.visibility = View.GONE
                    bind.noConnectionText.visibility = View.VISIBLE
                    bind.offlineLogo.visibility = View.VISIBLE
                    bind.retryBut.visibility = View.VISIBLE
                    // Before any retry, a failure just reveals the retry button. After a tap,
                    // scaleAnimation has hidden the button behind progressBarRetry, so these lines
                    // bring the button back.
                    if (!isRetryClicked) return
                    val ctx = context ?: return
                    scale = AnimationUtils.loadAnimation(ctx, R.anim.scale_up)
                    bind.progressBarRetry.visibility = View.GONE
                    bind.retryBut.startAnimation(scale)
                }
            })
    }

    private fun getGenres() {
        Tools.initializeRequest().create(RequestsInterface::class.java).getGenres(
            acceptLanguage = Tools.getDeviceLanguage()
        )
            .enqueue(object : Callback<GetGenres> {
                override fun onResponse(
                    call: Call<GetGenres>?,
                    response: Response<GetGenres>?
                ) {
                    // A null body is ignored and does not show the offline state. An empty genre
                    // list also leaves the cache and adapter as they were, whereas albums and
                    // playlists accept an empty list.
                    val genre = response?.body()?.genres ?: return
                    if (genre.isNotEmpty()) {
                        genreBrowseCache.clear()
                        genreBrowseCache.addAll(genre)
                        if (context != null) {
                            browseAdapter?.apply {
                                this.genres.clear()
                                this.genres.addAll(genre)
                                notifyDataSetChanged()
                            }
                        }
                    }
                }

                // Genre failures are silent, so the genre section keeps whatever it last showed.
                override fun onFailure(
                    call: Call<GetGenres>?,
                    throwable: Throwable?
                ) {
                }
            })
    }

    private fun getPlayList() {
        Tools.initializeRequest().create(RequestsInterface::class.java).getPlayList(
            acceptLanguage = Tools.getDeviceLanguage()
        )
            .enqueue(object : Callback<GetPlayLists> {
                override fun onResponse(
                    call: Call<GetPlayLists>?,
                    response: Response<GetPlayLists>?
                ) {
                    val playList: List<Playlists> = response?.body()?.playlists ?: return
                    playlistsBrowseCache.clear()
                    playlistsBrowseCache.addAll(playList)
                    if (context != null) {
                        browseAdapter?.apply {
                            this.playlists.clear()
                            this.playlists.addAll(playList)
                            notifyDataSetChanged()
                        }
                    }
                }

                // Playlist failures are silent as well; only getAlbums drives the offline views.
                override fun onFailure(
                    call: Call<GetPlayLists>?,
                    throwable: Throwable?
                ) {
                }
            })
    }

    /**
     * Does the same deferred overlay hiding as a successful album response; it is used when data
     * comes from the caches instead of the network.
     */
    private fun hider() = Handler().postDelayed({
        val bind = binding ?: return@postDelayed
        bind.loadingBackground.visibility = View.GONE
        bind.loadingAnimation.playAnimation()
        bind.loadingAnimation.visibility = View.GONE
    }, 300)


    /**
     * Plays animId on hideView, and when that animation ends, hides hideView and shows showView.
     * If the context is null, nothing happens and both views keep their visibility.
     */
    fun scaleAnimation(hideView: View, showView: View, animId: Int) {
        if (context != null) {
            scale = AnimationUtils.loadAnimation(context!!, animId)
            hideView.startAnimation(scale)
            scale?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    hideView.visibility = View.GONE
                    showView.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
        }

    }

    private fun setUpAlbumRecyclerView() {
        binding?.albumsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context?.applicationContext)
            // Needs browseAdapter to be non-null, which onCreateView ensures by creating it just
            // before this call. setFirstOnly(true) fades items in only on their first appearance,
            // not when they are scrolled back into view.
            val animatedAdapter = AlphaInAnimationAdapter(browseAdapter!!)
            animatedAdapter.setDuration(500)
            animatedAdapter.setFirstOnly(true)
            adapter = animatedAdapter
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browse, container, false)
        browseAdapter = BrowseAdapter()
        setUpAlbumRecyclerView()

        binding?.apply {

            header.title.text = getString(R.string.browse)
            loadingAnimation.loop(true)
            // Retry reissues all three requests even if some caches are already filled, and each
            // successful response replaces its list.
            retryBut.setOnClickListener {
                isRetryClicked = true
                scaleAnimation(
                    retryBut,
                    progressBarRetry,
                    R.anim.scale_down
                )
                getAlbums()
                getGenres()
                getPlayList()
            }
        }

        // Each cached branch posts hider, so the overlay can go away even while the album request
        // is still pending. For example, with an empty album cache but a filled genre cache, the
        // genres appear and the loader hides before any albums arrive.
        if (albumBrowseCache.isEmpty()) getAlbums()
        else if (context != null) {
            browseAdapter?.apply {
                albums.clear()
                albums.addAll(albumBrowseCache)
                notifyDataSetChanged()
                hider()
            }

        }

        if (genreBrowseCache.isEmpty()) getGenres()
        else if (context != null) {
            browseAdapter?.apply {
                genres.clear()
                genres.addAll(genreBrowseCache)
                notifyDataSetChanged()
                hider()
            }

        }

        if (playlistsBrowseCache.isEmpty()) getPlayList()
        else if (context != null) {
            browseAdapter?.apply {
                playlists.clear()
                playlists.addAll(playlistsBrowseCache)

                notifyDataSetChanged()
                hider()
            }

        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter and binding makes late callbacks skip view updates, because every
        // access goes through ?. or a binding null check.
        browseAdapter = null
        binding?.unbind()
        binding = null
    }

    companion object {

        /**
         * The instance number is stored in the arguments under "ARGS_INSTANCE".
         */
        fun getNewInstance(instance: Int): BrowseFragment {
            val bundle = Bundle()
            val fragment = BrowseFragment()
            bundle.putInt("ARGS_INSTANCE", instance)
            fragment.arguments = bundle
            return fragment

        }
    }

}

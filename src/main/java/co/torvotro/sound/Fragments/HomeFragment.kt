/*
 * Shows the home feed: a Retrofit call fetches sections, and SuperSectionAdapter turns them into
 * one joined RecyclerView adapter wrapped in a fade-in animation adapter. onCreateView builds the
 * binding and wires the adapter to the Realm, download and player singletons. It then either
 * starts loadHome or, when sections are left from an earlier view, rebuilds the list from them
 * without a network call. On a failed or error response the loading animation gives way to an
 * offline logo, a message and a retry button. onDestroyView unregisters the broadcast receiver and
 * drops the view-bound references.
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import co.torvotro.sound.Adapters.SuperSectionAdapter
import co.torvotro.sound.DataModel.Home.GetHome
import co.torvotro.sound.DataModel.Home.Section
import co.torvotro.sound.DownLoader.DownloadManager
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.Player.PlayerManager
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentHomeBinding
import retrofit2.Response
import su.j2e.rvjoiner.RvJoiner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import java.util.ArrayList

class HomeFragment : BaseFragment() {
    /**
     * Set by the retry button and never reset here; once true, both failure paths hide
     * progressBarRetry and scale the retry button back in.
     */
    @JvmField
    var isRetryClicked = false
    private var binding: FragmentHomeBinding? = null
    private var rvJoiner: RvJoiner? = null
    private var superAdapter: SuperSectionAdapter? = null
    private var scale: Animation? = null
    private var upDateSongList: BroadcastReceiver? = null
    /**
     * Resolved on first use, which is the initParams call in onCreateView; context!! throws if the
     * fragment has no context at that moment.
     */
    private val downloadManager: DownloadManager by lazy {
        DownloadManager.getInstance(context!!)
    }

    private var realmUtils: RealmUtils? = null
    private var playerManager: PlayerManager? = null
    /**
     * Not cleared in onDestroyView, so a view recreated on the same fragment instance reuses the
     * loaded sections instead of fetching again.
     */
    private var sections: ArrayList<Section>? = null

    /**
     * The request is asynchronous, so the view may already be destroyed when a callback runs; each
     * callback checks context or binding before touching views.
     */
    fun loadHome() {
        Tools.initializeRequest().create(RequestsInterface::class.java).getHome(acceptLanguage = Tools.getDeviceLanguage()).enqueue(object : retrofit2.Callback<GetHome?> {
            override fun onResponse(call: retrofit2.Call<GetHome?>, response: Response<GetHome?>?) {
                // Success needs a non-null, non-empty section list and response.isSuccessful together; an
                // empty list is shown as an error screen, not an empty feed.
                if (response?.body()?.getSections() != null && !response.body()?.getSections()!!.isEmpty() && response.isSuccessful) {
                    // Sections are stored before the context check below, so a detached fragment
                    // still caches them for its next view.
                    sections = ArrayList<Section>()
                    sections?.addAll(response.body()!!.getSections()!!)
                    if (context == null) return
                    if (binding != null) {
                        binding!!.loadingBackground.visibility = View.GONE
                        binding!!.loadingAnimation.cancelAnimation()
                        binding!!.loadingAnimation.visibility = View.GONE
                    }
                    // The joined adapter is built from the response body itself; the copy kept in
                    // sections is used only when the view is recreated.
                    rvJoiner = superAdapter?.sectionToRvAdapter(response.body()!!.getSections()!!)
                    if (binding != null) {
                        // Items fade in over 1000 ms, and setFirstOnly(true) limits the fade to
                        // their first appearance, not every rebind while scrolling.
                        val concatAdapter = AlphaInAnimationAdapter(rvJoiner!!.adapter)
                        concatAdapter.setDuration(1000)
                        concatAdapter.setFirstOnly(true)
                        binding?.recycler?.adapter = concatAdapter
                    }
                } else {
                    if (context == null) return
                    // The error list comes from the parsed body when there is one, or else from
                    // the error body read as GetHome JSON with Gson; runCatching turns a parse
                    // failure into null, so the default text stays.
                    val errorString = (response?.body() ?: runCatching { com.google.gson.Gson().fromJson(response?.errorBody()?.charStream(), GetHome::class.java) }.getOrNull())?.getErrors()
                    if (binding != null) {
                        binding!!.loadingAnimation.cancelAnimation()
                        binding!!.loadingAnimation.visibility = View.GONE
                        binding!!.noConnectionText.visibility = View.VISIBLE
                        binding!!.retryBut.visibility = View.VISIBLE
                        if (isRetryClicked) {
                            if (context != null) {
                                scale = AnimationUtils.loadAnimation(context!!, R.anim.scale_up)
                                binding!!.progressBarRetry.visibility = View.GONE
                                binding!!.retryBut.startAnimation(scale)
                            }
                        }
                        binding!!.offlineLogo.visibility = View.VISIBLE
                        if (errorString != null) {
                            val errors = StringBuilder()
                            for (error in errorString) {
                                // Each error loses brackets and quotes and goes on its own line;
                                // for example ["Not found"] becomes Not found followed by a
                                // newline.
                                errors.append(error.replace("[", "").replace("]", "").replace("\"", "").trim()).append("\n")
                            }
                            binding!!.noConnectionText.text = errors
                        }
                    }
                }
            }

            // Network or conversion failures show the same offline screen as the error branch, but
            // without custom text and without hiding loadingBackground.
            override fun onFailure(call: retrofit2.Call<GetHome?>, t: Throwable) {
                if (binding == null) return
                binding!!.loadingAnimation.cancelAnimation()
                binding!!.loadingAnimation.visibility = View.GONE
                binding!!.noConnectionText.visibility = View.VISIBLE
                binding!!.offlineLogo.visibility = View.VISIBLE
                binding!!.retryBut.visibility = View.VISIBLE
                if (isRetryClicked) {
                    if (context != null) {
                        scale = AnimationUtils.loadAnimation(context!!, R.anim.scale_up)
                        binding!!.progressBarRetry.visibility = View.GONE
                        binding!!.retryBut.startAnimation(scale)
                    }
                }
            }
        })
    }

    /**
     * Plays nAnimation on first, and when it ends hides first and shows second; the retry button
     * uses it to shrink into the progress spinner.
     */
    fun scaleAnimation(first: View, second: View, nAnimation: Int) {
        if (context == null) return
        scale = AnimationUtils.loadAnimation(context!!, nAnimation)
        first.startAnimation(scale)
        if (scale == null) return
        scale!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                first.visibility = View.GONE
                second.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Sets a vertical linear layout; setHasFixedSize tells RecyclerView that adapter changes do
     * not change its own size.
     */
    private fun seUpHomeRecyclerView() {
        if (binding == null) return
        if (binding!!.recycler == null) return
        binding!!.recycler.layoutManager = LinearLayoutManager(binding!!.recycler.context)
        binding!!.recycler.setHasFixedSize(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new adapter per view, so nothing from a previous view's context is carried over.
        superAdapter = SuperSectionAdapter()
        binding = androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_home, container, false)
        realmUtils = RealmUtils.getRealmUtilsInstance()
        playerManager = PlayerManager.getInstance()
        if (binding != null) {
            // A non-null local copy for the click listener, so the listener does not read the
            // mutable binding field.
            val homeBinding = binding!!
            binding!!.header.title.text = getString(R.string.home)
            binding!!.header.search.visibility = View.GONE
            binding!!.loadingAnimation.loop(true)
            binding!!.loadingAnimation.playAnimation()
            binding!!.retryBut.setOnClickListener {
                isRetryClicked = true
                scaleAnimation(homeBinding.retryBut, homeBinding.progressBarRetry, R.anim.scale_down)
                loadHome()
            }
            if (context != null) {
                // initParams must run before sectionToRvAdapter, which is called below or later in
                // the loadHome callback.
                superAdapter?.initParams(realmUtils!!, context!!, downloadManager, playerManager!!)
                seUpHomeRecyclerView()
                // Refreshes the played-song highlight when the song list changes
                upDateSongList = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        superAdapter?.changePlayedSongColor()
                    }
                }
                // Only broadcasts sent with this exact action string reach the receiver.
                LocalBroadcastManager.getInstance(context!!).registerReceiver(upDateSongList!!, IntentFilter("custom-event-updatingSongList"))
            }
            // sections is null until the first successful load; after that the list is rebuilt
            // from it directly.
            if (sections == null) loadHome() else {
                binding?.loadingBackground!!.visibility = View.GONE
                binding?.loadingAnimation!!.cancelAnimation()
                binding?.loadingAnimation!!.visibility = View.GONE
                rvJoiner = sections?.let { superAdapter?.sectionToRvAdapter(it) }
                val concatAdapter = AlphaInAnimationAdapter(rvJoiner!!.adapter)
                concatAdapter.setDuration(1000)
                concatAdapter.setFirstOnly(true)
                binding?.recycler?.adapter = concatAdapter
            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // context!! here relies on the fragment still being attached while its view is destroyed.
        if (upDateSongList != null) LocalBroadcastManager.getInstance(context!!).unregisterReceiver(upDateSongList!!)
        upDateSongList = null
        if (realmUtils != null) realmUtils = null
        if (playerManager != null) playerManager = null
        rvJoiner = null
        // The list lets go of its sections, which ends their carousel timers.
        binding?.recycler?.adapter = null
        if (binding != null) binding?.unbind()
        binding = null
        superAdapter = null
    }

    companion object {
        /**
         * The instance number goes into the fragment arguments under ARGS_INSTANCE, which survive
         * recreation of the fragment.
         */
        fun getNewInstance(instance: Int): HomeFragment {
            val args = Bundle()
            args.putInt("ARGS_INSTANCE", instance)
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

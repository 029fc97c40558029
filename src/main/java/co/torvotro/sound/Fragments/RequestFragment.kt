/*
 * Shows the signed-in user's requests as a paged list fetched from the server, with hint text and
 * animations in place of the list when the user is logged out or has no requests. Login state is
 * checked whenever the tab is resumed or shown again: enableStuffOnLogin loads or restores the
 * list, and disableStuff clears it. Paging, pull-to-refresh and retry all go through getRequests,
 * which shares the page counter, the isLoading flag and the requests cache with them. The requests
 * cache belongs to the fragment rather than the view, so it outlives onDestroyView and is used to
 * refill the adapter without fetching again.
 */
package co.torvotro.sound.Fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.hawk.Hawk

import co.torvotro.sound.Activities.AddRequestActivity
import co.torvotro.sound.Adapters.RequestsAdapter
import co.torvotro.sound.DataModel.Requests.GetRequests
import co.torvotro.sound.DataModel.Requests.Request
import co.torvotro.sound.DataModel.User.User
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentRequestBinding

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import java.util.ArrayList

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener
import ru.alexbykov.nopaginate.paginate.NoPaginate

class RequestFragment : BaseFragment() {


    /**
     * Built in onCreateView once the RecyclerView has its adapter; it is unbound and cleared in
     * onDestroyView.
     */
    private var noPaginate: NoPaginate? = null
    private var requestsAdapter: RequestsAdapter? = null
    private var binding: FragmentRequestBinding? = null
    /**
     * Index of the next page to ask for; a successful response moves it on by one, and a refresh,
     * a logout or a new view resets it to 0.
     */
    var page = 0
    /**
     * Once set by the retry button, later failures of the first page bring the retry button back
     * with an animation and hide its progress bar.
     */
    var isRetryClicked = false
    /**
     * Every request loaded so far, in display order, used to refill the adapter when the tab is
     * shown again.
     */
    private val requests = ArrayList<Request>()
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before the adapter and listeners below are set up, since each of
        // them reaches the views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_request, container, false)

        // The adapter has to be created before setUpRequestsRecyclerView, which wraps it with a
        // non-null assertion. A tapped request is handed to the next fragment through
        // FragmentsIntent.requestIntent before that fragment is pushed.
        requestsAdapter = RequestsAdapter { request ->
            FragmentsIntent.requestIntent = request
            Tools.fragNavController?.pushFragment(RequestResponseFragment.getNewInstance(Tools.fragmentNumber + 1))
        }
        showText()
        binding?.let {
            it.header.title.text = getString(R.string.requests)
            it.swipeContainer.setColorSchemeResources(R.color.colorAccent)

            it.addRequest.setOnClickListener {
                // Only a logged-in user with an attached context goes to AddRequestActivity; in
                // every other case a login fragment is pushed onto the navigator.
                if (Tools.userIsLogged() && context != null) {
                    startActivity(Intent(context, AddRequestActivity::class.java))
                } else {
                    Tools.fragNavController?.pushFragment(LoginFragment.getNewInstance(Tools.fragmentNumber + 1))
                }
            }

            // Any touch on the list restarts the looping notes animation. Exceptions from it are
            // ignored, and returning false leaves the touch to the RecyclerView so that scrolling
            // still works.
            it.requestsRecyclerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    try {
                        it.flyMusicNotes.apply {
                            loop(true)
                            cancelAnimation()
                            playAnimation()
                        }
                    } catch (e: Exception) {
                    }
                    return false
                }
            })
            it.requestsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // checkFab records whether the add button is on screen, so each slide
                    // animation plays once per change of scroll direction instead of on every
                    // scroll event.
                    if (dy > 0 && checkFab) {//scroll down
                        checkFab = false
                            YoYo.with(Techniques.SlideOutDown)
                                    .duration(300)
                                    .playOn(it.addRequest)
                    }
                    if (dy < 0 && !checkFab) {//scroll up
                        checkFab = true
                            YoYo.with(Techniques.SlideInUp)
                                    .duration(300)
                                    .playOn(it.addRequest)
                    }
                }
            })
            setUpRequestsRecyclerView()
            val builder = NoPaginate.with(it.requestsRecyclerView)
            builder.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // Clears any earlier end-of-list state before deciding whether to fetch.
                    // Nothing is fetched while a call is in flight or when no account is stored.
                    noPaginate?.setNoMoreItems(false)
                    if (!isLoading && Hawk.get<Any>("ACCOUNT") != null) {
                        getRequests(page)
                    }
                }
            })
            // Must come after setUpRequestsRecyclerView, because paging watches the RecyclerView
            // that the adapter is attached to.
            noPaginate = builder.build()

            it.swipeContainer?.setOnRefreshListener {
                // A logged-out refresh only stops the spinner and keeps the hints; nothing is
                // fetched.
                if (!Tools.userIsLogged()) {//user logged out
                    binding?.swipeContainer?.isRefreshing = false
                    showText()
                } else {
                    requestsAdapter?.removeItems()
                    requests.clear()
                    page = 0
                    // The last page of the list before may have stopped the paging.
                    noPaginate?.setNoMoreItems(false)
                    getRequests(page)
                    hideText()
                }
            }
            if (Hawk.contains("SONG_INFO")) {
                Tools.fabHandler(it.requestsContainer, R.id.addRequest)
            }

        }
        return binding?.root
    }

    /**
     * Unbinding paging and clearing the binding makes late network callbacks, which reach the
     * views through binding?.let, skip their UI work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        noPaginate?.unbind()
        noPaginate = null
        binding?.unbind()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (Tools.userIsLogged()) {
            enableStuffOnLogin()
        } else {
            disableStuff()
        }
    }

    /**
     * The navigator hides this tab instead of pausing it, so a login pushed over it (or a tab
     * switch) ends without onResume: showing it again follows the login state the same way.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (Tools.userIsLogged()) enableStuffOnLogin() else disableStuff()
        }
    }

    /**
     * Brings the screen back to its logged-out state. Paging is marked finished so load-more stops
     * firing, pull-to-refresh is switched off and page returns to 0, so the next login starts from
     * the first page.
     */
    private fun disableStuff() {
        binding?.let {
            requestsAdapter?.removeItems()
            requests.clear()
            showText()
            noPaginate?.setNoMoreItems(true)
            it.loadingBackground.visibility = View.GONE
            page = 0
            it.swipeContainer.isEnabled = false
            it.swipeContainer.isRefreshing = false
            isLoading = false
            showText()
        }
    }

    /**
     * Holds the most recent animation loaded by scaleAnimation or by the retry path in onFailure.
     */
    private var scale: Animation? = null
    private fun setUpRequestsRecyclerView() {
        if (context == null || binding == null) return
        binding?.let {
            val mRequestsRecycler = it.requestsRecyclerView
            if (mRequestsRecycler != null) {
                mRequestsRecycler.layoutManager = LinearLayoutManager(mRequestsRecycler.context)
                mRequestsRecycler.setHasFixedSize(true)
                // With setFirstOnly(true), each row fades in over 500 ms only the first time it
                // appears, not again when it is scrolled back into view.
                val animationAdapter = AlphaInAnimationAdapter(requestsAdapter!!)
                animationAdapter.setDuration(500)
                animationAdapter.setFirstOnly(true)
                mRequestsRecycler.adapter = animationAdapter
            }
        }
    }

    var checkFab = true
    /**
     * Starts as true, so load-more events are ignored until the first response or disableStuff
     * clears it.
     */
    private var isLoading = true

    /**
     * Asks the server for one page using the stored account's id and token. When no account is
     * stored, it returns without sending anything and isLoading stays true. page here is the
     * requested page, which can differ from the property.
     */
    fun getRequests(page: Int) {
        isLoading = true
        var user = Hawk.get<User>("ACCOUNT") ?: return
        if (null != user.id && null != user.token) {
            Tools.initializeRequest().create(RequestsInterface::class.java).getRequestsList(authId = user.id!!, authToken = user.token!!, acceptLanguage = Tools.deviceLanguage, page = page).enqueue(object : Callback<GetRequests> {

                override fun onResponse(call: Call<GetRequests>, response: Response<GetRequests>) {
                    noPaginate?.showLoading(false)
                    isLoading = false
                    binding?.let { it.swipeContainer?.isRefreshing = false }
                    // A missing body or a missing request list is handled as a failure, through
                    // onFailure with the HTTP response.
                    val requestList = response.body()?.requests ?: return onFailure(call, HttpException(response))
                    if (requestList != null) {
                        // The hints appear only when this page is empty and nothing was loaded
                        // before, meaning the user has no requests at all.
                        if (requestList.isEmpty() && requests.isEmpty()) {
                            showText()
                        }
                        // An empty page marks the end of the list. For example, after page 0
                        // returns ten items and page 1 returns none, paging stops and page ends at
                        // 2.
                        if (requestList.isEmpty()) {//retrieving last page (no more requests) hide the loading more section
                            if (context != null) {
                                Tools.addRequest = false
                                noPaginate?.let {
                                    it.setNoMoreItems(true)
                                    it.showLoading(false)
                                }
                            }
                        } else {//not last page add requests to view
                            if (context != null) {
                                hideText()
                                requestsAdapter?.addItems(requestList)
                            }
                            // The cache is filled even when the fragment is detached, so the items
                            // are not lost when the adapter is refilled later.
                            requests.addAll(requestList)
                        }
                        this@RequestFragment.page = this@RequestFragment.page + 1 //increase 'page' value for the next call
                    }
                    binding?.let {
                        it.loadingBackground.visibility = View.GONE
                        it.loadingAnimation.cancelAnimation()
                        it.loadingAnimation.visibility = View.GONE
                    }
                }

                // Any failure ends loading. The offline screen is shown only when the failed call
                // was for the first page; later pages fail without a visible change.
                override fun onFailure(call: Call<GetRequests>, t: Throwable) {
                    isLoading = false
                    binding?.let { it.swipeContainer?.isRefreshing = false }
                    if (page == 0) {
                        binding?.let {
                            it.loadingAnimation.cancelAnimation()
                            it.loadingAnimation.visibility = View.GONE
                            it.loadingBackground.setBackgroundColor(ContextCompat.getColor(context!!, R.color.background_dark))
                            it.noConnectionText.visibility = View.VISIBLE
                            it.offlineLogo.visibility = View.VISIBLE
                            it.retryBut.visibility = View.VISIBLE
                            // The retry button was shrunk away and replaced by its progress bar
                            // when it was tapped, so here it is grown back and the progress bar is
                            // hidden.
                            if (isRetryClicked) {
                                scale = AnimationUtils.loadAnimation(context!!, R.anim.scale_up)
                                it.progressBarRetry.visibility = View.GONE
                                it.retryBut.startAnimation(scale)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The adapter is emptied first so that refilling it from the cache cannot show rows twice when
     * the tab comes back.
     */
    private fun enableStuffOnLogin() {
        binding?.let {
            requestsAdapter?.removeItems()
            with(it.loadingAnimation) {
                loop(true)
                playAnimation()
            }
            // Tapping retry swaps the button for a progress bar through scaleAnimation and then
            // asks again for the current page.
            it.retryBut.setOnClickListener { _ ->
                isRetryClicked = true
                scaleAnimation(it.retryBut, it.progressBarRetry, R.anim.scale_down)

                getRequests(page)
            }
            hideText()
            it.swipeContainer.isEnabled = true
            // A non-empty list means earlier pages were already loaded; the adapter is refilled
            // from it rather than fetching again, and page keeps pointing past the last loaded
            // page.
            // An empty first page has moved page on as well, so a first request goes on top too.
            if (requests.isNotEmpty() || Tools.newRequest != null) {//fragment is initialized before
                if (Tools.newRequest != null) {//put the newly added request on top
                    requests.add(0, Tools.newRequest!!)
                    Tools.newRequest = null
                }
                requestsAdapter?.addItems(requests)
            } else {
                getRequests(page)
            }
        }

    }

    /**
     * Hides the empty-state hints and decorations once there are requests to show. It does nothing
     * when the fragment is detached or has no view.
     */
    private fun hideText() {
        if (context == null || binding == null) return
        binding?.let {
            it.directionText1.visibility = View.GONE
            it.directionText2.visibility = View.GONE
            it.directionText3.visibility = View.GONE
            it.chalkArrow1.visibility = View.GONE
            it.chalkArrow2.visibility = View.GONE
            it.chalkArrow3.visibility = View.GONE
            it.paperPlane.visibility = View.GONE
            it.flyMusicNotes.visibility = View.GONE
        }
    }

    /**
     * Shows the hint texts, arrows and decorations that stand in for the list.
     */
    private fun showText() {
        binding?.let {
            it.directionText1.visibility = View.VISIBLE
            it.directionText2.visibility = View.VISIBLE
            it.directionText3.visibility = View.VISIBLE
            it.chalkArrow1.visibility = View.VISIBLE
            it.chalkArrow2.visibility = View.VISIBLE
            it.chalkArrow3.visibility = View.VISIBLE
            it.paperPlane.visibility = View.VISIBLE
            it.flyMusicNotes.visibility = View.VISIBLE
        }
    }

    /**
     * Plays AnimId on element1 and, when it ends, hides element1 and shows element2; for example,
     * the retry button is replaced by its progress bar.
     */
    fun scaleAnimation(element1: View, element2: View, AnimId: Int) {
        if (context == null) return
        scale = AnimationUtils.loadAnimation(context!!, AnimId)
        element1.startAnimation(scale)
        scale?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                element1.visibility = View.GONE
                element2.visibility = View.VISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
    }


    companion object {

        /**
         * The instance number is stored in the arguments under "ARGS_INSTANCE"; callers in this
         * file pass Tools.fragmentNumber + 1.
         */
        fun getNewInstance(instance: Int): RequestFragment {
            val args = Bundle()
            args.putInt("ARGS_INSTANCE", instance)
            val fragment = RequestFragment()
            fragment.arguments = args
            return fragment
        }
    }

}

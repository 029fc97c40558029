/*
 * Sends the header's query to the search endpoint and lists the returned sections through
 * SuperSectionAdapter, or shows an empty-state message. search enqueues the call. Its callback
 * filters the answer into sections, and showSections builds the recycler adapter from them.
 * onCreateView wires both the search button and the keyboard's search action to search, and
 * redraws stored sections. A local broadcast receiver that recolours the playing song is
 * registered in onCreateView and removed in onDestroyView. The adapter and binding exist only
 * between those two calls, so a late callback just stores its result.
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
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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
import co.torvotro.sound.databinding.FragmentSearchBinding
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Search tab: the query typed in the header goes to "search", and the answer's sections are shown
 * with the same section adapters as the home feed. An empty query does nothing. The last result
 * is kept, so coming back from an opened album or artist shows it again without a new request.
 */
class SearchFragment : BaseFragment() {
    private var binding: FragmentSearchBinding? = null
    private var superAdapter: SuperSectionAdapter? = null
    private var upDateSongList: BroadcastReceiver? = null
    /**
     * Null means nothing to list: no search yet, no hits, or a failed reply; it outlives view
     * rebuilds.
     */
    private var sections: ArrayList<Section>? = null

    fun search(query: String) {
        // Queries of only spaces are ignored; the sent query is trimmed, so " rock " goes out as
        // "rock".
        if (query.isBlank()) return
        Tools.hideSoftKeyboard(context)
        binding?.progressBar?.visibility = View.VISIBLE
        // Hides an earlier message while the new search runs.
        binding?.emptyText?.visibility = View.GONE
        Tools.initializeRequest().create(RequestsInterface::class.java).getSearch(acceptLanguage = Tools.getDeviceLanguage(), q = query.trim()).enqueue(object : Callback<GetHome?> {
            override fun onResponse(call: Call<GetHome?>, response: Response<GetHome?>) {
                // A non-2xx reply has no body, so result is null and the no-results message
                // follows.
                val result = response.body()?.getSections()
                // Sections without items count as nothing found.
                sections = if (response.isSuccessful && result != null && result.any { !it.data.isNullOrEmpty() }) result else null
                binding?.progressBar?.visibility = View.GONE
                showSections()
            }

            override fun onFailure(call: Call<GetHome?>, t: Throwable) {
                // On failure the previous list stays in place; only the message and progress
                // change.
                val bind = binding ?: return
                bind.progressBar.visibility = View.GONE
                bind.emptyText.text = getString(R.string.check_your_internet_connection)
                bind.emptyText.visibility = View.VISIBLE
            }
        })
    }

    private fun showSections() {
        val bind = binding ?: return
        val result = sections
        // Both a result and an adapter are needed; the adapter is null after onDestroyView.
        if (result != null && superAdapter != null) {
            // sectionToRvAdapter merges all sections into one adapter, which is wrapped so rows
            // fade in.
            val concatAdapter = AlphaInAnimationAdapter(superAdapter!!.sectionToRvAdapter(result).adapter)
            concatAdapter.setDuration(1000)
            // The 1000 ms fade plays only the first time a row appears, not when rows are rebound
            // while scrolling.
            concatAdapter.setFirstOnly(true)
            bind.recycler.adapter = concatAdapter
        } else {
            // Removes the previous result's rows from behind the message.
            bind.recycler.adapter = null
            bind.emptyText.text = getString(R.string.no_search_results)
            bind.emptyText.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        superAdapter = SuperSectionAdapter()
        // Without a context the adapter gets no parameters and no receiver is registered.
        if (context != null) {
            superAdapter?.initParams(RealmUtils.getRealmUtilsInstance(), context!!, DownloadManager.getInstance(context!!), PlayerManager.getInstance())
            // Refreshes the played-song highlight when the song list changes
            upDateSongList = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    superAdapter?.changePlayedSongColor()
                }
            }
            // The action string must match the one the song-list broadcaster sends.
            LocalBroadcastManager.getInstance(context!!).registerReceiver(upDateSongList!!, IntentFilter("custom-event-updatingSongList"))
        }
        binding?.apply {
            header.searchCard.visibility = View.VISIBLE
            header.search.visibility = View.VISIBLE
            header.search.setOnClickListener { search(header.searchText.text.toString()) }
            header.searchText.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) search(textView.text.toString())
                // Returns true only for the search action, which consumes it; other actions keep
                // their default handling.
                actionId == EditorInfo.IME_ACTION_SEARCH
            }
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            // Redraws the kept result when the view is rebuilt, without a new request.
            if (sections != null) showSections()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering needs the same context and receiver used in onCreateView, so it runs
        // before the field is cleared.
        if (upDateSongList != null) LocalBroadcastManager.getInstance(context!!).unregisterReceiver(upDateSongList!!)
        upDateSongList = null
        // The list lets go of its sections, which ends their carousel timers.
        binding?.recycler?.adapter = null
        binding?.unbind()
        binding = null
        // A new adapter is made in the next onCreateView, so showSections skips drawing until
        // then.
        superAdapter = null
    }

    companion object {
        fun getNewInstance(instance: Int): SearchFragment {
            val args = Bundle()
            args.putInt("ARGS_INSTANCE", instance)
            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

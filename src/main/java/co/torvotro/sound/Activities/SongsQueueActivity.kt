/*
 * Shows the player's current queue in a list and plays a song when its row is tapped. onCreate
 * builds the adapter with its tap callback and fills it from the online id list or the downloaded
 * id list. It registers a local receiver for "custom-event-updatingSongList" that redraws the
 * visible rows, and only then wires the RecyclerView. onDestroy undoes this: it unregisters the
 * receiver, empties both adapter lists and unbinds the layout.
 */
package co.torvotro.sound.Activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import co.torvotro.sound.Adapters.SongsQueueAdapter
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.Player.PlayerManager
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.databinding.ActivitySongsQueueBinding

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

class SongsQueueActivity : AppCompatActivity() {

    private var upDateSongList: BroadcastReceiver? = null
    private var realmUtils: RealmUtils? = null
    private var songsQueueAdapter: SongsQueueAdapter?= null
    private var playerManager: PlayerManager?= null
    private var binding: ActivitySongsQueueBinding? = null
    /**
     * Kept so the receiver can ask for the first and last visible positions without reaching into
     * the RecyclerView.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Reads songsQueueAdapter with !!, so it must run after the adapter is created in onCreate.
     * The adapter is wrapped in a 500 ms fade-in that plays only the first time each row appears.
     */
    private fun setupSongsQueueRecyclerView() {
        if (binding?.songsQueueRecyclerView != null) {
            val songsQueueAdapterDecorator = AlphaInAnimationAdapter(songsQueueAdapter!!)
            songsQueueAdapterDecorator.setDuration(500)
            songsQueueAdapterDecorator.setFirstOnly(true)
            binding?.songsQueueRecyclerView?.adapter = songsQueueAdapterDecorator
            binding?.songsQueueRecyclerView?.isNestedScrollingEnabled = false
            binding?.songsQueueRecyclerView?.setHasFixedSize(true)
            binding?.songsQueueRecyclerView?.layoutManager = LinearLayoutManager(this)
        }
        layoutManager = binding?.songsQueueRecyclerView?.layoutManager as LinearLayoutManager

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_songs_queue)


        setSupportActionBar(binding?.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        realmUtils = RealmUtils.getRealmUtilsInstance()
        playerManager = PlayerManager.getInstance()

        // The tap callback stores the tapped position as the queue index and then plays by id. The
        // online song's id is used when the online list has items; otherwise the downloaded song's
        // id is used. Nothing plays when both lists are empty.
        songsQueueAdapter = SongsQueueAdapter(realmUtils) { song: Data?, songDownload: SongModel?, position: Int ->
            PlayerManagerTools.setCurrentPlayListIndex(position)

            if (songsQueueAdapter?.getItemsOnline() != null && songsQueueAdapter?.getItemsOnline()?.isEmpty() == false){
                playerManager?.playSong(song?.id, this@SongsQueueActivity)
            } else {
                if (songsQueueAdapter?.getItemsOffline() != null && songsQueueAdapter?.getItemsOffline()?.isEmpty() == false){
                    playerManager?.playSong(songDownload?.id, this@SongsQueueActivity)
                }
            }
        }

        // Online ids take precedence: the downloaded ids are loaded only when the online list is
        // empty. Because only one list is filled here, the receiver's early return below never
        // fires for a queue built this way.
        if (PlayerManagerTools.getCurrentPlayListIdS().isNotEmpty()) {
            songsQueueAdapter?.addItemsOnline(PlayerManagerTools.getCurrentPlayListIdS())
        } else if (PlayerManagerTools.getCurrentPlayListIdSDownload().isNotEmpty()) {
            songsQueueAdapter?.addItemsOffline(PlayerManagerTools.getCurrentPlayListIdSDownload())
        }

        upDateSongList = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Skip the refresh when online items are present, unless the offline list is empty
                if (!(songsQueueAdapter != null
                            && (songsQueueAdapter?.getItemsOffline() == null
                            || songsQueueAdapter?.getItemsOffline()?.isEmpty() == true))
                ) {
                    // Reached only when the offline list has items, so the return happens only
                    // when both lists have items.
                    if (songsQueueAdapter?.getItemsOnline() != null
                        && songsQueueAdapter?.getItemsOnline()?.isEmpty() == false
                    ) {
                        return
                    }
                }

                // Only the rows between the first and last visible positions are refreshed.
                // layoutManager is assigned in setupSongsQueueRecyclerView, so it is null until that
                // runs.
                if (songsQueueAdapter != null) {
                    songsQueueAdapter?.updateSongs(
                        layoutManager?.findFirstVisibleItemPosition(),
                        layoutManager?.findLastVisibleItemPosition()
                    )
                }
            }
        }

        // A local broadcast stays within this app process. The matching unregister is in
        // onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                upDateSongList!!, IntentFilter("custom-event-updatingSongList")
            )

        setupSongsQueueRecyclerView()
    }

    /**
     * The receiver is unregistered before the field is nulled; once it is null, the receiver could
     * no longer be unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (upDateSongList != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(upDateSongList!!)
        }

        upDateSongList = null
        if (songsQueueAdapter != null) {
            songsQueueAdapter?.removeItemsOffline()
            songsQueueAdapter?.removeItemsOnline()
        }

        songsQueueAdapter = null
        if (playerManager != null) {
            playerManager = null
        }

        if (binding != null) {
            binding?.unbind()
        }

        binding = null
    }

    /**
     * The Up arrow closes this screen. The item is still passed to super, and its return value is
     * used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

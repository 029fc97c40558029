/*
 * Hosts the app's five-tab browser and its sliding player panel. A bottom bar switches FragNav
 * stacks built by getRootFragment, while the panel mirrors playback state held in the shared
 * SongInfo, PlayerStatus and Tools objects. That state reaches the views through a local broadcast
 * receiver and two RxJavaBuss subscriptions, one for status and one for progress; user actions go
 * back out as RxJavaBuss publishes, PlayerManager calls or downloader queue entries. Lyrics come
 * from the Realm copy when one exists, else from a request, and LyricsEngine filters them into the
 * list the progress feed tracks. Deep links, notification targets, a periodic connectivity probe
 * and a settings request are handled across the lifecycle, and onDestroy tears the subscriptions
 * down.
 */
package co.torvotro.sound.Activities

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.R
import co.torvotro.sound.Adapters.DialogAdapter
import co.torvotro.sound.Adapters.LyricsAdapter
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Lyrics.GetLyrics
import co.torvotro.sound.DataModel.Lyrics.Lyric
import co.torvotro.sound.DataModel.Lyrics.Lyrics
import co.torvotro.sound.DataModel.Requests.Request
import co.torvotro.sound.DataModel.Settings.GetSettings
import co.torvotro.sound.DataModel.Songs.Song
import co.torvotro.sound.DownLoader.DownloadManager
import co.torvotro.sound.Engines.LyricsEngine
import co.torvotro.sound.Fragments.AlbumPlayListFragment
import co.torvotro.sound.Fragments.ArtistFragment
import co.torvotro.sound.Fragments.BrowseFragment
import co.torvotro.sound.Fragments.DownloadsFragment
import co.torvotro.sound.Fragments.HomeFragment
import co.torvotro.sound.Fragments.RequestFragment
import co.torvotro.sound.Fragments.RequestResponseFragment
import co.torvotro.sound.Fragments.SearchFragment
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.Player.AudioPlayerService
import co.torvotro.sound.Player.Buss.RxJavaBuss
import co.torvotro.sound.Player.PlayerManager
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools
import co.torvotro.sound.Player.PlayerUtilities.PlayerStatus
import co.torvotro.sound.Player.PlayerUtilities.PlayerTools
import co.torvotro.sound.Player.PlayerUtilities.SeekTo
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.RealmDataBase.RealmDataTables.LyricsModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.Consts
import co.torvotro.sound.Utilities.DataModelsConverter
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.OnSwipeTouchListener
import co.torvotro.sound.Utilities.Paths
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ActivityMainBinding

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.SocketInternetObservingStrategy
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.hawk.Hawk
import com.roughike.bottombar.OnTabReselectListener
import com.roughike.bottombar.OnTabSelectListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import es.dmoral.toasty.Toasty

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.realm.Realm
import io.realm.Sort

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity that owns the bottom-bar tab stacks and the player panel, and supplies FragNav's root
 * fragments through getRootFragment.
 */
@Suppress("NAME_SHADOWING")
class MainActivity : AppCompatActivity(), FragNavController.RootFragmentListener {

    /**
     * Lazy, so setContentView runs on the first access to binding inside onCreate rather than when
     * the activity is constructed; every later access reuses the same inflated layout.
     */
    val binding: ActivityMainBinding by lazy { DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main) }
    /**
     * Lazy as well, so it is built after supportFragmentManager is ready; fragments are placed
     * into the fragmentContainer view of the layout.
     */
    private val fragNavController: FragNavController by lazy { FragNavController(supportFragmentManager, R.id.fragmentContainer) }
    private lateinit var dialogAdapter: DialogAdapter
    /**
     * Holds the lyric lines shown in rvLyrics; it is emptied and refilled as a whole each time
     * lyrics load.
     */
    private val lyricsAdapter = LyricsAdapter()
    private val lyricsEngine = LyricsEngine()
    /**
     * Lines produced by LyricsEngine for the current song; the progress subscription passes them
     * to lyricsTracker, so they must match what lyricsAdapter holds.
     */
    private var filteredLyric: ArrayList<Lyric> = ArrayList()
    var realmUtils: RealmUtils? = null
    private var disposable: Disposable? = null
    private var upDateUi: BroadcastReceiver? = null
    /**
     * Set after the first onResume so that getSettings runs once per activity instance.
     */
    private var firstTime: Boolean = false
    /**
     * Armed by the first back press on the home root and reset 2000 ms later; a second press while
     * it is set finishes the activity.
     */
    private var doubleBackPress = false
    var playerManager: PlayerManager? = null
    var downlandManager: DownloadManager? = null
    private lateinit var dialog: DialogPlus
    private var checkInternetConnectionIterator: Disposable? = null
    private var upDateProgressBar: Disposable? = null
    /**
     * Must equal the count of cases that getRootFragment handles, TAB1 through TAB5.
     */
    override val numberOfRootFragments: Int = 5
    /**
     * Only set while playPauseSong reads downloaded songs; it is nulled in that method's finally
     * block.
     */
    private var realm: Realm? = null

    /**
     * Wires the views, subscriptions and listeners in a fixed order: the navigation controller is
     * initialized before the bottom bar selects a tab, the receiver and buses are attached before
     * saved song data is restored, and setDialogAdapter runs before any tap on options can use
     * dialogAdapter.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With ADJUST_NOTHING the layout is not resized when the soft keyboard opens, so the panel
        // and bottom bar keep their positions.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        Paths.init(this)
        realmUtils = RealmUtils.getRealmUtilsInstance()
        playerManager = PlayerManager.getInstance()
        downlandManager = DownloadManager.getInstance(this)

        // With createEager false, each tab's root fragment is created only when that tab is first
        // shown; under the HIDE strategy, fragments of inactive tabs are hidden rather than
        // removed.
        fragNavController.apply {
            rootFragmentListener = this@MainActivity
            createEager = false
            fragmentHideStrategy = FragNavController.HIDE
            executePendingTransactions()
        }

        val ft = FragNavTransactionOptions.newBuilder()
        // Lets tab transactions commit even when the fragment manager has already saved its state.
        ft.allowStateLoss(true)

        fragNavController.defaultTransactionOptions = ft.build()
        // Starts on TAB1, or rebuilds the saved stacks when savedInstanceState holds them.
        fragNavController.initialize(FragNavController.TAB1, savedInstanceState)
        // Only a fresh start selects the first tab; after a restore the bottom bar keeps the tab
        // it restored.
        if (savedInstanceState == null) {
            binding.bottomBar.selectTabAtPosition(0)
        }

        // Shared so that code outside this class, such as the artist-name click handler below, can
        // push fragments onto the current stack.
        Tools.fragNavController = fragNavController

        //switch to the tab selected in the BottomBar
        binding.bottomBar.setOnTabSelectListener(object : OnTabSelectListener {
            // Maps each bottom-bar id to its stack. Every tab except downloads clears
            // Tools.offlineHeaderTitle, and the downloads tab sets it. The switch is skipped once
            // state is saved, and any exception from the switch is swallowed, so a failed switch
            // leaves the current tab showing.
            override fun onTabSelected(tabId: Int) {

                try {
                    when (tabId) {

                        R.id.homeTab -> {
                            Tools.offlineHeaderTitle = null
                            if (!fragNavController.isStateSaved) {
                                fragNavController.switchTab(FragNavController.TAB1, fragNavController.defaultTransactionOptions)
                            }
                        }
                        R.id.browseTab -> {
                            Tools.offlineHeaderTitle = null
                            if (!fragNavController.isStateSaved) {
                                fragNavController.switchTab(FragNavController.TAB2, fragNavController.defaultTransactionOptions)
                            }
                        }
                        R.id.searchTab -> {
                            Tools.offlineHeaderTitle = null
                            if (!fragNavController.isStateSaved) {
                                fragNavController.switchTab(FragNavController.TAB3, fragNavController.defaultTransactionOptions)
                            }
                        }
                        R.id.downloadTab -> {
                            Tools.offlineHeaderTitle = "Downloads"
                            if (!fragNavController.isStateSaved) {
                                fragNavController.switchTab(FragNavController.TAB4, fragNavController.defaultTransactionOptions)
                            }
                        }
                        R.id.requestTab -> {
                            Tools.offlineHeaderTitle = null
                            if (!fragNavController.isStateSaved) {
                                fragNavController.switchTab(FragNavController.TAB5, fragNavController.defaultTransactionOptions)
                            }
                        }

                    }
                } catch (e: Exception) {
                }
            }
        })

        binding.bottomBar.setOnTabReselectListener(object : OnTabReselectListener {
            override fun onTabReSelected(tabId: Int) {
                // Tapping the tab that is already active pops its stack back to the root fragment.
                fragNavController.clearStack()
            }
        })

        // Kept in Tools so that download() can set the badge to the number of songs still queued;
        // the badge starts at zero.
        Tools.downloadBottomBarTab = binding.bottomBar.getTabWithId(R.id.downloadTab)
        Tools.downloadBottomBarTab?.apply {
            setBadgeBackgroundColor(Color.parseColor("#1cb04a"))
            setBadgeCount(0)
        }

        //Update UI
        upDateUi = object : BroadcastReceiver() {

            // Refreshes the panel from the shared SongInfo, PlayerStatus, PlayerTools and Tools
            // state each time the local "custom-event-coloredSongs" broadcast arrives. It reads
            // nothing from the intent itself, so whoever sends the broadcast must update that
            // state first.
            override fun onReceive(context: Context, intent: Intent) {

                binding.apply {

                    if (SongInfo.songTitle != null) {
                        songTitleTop.text = SongInfo.songTitle
                        songTitle.text = SongInfo.songTitle
                    }

                    SongInfo.artistName?.let { artist ->
                        artistNameTop.text = artist
                        artistName.text = artist
                    }

                    // Picks the download icon first; the currentlyDownloading check below then
                    // decides whether the icon or the ring is visible. For example, a downloaded
                    // song that is not downloading now shows the downloaded icon, while any song
                    // marked true in currentlyDownloading shows the progress ring.
                    if (SongInfo.isDownloaded && !SongInfo.isDownloadingNow) {
                        donutProgressSlider.visibility = View.GONE
                        download.visibility = View.VISIBLE
                        download.setImageResource(R.drawable.ic_media_downloaded)
                    } else {
                        download.setImageResource(R.drawable.ic_media_download)
                    }

                    //Update download slider progress
                    if (SongInfo.currentlyDownloading[SongInfo.songId] == true) {
                        donutProgressSlider.visibility = View.VISIBLE
                        download.visibility = View.GONE
                    } else {
                        donutProgressSlider.visibility = View.GONE
                        download.visibility = View.VISIBLE
                    }

                    if (SongInfo.youtubeUrl != null) {
                        youtubeBut.visibility = View.VISIBLE
                    } else {
                        youtubeBut.visibility = View.GONE
                    }

                    //show the collapsed player panel once there is a song
                    if (slidingLayout.getPanelHeight() == 0 && SongInfo.songId?.toInt() != 0) {
                        // The height is given in dp and converted to pixels, so a density of 2.0
                        // gives 240 px. A height of 0 comes from updatePlayerWithFirstLunch when
                        // no song was saved, and this restores the mini player once a song is set.
                        slidingLayout.setPanelHeight((120 * resources.displayMetrics.density).toInt())
                    }

                    //Change PlayPause Mood
                    if (PlayerStatus.playerStatus) {
                        playPause.setIcon(R.drawable.ic_media_pause)
                    } else {
                        playPause.setIcon(R.drawable.ic_media_play)
                    }

                    // Tools.showLyrics set to true means the lyrics list is hidden; the progress
                    // feed only tracks lyrics while it is false.
                    if (Tools.showLyrics) {
                        rvLyrics.visibility = View.INVISIBLE
                        lyricsAdapter.removeItems()
                    }

                    // While PlayerTools.checkService is set, the first broadcast starts
                    // AudioPlayerService as a foreground service; clearing the flag stops later
                    // broadcasts from starting it again.
                    if (PlayerTools.checkService) {
                        Util.startForegroundService(this@MainActivity, Intent(this@MainActivity, AudioPlayerService::class.java))
                        PlayerTools.checkService = false
                    }

                    // Repeat icon follows Tools.isRepeatMode, which the repeat button toggles.
                    if (Tools.isRepeatMode) {
                        repeat.setImageResource(R.drawable.ic_media_repeat_on)
                    } else {
                        repeat.setImageResource(R.drawable.ic_media_repeat_off)
                    }

                    // Poster and avatar load only when a URL is set; otherwise the images already
                    // shown stay in place.
                    if (SongInfo.albumPosterUrl != null) {
                        Tools.gliding(this@MainActivity, SongInfo.albumPosterUrl, songPoster, R.drawable.album_place_holder)
                    }

                    //Load image from URL
                    if (SongInfo.avatarUrl != null) {
                        Tools.gliding(this@MainActivity, SongInfo.avatarUrl, avatar, R.drawable.album_place_holder)
                    }

                    if (!Tools.showLyrics) {
                        if (!lyricsAdapter.items.isEmpty()) {
                            lyricsAdapter.removeItems()
                        }
                    }
                }
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(
                upDateUi ?: return,
                IntentFilter("custom-event-coloredSongs"))

        // Progress is expressed on a 0 to 100 scale. The view is stored in Tools so that code
        // outside this activity can set its progress.
        Tools.donutProgressBarSlider = binding.donutProgressSlider.apply {
            max = 100
            innerBackgroundColor = Color.parseColor("#00000000")
            unfinishedStrokeColor = Color.parseColor("#cfffffff")
            finishedStrokeColor = Color.parseColor("#1cb04a")
            setTextColor(Color.TRANSPARENT)
            setUnfinishedStrokeWidth(4.0f)
            setFinishedStrokeWidth(4.0f)
        }

        // Tapping the mini player toggles the panel: expanded collapses, and any other state
        // expands.
        binding.topSliderContainer.setOnClickListener {
            if (binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            } else {
                binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
            }
        }

        binding.dropDown.setOnClickListener { binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED) }

        binding.playPause.setOnClickListener {
            it.startAnimation(Tools.getBounceAnimation(this, R.anim.bouncing))
            // Offset 0 plays or pauses the current entry of the saved list when the service is not
            // yet started; otherwise it only flips PlayerStatus.
            playPauseSong(0)
        }

        binding.playPauseTop.setOnClickListener {
            it.startAnimation(Tools.getBounceAnimation(this, R.anim.bouncing2))
            playPauseSong(0)
        }

        // Works through the shared Tools.fragNavController, so the artist page opens on whichever
        // tab stack is current.
        binding.artistName.setOnClickListener {
            // Stack index 3 is the downloads tab; there, a song found in the local database opens the
            // offline artist view, otherwise the online artist id is used.
            if (Tools.fragNavController != null && Tools.fragNavController?.currentStackIndex == FragNavController.TAB4) {
                if (realmUtils?.checkSongInDatabase(SongInfo.songId) != null) {
                    FragmentsIntent.setOfflineArtistIntent(
                            realmUtils?.checkSongInDatabase(SongInfo.songId)?.artist)
                } else {
                    FragmentsIntent.setArtistIntent(
                            Tools.songData?.artist?.id)
                }
            } else {
                FragmentsIntent.setArtistIntent(
                        Tools.songData?.artist?.id)
            }
            // Fragment number is one more than Tools.fragmentNumber, so the pushed page sits one
            // level deeper than the current one.
            Tools.fragNavController?.pushFragment(ArtistFragment.getNewInstance(Tools.fragmentNumber + 1))
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        }

        // Each progress tick moves both bars. A null position returns before either bar changes.
        // Synced lyrics are tracked only while they are shown (Tools.showLyrics false), against
        // the same filteredLyric list the adapter displays.
        upDateProgressBar = RxJavaBuss.subscribeToProgerss { position ->
            binding.progress.progress = position?.toInt() ?: return@subscribeToProgerss
            binding.progressBar.progress = position.toInt()

            if (!Tools.showLyrics && Tools.lyricsSynced) {
                lyricsEngine.lyricsTracker(lyricsAdapter, binding.rvLyrics, filteredLyric, position)
            }

        }

        // On each status publish, both bars take the track duration as their max so that progress
        // ticks map onto the same scale. A null status or duration returns before the icons
        // change; otherwise the icons follow playerStatus.
        disposable = RxJavaBuss.subscribe { playerStatus ->
            binding.apply {
                progressBar.max = playerStatus?.duration?.toInt() ?: return@subscribe
                progress.max = playerStatus.duration.toInt()
                duration.text = Tools.getDuration(playerStatus.duration)

                //Change PlayPause Mood
                if (playerStatus.playerStatus) {
                    playPause.setIcon(R.drawable.ic_media_pause)
                    playPauseTop.setImageResource(R.drawable.ic_media_pause)
                } else {
                    playPause.setIcon(R.drawable.ic_media_play)
                    playPauseTop.setImageResource(R.drawable.ic_media_play)
                }
            }
        }

        binding.next.setOnClickListener(PlayNextClickListener(this))

        binding.previous.setOnClickListener(PlayPreviousClickListener(this))

        // Position label follows every progress change, whether it comes from the user or from the
        // progress subscription.
        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                binding.currentPosition.text = Tools.getDuration(progress.toLong())
            }

            // Publishes seeking = true when a drag begins; the listeners of publishseekToPosition
            // receive this before any target position is set.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                SeekTo.seeking = true
                RxJavaBuss.publishseekToPosition(SeekTo)
            }

            // SeekTo.seekTo is written before publishing, so listeners read the released bar value
            // together with seeking = false.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SeekTo.seeking = false
                SeekTo.seekTo = binding.progress.progress.toLong()
                RxJavaBuss.publishseekToPosition(SeekTo)
            }
        })

        // Toggles Tools.isRepeatMode and mirrors it into PlayerStatus.repeatMood as 1 for on and 0
        // for off, then publishes PlayerStatus so that player listeners pick up the new mode.
        binding.repeat.setOnClickListener {
            it.startAnimation(Tools.getBounceAnimation(this, R.anim.bouncing2))

            Tools.isRepeatMode = !Tools.isRepeatMode

            if (Tools.isRepeatMode) {
                binding.repeat.setImageResource(R.drawable.ic_media_repeat_on)
                PlayerStatus.repeatMood = 1
            } else {
                binding.repeat.setImageResource(R.drawable.ic_media_repeat_off)
                PlayerStatus.repeatMood = 0
            }
            RxJavaBuss.publish(PlayerStatus)
        }

        binding.playerPlaylist.setOnClickListener {
            val intent = Intent(this, SongsQueueActivity::class.java)
            startActivity(intent)
        }

        //fade and scale the views while the player panel slides
        binding.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {

            // slideOffset runs from 0 when collapsed to 1 when expanded. At 0.5 the poster and the
            // mini player are each at alpha 0.5, the bottom bar has moved down 87.5 px with alpha
            // 0, the shadow sits at 0.3125 and every tab is scaled to half size.
            override
            fun onPanelSlide(panel: View, slideOffset: Float) {

                binding.songPoster.alpha = slideOffset
                binding.topSliderContainer.alpha = 1f - slideOffset

                // The mini player is made visible again on any slide and hidden only at a full
                // expansion of 1.
                if (binding.topSliderContainer.visibility == View.INVISIBLE) {
                    binding.topSliderContainer.visibility = View.VISIBLE

                }
                if (slideOffset == 1f) {
                    binding.topSliderContainer.visibility = View.INVISIBLE
                }

                binding.bottomBar.translationY = 175 * slideOffset
                // Alpha falls twice as fast as the offset rises, so the bottom bar has fully faded
                // by the time the panel is half open.
                binding.bottomBar.alpha = 1f - 2 * slideOffset

                binding.overShadow.alpha = slideOffset / 1.6f

                binding.bottomBar.getTabWithId(R.id.homeTab).apply {
                    scaleX = 1f - slideOffset
                    scaleY = 1f - slideOffset
                }

                binding.bottomBar.getTabWithId(R.id.browseTab).apply {
                    scaleX = 1f - slideOffset
                    scaleY = 1f - slideOffset
                }

                binding.bottomBar.getTabWithId(R.id.searchTab).apply {
                    scaleX = 1f - slideOffset
                    scaleY = 1f - slideOffset
                }

                binding.bottomBar.getTabWithId(R.id.downloadTab).apply {
                    scaleX = 1f - slideOffset
                    scaleY = 1f - slideOffset
                }

                binding.bottomBar.getTabWithId(R.id.requestTab).apply {
                    scaleX = 1f - slideOffset
                    scaleY = 1f - slideOffset
                }
            }

            override
            fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {}
        })

        binding.youtubeBut.setOnClickListener { Tools.checkForAndOpenYoutubeApp(this, SongInfo.youtubeUrl) }

        // Rebuilds the song menu from Tools.songData on each tap. This is the only place that
        // assigns dialog, so the callback in setDialogAdapter, which dismisses it, can run only
        // after options has been tapped.
        binding.options.setOnClickListener {
            dialogAdapter.removeItems()
            dialogAdapter.addNewItems(
                    Tools.dialogItems(
                            type = "song",
                            dataModel = DataModelsConverter.convertSongToData(Tools.songData),
                            context = this,
                            realmUtils = realmUtils,
                            isLyrics = true))

            dialog =
                    Tools.showDialog(
                            context = this,
                            artistPlayListListAdapter = dialogAdapter,
                            footerView =
                            Tools.bindDialogHeader(
                                    context = this,
                                    title1 = SongInfo.songTitle,
                                    title2 = SongInfo.albumTitle,
                                    title3 = SongInfo.artistName,
                                    imageUrl = SongInfo.albumPosterUrl,
                                    playedCount = SongInfo.played))
        }

        // Handled by DownloadClickListener, which is given this activity.
        binding.download.setOnClickListener(DownloadClickListener(this))

        //Handel when the swipe left or right in the slider to change song
        binding.topSliderContainer.setOnTouchListener(object : OnSwipeTouchListener(this) {
            // While the service has not been started (checkService set), a swipe steps through the
            // saved list with offset -1 or +1; otherwise PlayerManager handles previous and next.
            override fun onSwipeRight() {
                if (!PlayerTools.checkService) {
                    playerManager?.playPreviousSong(this@MainActivity)
                } else {
                    playPauseSong(-1)
                }
            }

            override fun onSwipeLeft() {
                if (!PlayerTools.checkService) {
                    playerManager?.playNextSong(this@MainActivity)
                } else {
                    playPauseSong(1)
                }
            }
        })

        binding.rvLyrics.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // While the lyrics are being dragged, touch on the panel is disabled so the gesture
            // scrolls the list instead of sliding the panel; it is enabled again when scrolling
            // goes idle.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.slidingLayout.setTouchEnabled(false)
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.slidingLayout.setTouchEnabled(true)
                }
            }
        })

        // setDialogAdapter must run before the options button can be tapped, and share() handles
        // any link the activity was launched with.
        setupLyricsRecyclerView()
        updatePlayerWithFirstLunch()
        setDialogAdapter()
        checkOnlineConnection()
        share()
    }

    /**
     * Opens a TCP socket to the host and port of the probe URL every 5000 ms, with a 2000 ms
     * timeout. Results are delivered on the main thread, passed to ConnectionStatusConsumer and
     * shown as an error toast when the connection is down. The subscription is kept so that
     * onDestroy can dispose it.
     */
    private fun checkOnlineConnection() {

        // A URL without an explicit port reports -1, so the scheme's default port is used instead;
        // for http that is 80.
        val probe = java.net.URL(Consts.server("http://connectivity-check.example"))
        val builder = InternetObservingSettings.builder()
                .host(probe.host)
                .port(if (probe.port != -1) probe.port else probe.defaultPort)
                .timeout(2000)
                .errorHandler(ConnectionProbeErrorHandler)
                .interval(5000)
                .strategy(SocketInternetObservingStrategy())

        checkInternetConnectionIterator = ReactiveNetwork.observeInternetConnectivity(builder.build())
                .doOnError(ConnectionCheckDoOnErrorConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ConnectionStatusConsumer(this).accept(it)
                    if (!it) {
                        Tools.toast("error", getString(R.string.check_your_internet_connection), this, true)
                    }
                }, ConnectionCheckErrorConsumer, ConnectionCheckEmptyAction, ConnectionCheckDisposableConsumer)
    }

    /**
     * FragNav calls this for each tab index, creating each root with argument 0; any index outside
     * TAB1 to TAB5 throws, which keeps it in step with numberOfRootFragments.
     */
    override
    fun getRootFragment(index: Int): Fragment {

        when (index) {
            FragNavController.TAB1 -> return HomeFragment.getNewInstance(0)
            FragNavController.TAB2 -> return BrowseFragment.getNewInstance(0)
            FragNavController.TAB3 -> return SearchFragment.getNewInstance(0)
            FragNavController.TAB4 -> return DownloadsFragment.getNewInstance(0)
            FragNavController.TAB5 -> return RequestFragment.getNewInstance(0)
            else -> throw IllegalStateException("Need to send an index that we know")
        }
    }

    /**
     * next is an offset from the stored "SONG_INDEX": -1 for previous, 0 for the current song and
     * 1 for next. The saved list is used only while PlayerTools.checkService is set; otherwise the
     * method only flips PlayerStatus.playerStatus and publishes it.
     */
    internal fun playPauseSong(next: Int) {

        if (PlayerTools.checkService) {

            //set list of songs data
            if (Hawk.contains("SONG_LIST")) {

                // When a saved online list exists, an out-of-range step keeps the stored index.
                // For example, with 3 songs, a stored index of 2 and next of 1, the step gives 3,
                // so the index stays at 2.
                PlayerManagerTools.currentPlayListIdS = Hawk.get<ArrayList<Data>>("SONG_LIST")
                PlayerManagerTools.currentPlayListIndex = Hawk.get<Int>("SONG_INDEX") + next

                PlayerManagerTools.currentPlayListIndex =
                        if (PlayerManagerTools.currentPlayListIndex > PlayerManagerTools.currentPlayListIdS.size - 1
                                || PlayerManagerTools.currentPlayListIndex < 0) {
                            Hawk.get<Int>("SONG_INDEX")
                        } else {
                            Hawk.get<Int>("SONG_INDEX") + next
                        }

                // A stored index already outside the list, such as 5 in a list of 3, survives the
                // step above and is reset to 0 here when the list is not empty.
                if (PlayerManagerTools.currentPlayListIndex < PlayerManagerTools.currentPlayListIdS.size
                        && PlayerManagerTools.currentPlayListIndex >= 0) {

                    if (PlayerManagerTools.currentPlayListIdS[PlayerManagerTools.currentPlayListIndex] != null) {
                        playerManager?.playSong(PlayerManagerTools.currentPlayListIdS[PlayerManagerTools.currentPlayListIndex].id, this)
                    }

                } else if (PlayerManagerTools.currentPlayListIdS.isNotEmpty()) {
                    PlayerManagerTools.currentPlayListIndex = 0

                    if (PlayerManagerTools.currentPlayListIdS[PlayerManagerTools.currentPlayListIndex] != null) {
                        playerManager?.playSong(PlayerManagerTools.currentPlayListIdS[PlayerManagerTools.currentPlayListIndex].id, this)
                    }
                }
            } else {

                try {

                    // With no saved online list, the downloaded songs are read from Realm, newest
                    // createdDate first, and added to currentPlayListIdSDownload.
                    realm = Realm.getDefaultInstance()
                    realm?.beginTransaction()
                    val songsModel = realm!!.where(SongModel::class.java).sort("createdDate", Sort.DESCENDING).findAll()
                    if (songsModel != null && !songsModel.isEmpty()) {
                        PlayerManagerTools.currentPlayListIdSDownload.addAll(songsModel)
                    }

                } finally {
                    // Realm is nulled after the commit, so the realm field is non-null only during
                    // this read.
                    realm?.commitTransaction()
                    realm = null

                    if (PlayerManagerTools.currentPlayListIdSDownload != null && PlayerManagerTools.currentPlayListIdSDownload.isNotEmpty()) {

                        //fetch the index
                        PlayerManagerTools.currentPlayListIndex = Hawk.get<Int>("SONG_INDEX") + next
                        //an index out of range keeps the stored one
                        PlayerManagerTools.currentPlayListIndex =
                                if (PlayerManagerTools.currentPlayListIndex > PlayerManagerTools.currentPlayListIdSDownload.size - 1 || PlayerManagerTools.currentPlayListIndex < 0) {
                                    Hawk.get<Int>("SONG_INDEX")
                                } else {
                                    Hawk.get<Int>("SONG_INDEX") + next
                                }

                        // Tools.removeFromDownload is set before playSong starts a song from the
                        // downloaded list.
                        Tools.removeFromDownload = true

                        // Plays only when the chosen index is inside the downloaded list.
                        if (PlayerManagerTools.currentPlayListIdSDownload.size > PlayerManagerTools.currentPlayListIndex) {
                            playerManager?.playSong(PlayerManagerTools.currentPlayListIdSDownload[PlayerManagerTools.currentPlayListIndex].id, this)
                        }
                    }
                }
            }
        }

        // Runs on every call, whichever list was used, so the play/pause icons invert through the
        // status subscription.
        PlayerStatus.playerStatus = !PlayerStatus.playerStatus
        RxJavaBuss.publish(PlayerStatus)
    }

    /**
     * Every menu choice is first passed to Tools.setDialogOptions when a song is loaded, and then
     * the dialog is dismissed whether a song is loaded or not. Going to an album or artist also
     * collapses the panel so the opened page can be seen.
     */
    private fun setDialogAdapter() {
        dialogAdapter = DialogAdapter { item: String, _: Int ->
            if (Tools.songData != null) {
                Tools.setDialogOptions(
                        context = this@MainActivity,
                        item = item,
                        data = DataModelsConverter.convertSongToData(Tools.songData),
                        realmUtils = realmUtils,
                        downlandManager = downlandManager, shareType = "song",
                        songTitle = SongInfo.songTitle)

                if (item == getString(R.string.go_to_album) || item == getString(R.string.go_to_artist)) {
                    binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                } else if (item == getString(R.string.show_lyrics)) {

                    // Lyrics already stored in the database are loaded from there; otherwise they
                    // are requested over the network.
                    Tools.showLyrics = true
                    if (realmUtils?.getLyricsFromDatabase(SongInfo.songId) != null) {
                        getLyricsFromRealm(SongInfo.songId)
                    } else {
                        getLyrics(SongInfo.songId)
                    }

                } else if (item == getString(R.string.hide_lyrics)) {
                    // Tools.showLyrics true marks the lyrics as hidden, which pairs with emptying
                    // the adapter and hiding the list.
                    Tools.showLyrics = true
                    binding.rvLyrics.visibility = View.INVISIBLE
                    lyricsAdapter.removeItems()
                }
            }

            dialog.dismiss()
        }
    }

    /**
     * Restores the last song from the JSON saved under "SONG_INFO": it fills the labels and images
     * and copies each non-null field into SongInfo, so that later broadcasts and the options menu
     * see that song. A song found in Realm is marked downloaded. With nothing saved, the panel
     * height becomes 0 and the mini player stays hidden until a broadcast sets a height.
     */
    private fun updatePlayerWithFirstLunch() {

        if (Hawk.contains("SONG_INFO")) {
            val songData = Gson().fromJson(Hawk.get<String>("SONG_INFO"), Song::class.java)
            Tools.songData = songData

            binding.apply {

                songData.title?.let { title ->
                    songTitleTop.text = title
                    songTitle.text = title
                }


                songData.artist?.name?.let { name ->
                    artistNameTop.text = name
                    artistName.text = name
                }

                songData.album?.title?.let { albumTitle ->
                    SongInfo.albumTitle = albumTitle
                }

                songData.artist?.name?.let { name ->
                    SongInfo.artistName = name
                }

                songData.title?.let { title ->
                    SongInfo.songTitle = title
                }

                songData.album?.path?.let { songImage ->
                    SongInfo.albumPosterUrl = songImage
                }

                songData.played?.let { songPlayed ->
                    SongInfo.played = songPlayed.toInt()
                }

                songData.id?.let { songId ->
                    SongInfo.songId = songId.toInt()
                }

                // Only sets the downloaded state; a song missing from the database keeps the
                // default download icon.
                if (realmUtils?.checkSongInDatabase(SongInfo.songId) != null) {
                    download.setImageResource(R.drawable.ic_media_downloaded)
                    SongInfo.isDownloaded = true
                }

                Tools.gliding(context = this@MainActivity,
                        path = songData.album?.path,
                        view = songPoster,
                        placeHolder = R.drawable.album_place_holder)

                Tools.gliding(context = this@MainActivity,
                        path = songData.album?.path,
                        view = avatar,
                        placeHolder = R.drawable.album_place_holder)
            }
        } else {
            binding.slidingLayout.setPanelHeight(0)
        }
    }

    /**
     * Queues the current song both in Realm and in Tools.songsListIds, then sets the badge to the
     * queued count minus Tools.downlandSongIndex; for example, 5 queued with an index of 2 shows
     * 3. The downloader is started only if it is not already running, and it begins at the first
     * queued id.
     */
    fun download() {

        binding.download.visibility = View.GONE
        binding.donutProgressSlider.visibility = View.VISIBLE
        realmUtils?.addToDownlandQueue(Tools.songData?.id)

        if (Tools.songData?.id != null) {
            Tools.songsListIds.add(Tools.songData?.id ?: return)
        }

        Tools.downloadBottomBarTab?.setBadgeCount(Tools.songsListIds.size - Tools.downlandSongIndex)

        if (!Tools.isDownloaderRunning) {
            Tools.toast("warning", getString(R.string.downloading), this, false)
            Tools.isDownloaderRunning = true
            if (Tools.songsListIds.size > 0) downlandManager?.downloadSongs(Tools.songsListIds[0])
        }

    }

    /**
     * Nested scrolling is turned off so that drags stay within the list, and a vertical
     * LinearLayoutManager lays out one lyric line per row.
     */
    private fun setupLyricsRecyclerView() {
        binding.rvLyrics.adapter = lyricsAdapter
        binding.rvLyrics.isNestedScrollingEnabled = false
        binding.rvLyrics.setHasFixedSize(false)
        binding.rvLyrics.layoutManager = LinearLayoutManager(binding.rvLyrics.context)
    }

    /**
     * Requests lyrics for a song in Tools.deviceLanguage. Synced lyrics with a non-empty line list
     * go through filteringLyrics; otherwise plain lyricsText goes through filterString. When sync
     * is true, the text branch is never tried, even if the line list is empty. Any result replaces
     * the adapter contents and makes the list visible.
     */
    private fun getLyrics(songId: Int?) {

        if (songId != null) {
            filteredLyric.clear()
            Tools
                    .initializeRequest()
                    .create(RequestsInterface::class.java)
                    .getLyrics(
                            songId = songId,
                            acceptLanguage = Tools.deviceLanguage
                    ).enqueue(object : Callback<GetLyrics> {

                        override
                        // Both a missing body and a non-success response show the same
                        // lyrics-not-found toast.
                        fun onResponse(call: Call<GetLyrics>, response: Response<GetLyrics>?) {
                            if (response != null && response.isSuccessful) {

                                val lyricsResponse = response.body()

                                val lyrics: Lyrics? = lyricsResponse?.lyrics

                                if (lyrics != null) {

                                    // A missing sync flag counts as unsynced, so the plain text is
                                    // shown.
                                    Tools.lyricsSynced = lyrics.sync ?: false

                                    when {
                                        lyrics.sync == true -> if (!lyrics.lyrics.isNullOrEmpty()) {
                                            filteredLyric = lyricsEngine.filteringLyrics(lyrics.lyrics)
                                            Tools.showLyrics = false
                                        }
                                        lyrics.lyricsText != null -> {
                                            filteredLyric = lyricsEngine.filterString(lyrics.lyricsText)
                                            Tools.showLyrics = false
                                        }
                                    }

                                    //Implement lyrics
                                    lyricsAdapter.removeItems()
                                    lyricsAdapter.addItems(filteredLyric)
                                    lyricsAdapter.notifyDataSetChanged()
                                    binding.rvLyrics.visibility = View.VISIBLE

                                } else Tools.toast("error", getString(R.string.lyrics_not_found), this@MainActivity, true)

                            } else Tools.toast("error", getString(R.string.lyrics_not_found), this@MainActivity, true)
                        }

                        // A network failure marks the lyrics as hidden so that progress ticks stop
                        // tracking them.
                        override fun onFailure(call: Call<GetLyrics>, t: Throwable) {
                            Tools.showLyrics = true
                            Tools.toast("error", getString(R.string.check_your_internet_connection), this@MainActivity, true)
                        }
                    })
        }
    }

    /**
     * Same selection as getLyrics, but from the Lyrics JSON stored in Realm, using the model's own
     * sync flag. Nothing is done for a null id or a missing row.
     */
    private fun getLyricsFromRealm(songId: Int?) {

        if (songId != null) {
            val lyricsModel: LyricsModel? = realmUtils?.getLyricsFromDatabase(songId)

            if (lyricsModel != null) {

                Tools.lyricsSynced = lyricsModel.sync

                val lyrics = Gson().fromJson(lyricsModel.lyricsModel, Lyrics::class.java)

                when {
                    lyricsModel.sync -> if (!lyrics.lyrics.isNullOrEmpty()) {
                        filteredLyric = lyricsEngine.filteringLyrics(lyrics.lyrics)
                        Tools.showLyrics = false
                    }
                    lyrics.lyricsText != null -> {
                        filteredLyric = lyricsEngine.filterString(lyrics.lyricsText)
                        Tools.showLyrics = false
                    }
                }

                //Implement lyrics
                lyricsAdapter.removeItems()
                lyricsAdapter.addItems(filteredLyric)
                lyricsAdapter.notifyDataSetChanged()
                binding.rvLyrics.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {

        //open the player panel
        if (intent.action == "OpenSlider") {
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
        }

        if (intent.action == null || intent.data == null) {
            return
        }

        if (Intent.ACTION_VIEW == intent.action) {

            val split = intent.data.toString().split("/")

            val type = split.getOrNull(3)
            val id = split.getOrNull(4)?.toIntOrNull()

            if (id != null) {

                when (type) {

                    "artist" -> {
                        // Artist, album and playlist pages are pushed 500 ms later on the main
                        // thread, one level deeper than Tools.fragmentNumber. Song links go
                        // straight to Tools.getSongsAlbum.
                        Handler(Looper.getMainLooper()).postDelayed({

                            FragmentsIntent.setArtistIntent(id)
                            fragNavController.pushFragment(ArtistFragment.getNewInstance(Tools.fragmentNumber + 1))

                        }, 500)
                    }
                    "song" -> Tools.getSongsAlbum(id)

                    "album" -> {
                        Handler(Looper.getMainLooper()).postDelayed({

                            FragmentsIntent.setAlbumIntent(
                                    Data(id = id))
                            fragNavController.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.fragmentNumber + 1))

                        }, 500)
                    }

                    "playlist" -> {
                        Handler(Looper.getMainLooper()).postDelayed({

                            FragmentsIntent.setPlayListIntent(
                                    Data(id = id))
                            fragNavController.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.fragmentNumber + 1))

                        }, 500)
                    }
                }
            }

            // Action and data are cleared, so a later pass over this same Intent object returns
            // early.
            intent.action = null
            intent.data = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragNavController.onSaveInstanceState(outState)
    }

    /**
     * Settings are fetched on the first resume only. A pending notification target in Tools is
     * opened once and then cleared, so later resumes do not push it again. share() then handles
     * any link still left on the activity's intent.
     */
    override fun onResume() {
        super.onResume()

        if (!firstTime) {
            getSettings()
            firstTime = true
        }

        //notification redirection
        if (Tools.notificationView?.isNotBlank() == true) {
            when (Tools.notificationView) {

                "artist" -> if (Tools.notificationID != null) {

                    FragmentsIntent.setArtistIntent(Tools.notificationID?.toInt())
                    fragNavController.pushFragment(ArtistFragment.getNewInstance(1))
                    Tools.notificationID = null
                    Tools.notificationView = null
                }
                "album" -> if (Tools.notificationID != null) {
                    FragmentsIntent.setAlbumIntent(
                            Data(id = Tools.notificationID?.toInt()))
                    fragNavController.pushFragment(AlbumPlayListFragment.getNewInstance(1))
                    Tools.notificationID = null
                    Tools.notificationView = null
                }
                "playlist" -> if (Tools.notificationID != null) {
                    FragmentsIntent.setPlayListIntent(
                            Data(id = Tools.notificationID?.toInt()))
                    fragNavController.pushFragment(AlbumPlayListFragment.getNewInstance(1))
                    Tools.notificationID = null
                    Tools.notificationView = null
                }
                "request" -> if (Tools.notificationID != null) {
                    FragmentsIntent.setRequestIntent(
                            Request(requestId = Tools.notificationID?.toInt()))
                    fragNavController.pushFragment(RequestResponseFragment.getNewInstance(1))
                    Tools.notificationID = null
                    Tools.notificationView = null
                }
            }
        }

        share()
    }

    /**
     * Handles the link on the intent that launched the activity, with the same parsing and 500 ms
     * delayed pushes as onNewIntent. Clearing action and data at the end lets both onCreate and
     * onResume call it while a link opens only once.
     */
    private fun share() {

        if (intent.action == null || intent.data == null) {
            return
        }

        if (Intent.ACTION_VIEW == intent.action) {

            val split = intent.data.toString().split("/")

            val type = split.getOrNull(3)
            val id = split.getOrNull(4)?.toIntOrNull()

            if (id != null) {

                when (type) {

                    "artist" -> {
                        Handler(Looper.getMainLooper()).postDelayed({

                            FragmentsIntent.setArtistIntent(id)
                            fragNavController.pushFragment(ArtistFragment.getNewInstance(Tools.fragmentNumber + 1))

                        }, 500)
                    }
                    "song" -> Tools.getSongsAlbum(id)
                    "album" -> {
                        Handler(Looper.getMainLooper()).postDelayed({

                            FragmentsIntent.setAlbumIntent(
                                    Data(id = id))
                            fragNavController.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.fragmentNumber + 1))

                        }, 500)
                    }

                    "playlist" -> {
                        Handler(Looper.getMainLooper()).postDelayed({

                            FragmentsIntent.setPlayListIntent(
                                    Data(id = id))
                            fragNavController.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.fragmentNumber + 1))

                        }, 500)
                    }
                }
            }

            intent.action = null
            intent.data = null
        }
    }

    /**
     * Sends the settings request; UpdateSettingsCallback receives the result and is given this
     * activity.
     */
    private fun getSettings() {

        Tools.initializeRequest().create(RequestsInterface::class.java).getSettings().enqueue(UpdateSettingsCallback(this))
    }

    /**
     * Disposes the receiver, the two bus subscriptions and the connectivity probe, and drops the
     * Realm references. Every dispose and unregister must happen before binding.unbind(), since
     * the callbacks touch binding.
     */
    override fun onDestroy() {
        super.onDestroy()

        // A configuration change (rotation) recreates the activity: playback and the process go on.
        if (!isChangingConfigurations) {
        // Outside a configuration change, the player is marked paused and that is published before
        // the service stops.
        PlayerStatus.playerStatus = false
        RxJavaBuss.publish(PlayerStatus)

        stopService(Intent(this, AudioPlayerService::class.java))
        }

        if (realm != null) {
            realm = null
        }

        if (realmUtils != null) {
            realmUtils = null
        }

        if (upDateUi != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(upDateUi ?: return)
        }

        upDateUi = null

        upDateProgressBar?.dispose()
        upDateProgressBar = null

        disposable?.dispose()
        disposable = null

        if (checkInternetConnectionIterator != null) {
            if (!checkInternetConnectionIterator!!.isDisposed) {
                checkInternetConnectionIterator?.dispose()
            }
        }

        checkInternetConnectionIterator = null

        binding.unbind()

        // Outside a configuration change, the activity closes every activity in its task and then
        // ends the process.
        if (isChangingConfigurations) return
        try {
            finishAffinity()
        } catch (e: Exception) {
        }
        System.exit(0)
    }

    /**
     * An open or sliding panel is collapsed first. On a root fragment of another tab, back returns
     * to the home tab. On the home root, the first press shows a toast, clears the stack and arms
     * doubleBackPress for 2000 ms, and a second press within that time finishes. Inside a stack,
     * back hides the keyboard and pops one fragment.
     */
    override fun onBackPressed() {
        if (binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {

            if (fragNavController.isRootFragment) {
                if (binding.bottomBar.currentTabId != R.id.homeTab) {
                    binding.bottomBar.selectTabWithId(R.id.homeTab)
                } else {
                    if (doubleBackPress) {
                        finish()
                    } else {
                        val toast = Toasty.info(
                                this,
                                getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT, true)
                        toast.setGravity(Gravity.TOP, 0, 20)
                        toast.show()

                        fragNavController.clearStack()
                        doubleBackPress = true
                        Handler().postDelayed({ doubleBackPress = false }, 2000)
                    }
                }
            } else {
                if (!fragNavController.isRootFragment) {
                    try {
                        Tools.hideSoftKeyboard(this)
                    } catch (e : Exception){
                    }

                    fragNavController.popFragments(1)
                }
            }
        } else binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
    }
}

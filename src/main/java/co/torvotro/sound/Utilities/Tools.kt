/*
 * Shared helpers and app-wide mutable state kept in one singleton: device and app info, image
 * loading through Glide, dialogs, toasts, local broadcasts, Retrofit setup and values saved in
 * Hawk. Many fields are written by one method and read by another, such as songsListIds and
 * isDownloaderRunning for the download queue, or fragNavController and fragmentNumber for pushing
 * new screens. The usual flow is that dialogItems builds the option labels for a bottom sheet
 * shown by showDialog, and setDialogOptions later matches the label the user picked and acts on
 * it. Hawk must be initialized before this object is first touched, since deviceID is read when
 * the object is created.
 */
package co.torvotro.sound.Utilities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ncapdevi.fragnav.FragNavController
import com.orhanobut.hawk.Hawk

import co.torvotro.sound.Adapters.DialogAdapter
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Dialog.DialogModel
import co.torvotro.sound.DataModel.Requests.Request
import co.torvotro.sound.DataModel.Songs.GetSong
import co.torvotro.sound.DataModel.Songs.Song
import co.torvotro.sound.DataModel.User.User
import co.torvotro.sound.DownLoader.DownloadManager
import co.torvotro.sound.Fragments.AlbumPlayListFragment
import co.torvotro.sound.Fragments.ArtistFragment
import co.torvotro.sound.Fragments.PlaylistFragment
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.databinding.DialogHeaderBinding

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.github.lzyzsd.circleprogress.DonutProgress
import com.roughike.bottombar.BottomBarTab

import es.dmoral.toasty.Toasty

import okhttp3.OkHttpClient

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import retrofit2.Retrofit
import retrofit2.Response

object Tools {
    /**
     * Set to true by the download branch of setDialogOptions when it starts the downloader, so
     * later taps only queue ids instead of starting a second run.
     */
    var isDownloaderRunning: Boolean = false
    private var interpolator: MyBounceInterpolator? = null
    var addRequest: Boolean = false
    private var intentYoutube: Intent? = null
    var notificationID: String? = null
    var notificationView: String? = null
    /**
     * Read once, when the object is first initialized; later changes to the stored DEVICE_ID value
     * are not seen here.
     */
    var deviceID: String? = Hawk.get("DEVICE_ID")
    private var bouncingAnimation: Animation? = null
    private var toastMes: Toast? = null
    var showLyrics: Boolean = true
    var newRequest: Request? = null
    /**
     * Used to push album, artist and playlist screens; while it is null those pushes do nothing.
     */
    var fragNavController: FragNavController? = null
    private var intentLibrary: Intent? = null
    /**
     * Holds the epoch time last parsed by getTimeAgo; it is reset to 0 at the start of every call.
     */
    var milliseconds: Long = 0L
    var isConnected: Boolean = false
    /**
     * Ids of songs queued for download; the first entry is the one handed to the download manager,
     * and the list size is shown as the badge on the download tab.
     */
    var songsListIds: ArrayList<Int> = ArrayList<Int>()
    var downlandSongData: Song? = null
    /**
     * Depth of the current fragment; each pushed screen is created with this value plus one.
     */
    var fragmentNumber: Int = 0
    /**
     * The JvmName annotations give Java callers explicit accessor names, so they do not clash with
     * the property's generated getter and setter.
     */
    @JvmName("fragmentNumberOf") fun getFragmentNumber(): Int = fragmentNumber
    @JvmName("fragmentNumberTo") fun setFragmentNumber(number: Int) { fragmentNumber = number }
    var isRepeatMode: Boolean = false
    var downlandSongIndex: Int = 0
    var downloadBottomBarTab: BottomBarTab? = null
    var downloadId: Int? = 0
    var offlineHeaderTitle: String? = null
    var donutProgressBar: DonutProgress? = null
    /**
     * Shared Glide options used by the first gliding overload; they decode to RGB_565 and cache
     * the transformed result as WEBP.
     */
    private val requestOptions = com.bumptech.glide.request.RequestOptions().centerCrop().dontAnimate().downsample(DownsampleStrategy.AT_LEAST).encodeFormat(Bitmap.CompressFormat.WEBP).diskCacheStrategy(DiskCacheStrategy.RESOURCE).format(DecodeFormat.PREFER_RGB_565)
    private val artistLibrary: ArrayList<Data> = ArrayList<Data>()
    var isAlbumLibraryChanged: Boolean = false
    var isArtistLibraryChanged: Boolean = false
    /**
     * Scratch list reloaded from Hawk on every update, so its contents only matter inside
     * addAlbumToLibraryAlbumList.
     */
    private var albumLibrary: ArrayList<Data> = ArrayList<Data>()
    var lyricsSynced: Boolean = false
    /**
     * One Intent is reused for every share, so each call overwrites the text extra set by the
     * previous one.
     */
    private val intentShare = Intent()
    var songData: Song? = null
    var isUpdatingProfile: Boolean = false
    var isFromPlayerController: Boolean = false
    var donutProgressBarSlider: DonutProgress? = null
    var removeFromDownload: Boolean = false
    /**
     * The single list returned by dialogItems; it is cleared on every call.
     */
    private var dialogItems: ArrayList<DialogModel> = ArrayList<DialogModel>()


    fun androidVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun appVersion(): String {
        return "1.1.5"
    }


    /**
     * The display name is in the default locale's own language, so an Arabic-language device maps
     * to "ar" and every other language maps to "en".
     */
    fun getDeviceLanguage(): String {
        return when (Locale.getDefault().displayLanguage) {
            "العربية" -> "ar"
            else -> "en"
        }
    }

    val deviceLanguage: String
        @JvmName("deviceLanguageOf") get() = getDeviceLanguage()

    fun deviceModel(): String {
        // If the model already begins with the manufacturer it is used alone, so it is not
        // doubled; for example, maker "acme" with model "x1" gives "Acme x1", while model "acme
        // x1" gives "Acme x1".
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            model.capitalize()
        } else {
            (manufacturer + " " + model).capitalize()
        }
    }


    fun isExternalStorageWritable(): Boolean {
        // Writable only when the state is fully mounted; a read-only mount counts as readable but
        // not as writable.
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /* Checks if external storage is available to at least read */
    fun isExternalStorageReadable(): Boolean {
        return (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
                Environment.MEDIA_MOUNTED_READ_ONLY == Environment.getExternalStorageState())
    }

    @SuppressLint("SetTextI18n")
    fun bindDialogHeader(context: Context?, title1: String?, title2: String?, title3: String?, imageUrl: String? = "", playedCount: Int?): View {
        val inflater = LayoutInflater.from(context)
        val headerView: DialogHeaderBinding? = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_header, null, false)
        if (title1 != null) {
            headerView?.title1?.text = title1
        }
        if (title2 != null) {
            headerView?.title2?.text = title2
        }
        if (title3 != null) {
            headerView?.title3?.text = title3
        }
        // A count of 0 or null leaves title4 untouched, so no "0 played" line is shown.
        if (playedCount != null && playedCount != 0) {
            headerView?.title4?.text = playedCount.toString() + " " + context?.getString(R.string.played)
        }
        if (imageUrl != null) {
            gliding(context, imageUrl, headerView?.avatar, R.drawable.album_place_holder)
        }
        // Throws if inflation produced no binding, because the root view is required as the return
        // value.
        return headerView!!.root
    }

    /**
     * Opens the link in the YouTube app when it is installed, otherwise in any app that can view it.
     */
    fun checkForAndOpenYoutubeApp(context: Context, url: String?) {
        if (url != null) {
            // The intent is kept in a field and rebuilt on every call.
            intentYoutube = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intentYoutube?.setPackage("com.google.android.youtube")
            // resolveActivity returns null when the YouTube package is not installed, and that
            // null sends control to the plain view intent.
            if (intentYoutube?.resolveActivity(context.packageManager) != null) {
                context.startActivity(intentYoutube)
            } else {
                // If no app at all can open the link, the exception is swallowed and nothing
                // opens.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Deletes a file, or a directory together with the files directly inside it.
     */
    fun deleteFromStorage(fileOrDirectory: File) {
        // Only the direct children are deleted; the directory itself is deleted afterwards,
        // because File.delete on a directory succeeds only when it is empty.
        if (fileOrDirectory.isDirectory) {
            if (fileOrDirectory.listFiles().isEmpty()) {
                fileOrDirectory.delete()
            } else {
                for (child in fileOrDirectory.listFiles()) {
                    child.delete()
                }
                fileOrDirectory.delete()
            }
        } else if (fileOrDirectory.isFile) {
            fileOrDirectory.delete()
        }
    }

    /**
     * Returns the labels for a bottom-sheet menu, and setDialogOptions later matches these same
     * localized strings. The shared dialogItems list is cleared and returned each time, so a list
     * obtained earlier changes on the next call. An unknown or null type gives an empty list.
     */
    fun dialogItems(type: String?, dataModel: Data? = null, context: Context, realmUtils: RealmUtils? = null, isLyrics: Boolean = false, isRemovefromDownload: Boolean = false, isOwner: Boolean = false, downloadAlbumArtist: String = ""): ArrayList<DialogModel> {
        dialogItems.clear()
        when (type) {
            "profile" -> dialogItems.addAll(arrayOfNulls<DialogModel>(2).apply {
                set(0, DialogModel(context.getString(R.string.edit_profile), R.drawable.ic_edit_dialog))
                set(1, DialogModel(context.getString(R.string.logout), R.drawable.ic_logout_dialog))
            }.requireNoNulls().asList())
            "song" -> {
                // Order for a song: share, the lyrics toggle, album, artist, delete or add to
                // playlist, download, then remove from download.
                dialogItems.apply {
                    add(DialogModel(context.getString(R.string.share), R.drawable.ic_share_dialog))
                    if (isLyrics) {
                        // When showLyrics is true, the "show lyrics" item is added; otherwise
                        // "hide lyrics" is added.
                        if (Tools.showLyrics) {
                            add(DialogModel(context.getString(R.string.show_lyrics), R.drawable.ic_lyrics_dialog))
                        } else {
                            add(DialogModel(context.getString(R.string.hide_lyrics), R.drawable.ic_hidelyrics_dialog))
                        }
                    }
                    // Album and artist links are left out when the menu is opened from the
                    // download screen, signalled by the "download" marker.
                    if (dataModel?.album != null && downloadAlbumArtist != "download") {
                        add(DialogModel(context.getString(R.string.go_to_album), R.drawable.ic_album_dialog))
                    }
                    if (dataModel?.artist != null && downloadAlbumArtist != "download") {
                        add(DialogModel(context.getString(R.string.go_to_artist), R.drawable.ic_artist_dialog))
                    }
                    if (isOwner) {
                        add(DialogModel(context.getString(R.string.delete_song_playlist), R.drawable.ic_delete_dialog))
                    } else {
                        add(DialogModel(context.getString(R.string.add_song_to_playlist), R.drawable.ic_playlist_dialog))
                    }
                    // The Download item is offered when the song is not in the local database;
                    // with realmUtils null the safe call yields null, so the item is always added.
                    if (realmUtils?.checkSongInDatabase(dataModel?.id) == null) {
                        add(DialogModel(context.getString(R.string.download), R.drawable.ic_download_dialog))
                    }
                    // Remove from download is not offered for the song that is currently playing.
                    if (isRemovefromDownload && dataModel?.id != SongInfo.songId) {
                        add(DialogModel(context.getString(R.string.remove_from_download), R.drawable.ic_delete_dialog))
                    }

                }
            }

            "playlist", "album", "artist" ->
                dialogItems.apply {
                    add(DialogModel(context.getString(R.string.share), R.drawable.ic_share_dialog))
                    // Playlist owners get edit and remove; other users get copy. Albums and
                    // artists get only share.
                    if (type == "playlist") {
                        if (isOwner) {
                            add(DialogModel(context.getString(R.string.edit_playlist), R.drawable.ic_editplaylist_dialog))
                            add(DialogModel(context.getString(R.string.remove_playlist), R.drawable.ic_delete_dialog))
                        } else {
                            add(DialogModel(context.getString(R.string.copy_playlist), R.drawable.ic_copy))

                        }
                    }

                }
        }
        return dialogItems
    }


    fun fabHandler(rootConstraintLayout: ConstraintLayout, resourceID: Int, bias: Float = 0.805F) {
        // The constraints are cloned from the layout, the vertical bias of the view with the given
        // id is changed, and the result is applied back; the other constraints stay as they were.
        val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
        constraintSet.clone(rootConstraintLayout)
        constraintSet.setVerticalBias(resourceID, bias)
        constraintSet.applyTo(rootConstraintLayout)
    }


    /**
     * Loads the image in the background and stores it in SongInfo.bitmap instead of returning it;
     * callers must read SongInfo.bitmap after the load completes. Nothing is loaded for a
     * destroyed or finishing activity.
     */
    fun getBitmap(path: String, context: Context) {

        if (isValidContextForGlide(context)) {


            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .listener(object : RequestListener<Bitmap> {

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            // On failure the album placeholder is decoded, so SongInfo.bitmap
                            // still receives an image.
                            SongInfo.bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.album_place_holder)
                            // Returning true tells Glide the event is handled, so it does not pass
                            // the result on to a target.
                            return true
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
                            SongInfo.bitmap = resource

                            return true
                        }
                    })
                    .submit()
        }
    }

    fun getBounceAnimation(context: Context, resourceID: Int): Animation {
        // A new Animation is loaded on every call, so callers do not share one running instance.
        bouncingAnimation = AnimationUtils.loadAnimation(context, resourceID)
        // The animation uses the interpolator built with the arguments 0.2 and 20.
        interpolator = MyBounceInterpolator(0.2, 20)
        bouncingAnimation?.setInterpolator(interpolator)
        return bouncingAnimation!!
    }

    /**
     * Formats a duration in milliseconds as minutes and seconds; for example, 185000 gives
     * "03:05". A null duration returns null, and a formatting error returns an empty string.
     */
    fun getDuration(duration: Long?): String? {
        var finalDuration: String? = ""
        if (duration != null) {
            try {
                val format = SimpleDateFormat("mm:ss")
                // The value is an elapsed time, so it must not be shifted by the device's time zone
                format.timeZone = TimeZone.getTimeZone("UTC")
                finalDuration = format.format(Date(duration))
                if (finalDuration == null) {
                    finalDuration = ""
                }
            } catch (e: Exception) {
            }
        } else {
            finalDuration = null
        }

        return finalDuration
    }

    /**
     * Returns the builder without showing it, so callers can add callbacks and then call show.
     */
    fun materialDialog(context: Context, title: String, content: String, positiveText: String, negativeText: String): com.afollestad.materialdialogs.MaterialDialog.Builder {
        val dialog = com.afollestad.materialdialogs.MaterialDialog.Builder(context)
        dialog.title(title)
        dialog.content(content)
        dialog.positiveText(positiveText)
        dialog.negativeText(negativeText)
        dialog.backgroundColorRes(R.color.background_dark)
        return dialog
    }

    /**
     * Averages only every pixelSpacing-th pixel of the row-major pixel array. For a 4x1 bitmap
     * with spacing 2, indices 0 and 2 are sampled and n is 2. Sums are integers and the final
     * division truncates.
     */
    fun calculateAverageColor(bitmap: Bitmap, pixelSpacing: Int): Int {
        var R = 0
        var G = 0
        var B = 0
        val height = bitmap.height
        val width = bitmap.width
        var n = 0
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        var i = 0
        while (i < pixels.size) {
            val color = pixels[i]
            R += Color.red(color)
            G += Color.green(color)
            B += Color.blue(color)
            n++
            i += pixelSpacing
        }
        return Color.rgb(R / n, G / n, B / n)
    }

    /**
     * The context must be an Activity, because the image picker is created from it. The picker
     * opens in single-selection mode only after the read-storage permission is granted; on denial
     * the library shows the rejectPermission message and nothing else happens.
     */
    fun pickImageFromGallery(context: Context) {
        val permissionlistener = object : com.gun0912.tedpermission.PermissionListener {
            override fun onPermissionGranted() {
                val imagePicker = com.esafirm.imagepicker.features.ImagePicker.create(context as Activity)
                imagePicker.single()
                imagePicker.start()
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {}

        }

        com.gun0912.tedpermission.TedPermission.with(context)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage(context.getString(R.string.rejectPermission))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .check()

    }


    /**
     * The input format is "yyyy-MM-dd HH:mm:ss", read in the device's default time zone, and the
     * result is a relative phrase produced by the TimeAgo library.
     */
    fun getTimeAgo(time: String?): String {
        milliseconds = 0
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // A null or unparsable time leaves milliseconds at 0, so the relative-time text is
            // computed for time zero. A null time is parsed as "", so sdf.parse throws the
            // ParseException caught below.
            val date = sdf.parse(time ?: "")
            milliseconds = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return com.github.marlonlom.utilities.timeago.TimeAgo.using(milliseconds)
    }


    fun hideSoftKeyboard(context: Context?) {
        if (context != null) {
            try {
                // A context that is not an Activity fails this cast, and the exception is
                // swallowed, so the keyboard stays visible.
                val imm = (context as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // With no focused view the token is null and no window is affected.
                imm.hideSoftInputFromWindow(context.currentFocus?.windowToken, 0)

            } catch (e: Exception) {
            }
        }

    }

    /**
     * Sends plain text made of the title, a newline and the site link ending in type/id; for
     * example, type "song" and id 7 end the link with "song/7". If no app can receive the share,
     * nothing happens.
     */
    fun share(type: String, id: Int, context: Context, songTitle: String) {
        try {
            intentShare.action = Intent.ACTION_SEND
            intentShare.putExtra(Intent.EXTRA_TEXT, "$songTitle\nhttp://media.example/$type/$id")
            intentShare.type = "text/plain"
            context.startActivity(intentShare)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    fun noDataWarning(view: View) {
        // Bounces the view for 500 ms and repeats the bounce twice.
        YoYo.with(Techniques.Bounce)
                .duration(500)
                .repeat(2)
                .playOn(view)
    }

    /**
     * Glide must not be started for an Activity that is finishing or already destroyed; any other
     * non-null context is accepted.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    /**
     * Does nothing if any argument is null. It loads a thumbnail at 40 percent of the full size
     * first, then the full image, using the shared options with the given placeholder and full
     * disk caching.
     */
    fun gliding(context: Context?, path: String?, view: ImageView?, placeHolder: Int) {

        if (path != null && context != null && view != null) {
            val requestManager = Glide.with(context)

            requestManager.asDrawable()
            val request = requestManager.load(path).thumbnail(0.40f)
            request.apply(requestOptions.placeholder(placeHolder).diskCacheStrategy(DiskCacheStrategy.ALL))
            request.into(view)
        }
    }

    /**
     * The URL is the path, then the hash as a folder, then the hash joined to the size suffix; for
     * example, path "p", hash "ab" and size "small" give "p/ab/absmall".
     */
    fun gliding(context: Context, path: String, hash: String, size: String = "small", imageView: ImageView, placeHolder: Int = R.drawable.album_place_holder) {
        val requestManager = Glide.with(context)
        // Sets the default options on the request manager for this context, so other loads made
        // through that manager also use them.
        requestManager.setDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().placeholder(placeHolder).centerCrop().dontAnimate().downsample(DownsampleStrategy.AT_LEAST).encodeFormat(Bitmap.CompressFormat.WEBP).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        requestManager.asDrawable()
        requestManager.load("$path/$hash/$hash$size")
                .into(imageView)
    }


    /**
     * Saves the song as JSON, together with the current playlist index, so they are stored across
     * restarts.
     */
    fun setSavedPlayListInHawk(song: Song) {
        Hawk.put("SONG_INFO", com.google.gson.Gson().toJson(song))
        Hawk.put("SONG_INDEX", PlayerManagerTools.currentPlayListIndex)
        // An empty id list is not written, so the previously saved SONG_LIST stays in place.
        if (PlayerManagerTools.currentPlayListIdS.isNotEmpty()) {
            Hawk.put("SONG_LIST", PlayerManagerTools.currentPlayListIdS)
        }
        songData = song
    }

    /**
     * Copies a song into the SongInfo globals, using empty strings or 0 for missing values. The
     * poster and avatar share the album path and differ only in the size query, original or small.
     */
    fun updateSongInfo(song: Data) {
        SongInfo.songId = song.id ?: 0
        SongInfo.songTitle = song.title ?: ""
        SongInfo.artistName = if (song.artist?.name != null) song.artist!!.name else ""
        SongInfo.albumTitle = if (song.album?.title != null) song.album!!.title else ""
        SongInfo.albumPosterUrl = if (song.album?.path != null) song.album!!.path + "?size=original" else ""
        SongInfo.avatarUrl = if (song.album?.path != null) song.album!!.path + "?size=small" else ""
        // The song is always marked as not downloaded, even when it exists locally.
        SongInfo.isDownloaded = false
        SongInfo.played = song.played ?: 0
    }

    fun updatingSongList(context: Context?) {
        if (context != null) {
            // A local broadcast with no extras; only receivers in this app process that are
            // registered for this action receive it.
            val intent = Intent("custom-event-updatingSongList")

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    fun sendSongIdColored(context: Context?) {
        if (context != null) {
            val intent = Intent("custom-event-coloredSongs")

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }


    /**
     * The recent artist and album lists are updated even when context is null; only the broadcast
     * needs the context.
     */
    fun upDateLibraryFragmentViews(userId: Int?, context: Context?, artist: Data?, album: Data?) {
        intentLibrary = Intent("custom-event-upDateLibraryFragmentViews")
        if (artist != null) {
            addArtistToLibraryArtistList(artist)
        }
        if (album != null) {
            addAlbumToLibraryAlbumList(album)
        }
        if (userId != null) {
            intentLibrary?.putExtra("User", userId)
        }
        if (context != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intentLibrary!!)
        }
    }

    /**
     * Keeps a recent-artists list in Hawk: any entry with the same id is removed, the artist is
     * appended at the end, and the oldest entry is dropped past ten. For example, ten stored
     * entries plus a new id gives 11, size minus one equals 10, so the entry at index 0 is
     * removed.
     */
    private fun addArtistToLibraryArtistList(artist: Data) {
        isArtistLibraryChanged = true
        artistLibrary.clear()
        if (Hawk.contains("ARTIST_LIBRARY_ARRAY")) {
            // The loop stops at the first match, so removing from the list while iterating does
            // not reach the next step of the iterator.
            artistLibrary.addAll(Hawk.get("ARTIST_LIBRARY_ARRAY")!!)
            for (data in artistLibrary) {
                if (data.id == artist.id) {
                    artistLibrary.remove(data)
                    break
                }
            }

        }
        artistLibrary.add(artist)
        if (artistLibrary.size - 1 == 10) {
            artistLibrary.removeAt(0)
        }
        Hawk.put("ARTIST_LIBRARY_ARRAY", artistLibrary)
    }

    /**
     * Follows the same rule as the artist list: at most one entry per id, the newest at the end,
     * and at most ten entries, with the oldest dropped first.
     */
    private fun addAlbumToLibraryAlbumList(album: Data) {
        isAlbumLibraryChanged = true
        albumLibrary.clear()
        if (Hawk.contains("ALBUM_LIBRARY_ARRAY")) {
            // A missing stored value becomes an empty list here, so the rest of the method runs on
            // an empty list.
            albumLibrary.addAll(Hawk.get("ALBUM_LIBRARY_ARRAY") ?: ArrayList())
        }
        for (data in albumLibrary) {
            if (data.id == album.id) {
                albumLibrary.remove(data)
                break
            }
        }
        albumLibrary.add(album)
        if (albumLibrary.size - 1 == 10) {
            albumLibrary.removeAt(0)
        }
        Hawk.put("ALBUM_LIBRARY_ARRAY", albumLibrary)
    }


    /**
     * Each call builds a new OkHttp client and Retrofit instance. Logging is set to NONE, so
     * requests are not logged, and lenient Gson accepts slightly malformed JSON.
     */
    fun initializeRequest(baseUrl: String = Consts.server("https://media.example/api/v1/")): Retrofit {
        val interceptor = okhttp3.logging.HttpLoggingInterceptor()
        interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE)

        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(com.google.gson.GsonBuilder().setLenient().create()))
                .build()
    }


    /**
     * Fetches a song only to learn its album id, then opens the album screen one level deeper; a
     * failed call or an empty body does nothing.
     */
    fun getSongsAlbum(songId: Int) {
        // Artist Albums
        initializeRequest().create(RequestsInterface::class.java)
                .getSong(acceptLanguage = getDeviceLanguage(), id = songId)
                .enqueue(object : retrofit2.Callback<GetSong> {
                    override fun onFailure(call: retrofit2.Call<GetSong>?, t: Throwable?) {

                    }

                    override fun onResponse(call: retrofit2.Call<GetSong>?, response: Response<GetSong>?) {
                        if (response?.body()?.song != null) {
                            if (response.isSuccessful) {
                                // Only the album id is set on the Data passed to the album screen.
                                FragmentsIntent.albumIntent = Data(id = response.body()?.song?.album?.id)
                                fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance(fragmentNumber + 1))
                            }
                        }
                    }
                })
    }

    /**
     * Acts on the menu label the user picked by comparing it with the same localized strings that
     * dialogItems used, so both methods must share the labels. A null context or an unmatched
     * label does nothing.
     */
    fun setDialogOptions(context: Context?, item: String, data: Data?, realmUtils: RealmUtils?, downlandManager: DownloadManager?, shareType: String, songTitle: String?) {
        if (context != null) {
            when (item) {
                context.getString(R.string.go_to_album) -> {
                    if (data?.album != null) {
                        /*****
                         *  Offline mode Item = Album  ******
                         */
                        if (fragNavController?.currentStackIndex == FragNavController.TAB4 && realmUtils?.checkSongInDatabase(data.id) != null) {
                            FragmentsIntent.offlineAlbumIntent = AlbumModel(id = data.album!!.id)
                        }
                        /*****
                         *  Online mode Item = Album
                         */
                        else {
                            FragmentsIntent.albumIntent = DataModelsConverter.convertAlbumToData(data.album!!)
                        }
                        fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance(fragmentNumber + 1))
                    }
                }
                context.getString(R.string.go_to_artist) -> {
                    if (data?.artist != null) {
                        /*****
                         *  Offline mode Item = Artist  ******
                         */
                        if (fragNavController?.currentStackIndex == FragNavController.TAB4 && realmUtils?.checkSongInDatabase(data.id) != null) {
                            FragmentsIntent.offlineArtistIntent = DataModelsConverter.convertArtistDataToRealmObject(data.artist!!)
                        }
                        /****
                         * Online mode Item = Artist
                         */
                        else {
                            FragmentsIntent.artistIntent = data.artist!!.id
                        }
                        fragNavController?.pushFragment(ArtistFragment.getNewInstance(fragmentNumber + 1))
                    }
                }
                context.getString(R.string.share) -> {
                    // Sharing needs both an id and a title; otherwise nothing is sent.
                    if (data?.id != null && songTitle != null) {
                        share(shareType, data.id!!, context, songTitle)
                    }
                }
                context.getString(R.string.add_song_to_playlist) -> {
                    FragmentsIntent.playListIntent = data
                    fragNavController?.pushFragment(PlaylistFragment.getNewInstance(fragmentNumber + 1))
                }
                context.getString(R.string.download) -> {
                    if (!isConnected) {
                        if (realmUtils != null && downlandManager != null && data?.id != null) {
                            // An id of 0 is not queued.
                            if (data.id != 0) {
                                com.gun0912.tedpermission.TedPermission.with(context)
                                        .setPermissionListener(object : com.gun0912.tedpermission.PermissionListener {
                                            override fun onPermissionGranted() {

                                                // An id is queued only once: it is skipped if it is
                                                // already stored locally or already waiting in
                                                // songsListIds.
                                                if (realmUtils.checkSongInDatabase(data.id) == null && !songsListIds.contains(data.id)) {
                                                    realmUtils.addToDownlandQueue(data.id)
                                                    songsListIds.add(data.id!!)
                                                }
                                                if (songsListIds.isNotEmpty()) {
                                                    downloadBottomBarTab?.setBadgeCount(songsListIds.size)
                                                    // Only the first id is handed to the manager, and
                                                    // the flag keeps a second download loop from
                                                    // starting while one is running.
                                                    if (!isDownloaderRunning) {
                                                        toast("warning", context.getString(R.string.downloading), context, false)
                                                        isDownloaderRunning = true
                                                        downlandManager.downloadSongs(songsListIds[0])
                                                    }
                                                }
                                            }

                                            override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                                            }

                                        }).
                                                setDeniedMessage(context.getString(R.string.rejectPermission)).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).check()
                            }
                        }
                    }
                    else {
                        toast("error", context.getString(R.string.canotDownloadNoIntenet), context, true)
                    }
                }
                context.getString(R.string.delete_song_playlist) -> {
                    // Playlist actions are passed on as named triggers; only the delete-song
                    // trigger carries the song.
                    PlaylistTools.sendPlaylistTrigger(context, "DELETE_SONG_TRIGGER", songInfo = data)
                }
                context.getString(R.string.edit_playlist) -> {
                    PlaylistTools.sendPlaylistTrigger(context, "PLAYLIST_EDIT_TRIGGER")
                }
                context.getString(R.string.remove_playlist) -> {
                    PlaylistTools.sendPlaylistTrigger(context, "DELETE_TRIGGER")
                }

                context.getString(R.string.copy_playlist) -> {
                    PlaylistTools.sendPlaylistTrigger(context, "COPY_PLAYLIST_TRIGGER")
                }
            }
        }
    }

    fun showDialog(context: Context?, artistPlayListListAdapter: DialogAdapter?, footerView: View?): com.orhanobut.dialogplus.DialogPlus {
        var dialog: com.orhanobut.dialogplus.DialogPlus
        // Both branches build the same bottom sheet; the only difference is the footer when one is
        // given. The dialog is shown before it is returned.
        if (footerView != null) {
            dialog = com.orhanobut.dialogplus.DialogPlus.newDialog(context)
                    .setAdapter(artistPlayListListAdapter)
                    .setExpanded(false)
                    .setFooter(footerView)
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(true)
                    .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                    .setContentBackgroundResource(R.color.background_dark).setMargin(0, 0, 0, 0).create()
        } else {
            dialog = com.orhanobut.dialogplus.DialogPlus.newDialog(context)
                    .setAdapter(artistPlayListListAdapter)
                    .setExpanded(false)
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(true)
                    .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                    .setContentBackgroundResource(R.color.background_dark)
                    .setMargin(0, 0, 0, 0)
                    .create()

        }
        dialog.show()
        return dialog
    }

    /**
     * Types other than success, error and warning leave the stored toast from the previous call
     * unchanged, so that older toast is shown again, or nothing if there was none yet.
     */
    fun toast(type: String, message: String, context: Context?, withIcon: Boolean) {
        if (context != null) {
            when (type) {
                "success" -> {
                    toastMes = Toasty.success(context, message, Toast.LENGTH_SHORT, withIcon)
                }
                "error" -> {
                    toastMes = Toasty.error(context, message, Toast.LENGTH_SHORT, withIcon)
                }
                "warning" -> {
                    toastMes = Toasty.warning(context, message, Toast.LENGTH_SHORT, withIcon)
                }
            }
            // Each toast is placed at the top of the screen, offset 20 pixels down.
            toastMes?.setGravity(Gravity.TOP, 0, 20)
            toastMes?.show()
        }
    }


    /**
     * The account is read from Hawk on every call, so every user field reflects the latest saved
     * ACCOUNT.
     */
    fun user(): User? {
        return Hawk.get("ACCOUNT")
    }

    fun userID(): Int? {
        return user()?.id
    }

    fun userToken(): String? {
        return user()?.token
    }

    /**
     * Checks only that the key exists, not whether the stored user or token is valid.
     */
    fun userIsLogged(): Boolean {
        return Hawk.contains("ACCOUNT")
    }

}

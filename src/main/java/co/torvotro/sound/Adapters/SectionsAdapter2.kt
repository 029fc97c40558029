/*
 * Shows one home-screen section as a single-row RecyclerView whose row holds either a horizontal
 * card list or an auto-advancing carousel, picked by the section's type string. addItems keeps at
 * most one Section, and onBindViewHolder passes it to one of the ViewHolder's five bind methods.
 * Each bind method builds a fresh card adapter whose click handler stores the chosen item with
 * FragmentsIntent and pushes a new fragment through Tools.fragNavController. The featured and ad
 * carousels start an RxJava interval held in the shared autoScrolling field, which is disposed
 * before every bind and when the adapter leaves its RecyclerView. The nested lists share one
 * lazily created RecycledViewPool.
 */
package co.torvotro.sound.Adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.Home.Section
import co.torvotro.sound.Fragments.AlbumPlayListFragment
import co.torvotro.sound.Fragments.ArtistFragment
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.ArtistModel
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemSectionBinding

import com.ncapdevi.fragnav.FragNavController
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable


import java.util.concurrent.TimeUnit

/**
 * Every nested card adapter gets this Context as its application context, and the click handlers
 * use it for the keyboard, dialogs and string lookups.
 */
class SectionsAdapter2(val context: Context) : RecyclerView.Adapter<SectionsAdapter2.ViewHolder>() {
    /**
     * Holds the carousel subscription of the one section; binding the section again ends it
     * first.
     */
    private lateinit var autoScrolling: Disposable
    /**
     * Backing list: addItems is its only writer and keeps it at zero or one element, so position 0
     * is the only one bound.
     */
    private val items = ArrayList<Section>()
    /**
     * Created on first use and handed to the nested lists and carousels, so card views can be
     * recycled when the section is bound again.
     */
    private val recyclerSharedPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    /**
     * Replaces any existing section with the given one, so the list always has zero or one item;
     * a replaced section is notified as a change at 0, the first one as an insertion.
     */
    fun addItems(newSection: Section) {
        // Recorded before clear empties the list, because it decides which notification follows.
        val replaced = items.isNotEmpty()
        items.clear()
        items.add(newSection)
        if (replaced) notifyItemChanged(0) else notifyItemInserted(0)
    }

    /**
     * Only 0 or 1, given how addItems fills the list.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any running carousel timer is ended before dispatch, whatever the new section's type, so
        // at most one interval ticks. Only featured_card and ad_card with more than two items
        // start a new one.
        if (::autoScrolling.isInitialized) autoScrolling.dispose()
        // A type outside these five strings matches no branch, and the row keeps whatever its
        // views last showed.
        when (items[position].type) {
            "artist_card" -> holder.artistCardViewHolder(items[position])
            "ad_card" -> holder.adsViewHolder(items[position])
            "featured_card" -> holder.featuredCardViewHolder(items[position])
            "album_card" -> holder.albumCardViewHolder(items[position])
            "playlist_card" -> holder.playlistCardViewHolder(items[position])
        }
    }

    /**
     * One layout serves every section type; getItemViewType is not overridden, so the types are
     * told apart only at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_section, parent, false)
        return ViewHolder(view)
    }

    // The screen's list took another adapter or none: the carousel timer ends with this one.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (::autoScrolling.isInitialized) autoScrolling.dispose()
    }


    /**
     * Inner, so its bind methods can read the outer context and pool and assign the outer
     * autoScrolling disposable.
     */
    inner class ViewHolder(val item: View) : RecyclerView.ViewHolder(item) {

        fun playlistCardViewHolder(section: Section?) {
            // Binds the item_section layout to this row; the nullable binding turns each view
            // access below into a safe call.
            val itemSectionBinding: ItemSectionBinding? = DataBindingUtil.bind(item)

            // Missing or empty data hides the list and returns before any title or adapter is set.
            if (section?.data.isNullOrEmpty()) {
                itemSectionBinding?.list?.visibility = View.GONE
                return
            }
            if (section?.title != null) {
                itemSectionBinding?.sectionTitle?.visibility = View.VISIBLE
                // Each space-separated word of the title is passed through capitalize before being
                // rejoined with single spaces.
                itemSectionBinding?.sectionTitle?.text = section.title.split(" ")
                        .joinToString(separator = " ") { it.capitalize() }
            }

            // A new adapter is made on every bind. A tapped playlist hides the keyboard, is stored
            // through FragmentsIntent, and then an AlbumPlayListFragment numbered one past
            // Tools.getFragmentNumber() is pushed.
            val adapter = PlayListCardAdapter(context.applicationContext) {
                Tools.hideSoftKeyboard(context)
                FragmentsIntent.setPlayListIntent(it)
                Tools.fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.getFragmentNumber() + 1))
            }
            adapter.removeItems()
            if (section?.data != null)
                adapter.addItems(section.data)

            itemSectionBinding?.list?.let {
                it.visibility = View.VISIBLE
                it.adapter = adapter
                // Horizontal and not reversed, so the cards scroll sideways inside the vertical
                // outer list.
                it.layoutManager = LinearLayoutManager(it.context.applicationContext, LinearLayoutManager.HORIZONTAL, false)
            }
        }

        fun featuredCardViewHolder(section: Section?) {
            val itemSectionBinding: ItemSectionBinding? = DataBindingUtil.bind(item)

            // Unlike the playlist case, empty data returns here without hiding any view.
            if (section?.data.isNullOrEmpty()) return
            if (section?.title != null) {
                itemSectionBinding?.sectionTitle?.text = section.title
                itemSectionBinding?.sectionTitle?.visibility = View.VISIBLE
            }

            // Featured cards are shown in the autoScroll view, so that view is made visible and
            // the plain list is hidden.
            itemSectionBinding?.autoScroll?.visibility = View.VISIBLE
            itemSectionBinding?.list?.visibility = View.GONE
            itemSectionBinding?.sectionTitle?.visibility = View.GONE

            if (section?.data.isNullOrEmpty()) {
                itemSectionBinding?.autoScroll?.visibility = View.GONE
                return
            }

            // A tapped featured item is stored with setFeaturedIntent and opens
            // AlbumPlayListFragment; this handler does not hide the soft keyboard.
            val adapter = FeaturedCardAdapter(context.applicationContext) {
                FragmentsIntent.setFeaturedIntent(it)
                Tools.fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.getFragmentNumber() + 1))
            }

            adapter.removeItems()
            adapter.addItems(section.data)

            // Joins the outer shared pool. setHasFixedSize tells RecyclerView that changes to the
            // adapter's contents don't change the carousel's own size.
            itemSectionBinding?.autoScroll?.setRecycledViewPool(recyclerSharedPool)
            itemSectionBinding?.autoScroll?.setHasFixedSize(true)

            // With more than two items the carousel is wrapped by InfiniteScrollAdapter.wrap and auto-advanced; with
            // two or fewer it gets the plain adapter and no timer.
            if (section.data.size > 2) {
                // The wrapped adapter presents the items as an endless sequence, so its positions
                // differ from data indexes; hence the use of realCurrentPosition and
                // getClosestPosition below.
                val infAdapter = InfiniteScrollAdapter.wrap(adapter)

                // The wrapped adapter is set before the timer starts, so each tick reads
                // realCurrentPosition from it. Interval ticks arrive on a background scheduler:
                // onBackpressureDrop discards ticks the main thread has not taken yet, and
                // observeOn moves the scroll onto the UI thread.
                itemSectionBinding?.autoScroll?.adapter = infAdapter
                // Advance the carousel by one page every 3.5 seconds, wrapping to the first page
                autoScrolling = io.reactivex.Flowable.interval(3500, TimeUnit.MILLISECONDS)
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // With 5 items, real position 2 gives 3. Real position 4 gives 5,
                            // which equals the size, so the next target is 0.
                            val position: Int = when (infAdapter.realCurrentPosition + 1) {
                                section.data.size -> 0
                                else -> infAdapter.realCurrentPosition + 1
                            }
                            // The computed position is passed through infAdapter.getClosestPosition before
                            // scrolling.
                            itemSectionBinding?.autoScroll?.smoothScrollToPosition(infAdapter.getClosestPosition(position))
                        }
            }else
                itemSectionBinding?.autoScroll?.adapter = adapter
        }

        fun artistCardViewHolder(section: Section?) {
            val itemSectionBinding: ItemSectionBinding? = DataBindingUtil.bind(item)

            if (section?.data.isNullOrEmpty()) return
            if (section?.title != null) {
                itemSectionBinding?.sectionTitle?.text = section.title
                itemSectionBinding?.sectionTitle?.visibility = View.VISIBLE
            }

            // A tapped artist is stored by id, the keyboard is hidden, and an ArtistFragment
            // numbered one past Tools.getFragmentNumber() is pushed.
            val adapter = ArtistCardAdapter(context.applicationContext) {
                // When fragNavController.currentStackIndex is TAB4 and an offline header title is set, the
                // artist is opened from the local model; otherwise the online artist intent is
                // used.
                if (Tools.fragNavController?.currentStackIndex == FragNavController.TAB4 && !Tools.offlineHeaderTitle.isNullOrBlank())
                    // The offline path wraps the id in a new ArtistModel built from the id alone.
                    FragmentsIntent.setOfflineArtistIntent(ArtistModel(it.id))
                else
                    FragmentsIntent.setArtistIntent(it.id)
                Tools.hideSoftKeyboard(context)
                Tools.fragNavController?.pushFragment(ArtistFragment.getNewInstance(Tools.getFragmentNumber() + 1))
            }
            adapter.removeItems()
            if (section?.data != null)
                adapter.addItems(section.data)

            itemSectionBinding?.list?.let {
                it.visibility = View.VISIBLE
                it.adapter = adapter
                // Unlike the playlist list, this layout manager takes the binding root's context,
                // and the list joins the shared pool with a fixed size.
                it.layoutManager = LinearLayoutManager(itemSectionBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
                it.setRecycledViewPool(recyclerSharedPool)
                it.setHasFixedSize(true)
            }
        }

        fun albumCardViewHolder(section: Section?) {
            val itemSectionBinding: ItemSectionBinding? = DataBindingUtil.bind(item)

            if (section?.data.isNullOrEmpty()) return
            if (section?.title != null) {
                itemSectionBinding?.sectionTitle?.text = section.title
                itemSectionBinding?.sectionTitle?.visibility = View.VISIBLE
            }

            val adapter = AlbumCardAdapter(context.applicationContext) {
                if (Tools.fragNavController?.currentStackIndex == FragNavController.TAB4 && !Tools.offlineHeaderTitle.isNullOrBlank())
                    // Offline albums are passed as a new AlbumModel built from the id, while the
                    // online path hands setAlbumIntent the whole tapped item.
                    FragmentsIntent.setOfflineAlbumIntent(AlbumModel(it.id))
                else
                    FragmentsIntent.setAlbumIntent(it)
                Tools.hideSoftKeyboard(context)
                Tools.fragNavController?.pushFragment(AlbumPlayListFragment.getNewInstance(Tools.getFragmentNumber() + 1))
            }
            adapter.removeItems()
            if (section?.data != null)
                adapter.addItems(section.data)

            itemSectionBinding?.list?.let {
                it.visibility = View.VISIBLE
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(itemSectionBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
                it.setRecycledViewPool(recyclerSharedPool)
                it.setHasFixedSize(true)
            }
        }

        fun adsViewHolder(section: Section?) {
            val itemSectionBinding: ItemSectionBinding? = DataBindingUtil.bind(item)

            if (section?.data.isNullOrEmpty()) return
            if (section?.title != null) {
                itemSectionBinding?.sectionTitle?.text = section.title
                itemSectionBinding?.sectionTitle?.visibility = View.VISIBLE
            }

            // Ads use the same carousel view as featured cards: autoScroll is shown and the plain
            // list is hidden.
            itemSectionBinding?.autoScroll?.visibility = View.VISIBLE
            itemSectionBinding?.list?.visibility = View.GONE
            itemSectionBinding?.sectionTitle?.visibility = View.GONE

            if (section?.data.isNullOrEmpty()) {
                itemSectionBinding?.autoScroll?.visibility = View.GONE
                return
            }

            // A tapped ad opens a dialog from Tools.materialDialog with the ads description, an
            // empty second text and agree and cancel labels; the link is followed only on the
            // positive button.
            val adapter = AdsAdapter(context.applicationContext) { ad ->
                Tools.materialDialog(context, context.getString(R.string.ads_description),
                        "",
                        context.getString(R.string.agree),
                        context.getString(R.string.cancel))
                        .let {
                            // The colours are set on the dialog object, and the let block returns
                            // that same object at its end, so show() runs on it.
                            it.titleColor(Color.parseColor("#cfffffff"))
                            it.contentColor(Color.parseColor("#cfffffff"))
                            it.onPositive(object : com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
                                override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, which: com.afollestad.materialdialogs.DialogAction) {
                                    // ad.url is opened with ACTION_VIEW from the application
                                    // context. Starting an activity from a non-Activity context
                                    // needs FLAG_ACTIVITY_NEW_TASK.
                                    context.applicationContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ad.url))
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                }
                            })
                            it
                        }.show()
            }
            adapter.removeItems()
            adapter.addItems(section.data)

            itemSectionBinding?.autoScroll?.setRecycledViewPool(recyclerSharedPool)
            itemSectionBinding?.autoScroll?.setHasFixedSize(true)

            // Same threshold and timer as the featured carousel: more than two ads are wrapped and
            // advanced every 3.5 seconds. The timer goes into the shared autoScrolling field,
            // which the next bind or a detach disposes.
            if (section.data.size > 2) {
                val infAdapter = InfiniteScrollAdapter.wrap(adapter)

                itemSectionBinding?.autoScroll?.adapter = infAdapter
                // Advance the carousel by one page every 3.5 seconds, wrapping to the first page
                autoScrolling = io.reactivex.Flowable.interval(3500, TimeUnit.MILLISECONDS)
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // With 3 ads, real position 2 plus one equals the size, so the
                            // carousel goes back to 0.
                            val position: Int = when (infAdapter.realCurrentPosition + 1) {
                                section.data.size -> 0
                                else -> infAdapter.realCurrentPosition + 1
                            }
                            itemSectionBinding?.autoScroll?.smoothScrollToPosition(infAdapter.getClosestPosition(position))
                        }
            }else
                itemSectionBinding?.autoScroll?.adapter = adapter
        }

    }

}

/*
 * Locates the 31 views of activity_main and assigns them to ActivityMainBinding's fields.
 * mapBindings fills a 31-slot array from the id table, with slot 0 as the root container. The
 * private constructor then casts each slot in the parent constructor's argument order. No layouts
 * are included and no variables are declared, so pending work is one dirty bit. invalidateAll sets
 * it and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * updating any view.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, unlike the add-request screen with its header.
        sIncludes = null;
        // Slots 1 to 30 are assigned by id, for example R.id.sliding_layout to slot 3, and
        // mapBindings places each found view at its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connectionText, 1);
        sViewsWithIds.put(R.id.bottomBar, 2);
        sViewsWithIds.put(R.id.sliding_layout, 3);
        sViewsWithIds.put(R.id.fragmentContainer, 4);
        sViewsWithIds.put(R.id.test, 5);
        sViewsWithIds.put(R.id.topSliderContainer, 6);
        sViewsWithIds.put(R.id.topCardConstraint, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.play_pause_top, 10);
        sViewsWithIds.put(R.id.song_title_top, 11);
        sViewsWithIds.put(R.id.artist_name_top, 12);
        sViewsWithIds.put(R.id.songPoster, 13);
        sViewsWithIds.put(R.id.overShadow, 14);
        sViewsWithIds.put(R.id.dropDown, 15);
        sViewsWithIds.put(R.id.youtubeBut, 16);
        sViewsWithIds.put(R.id.rv_lyrics, 17);
        sViewsWithIds.put(R.id.play_pause, 18);
        sViewsWithIds.put(R.id.previous, 19);
        sViewsWithIds.put(R.id.download, 20);
        sViewsWithIds.put(R.id.donutProgressSlider, 21);
        sViewsWithIds.put(R.id.next, 22);
        sViewsWithIds.put(R.id.repeat, 23);
        sViewsWithIds.put(R.id.progress, 24);
        sViewsWithIds.put(R.id.duration, 25);
        sViewsWithIds.put(R.id.currentPosition, 26);
        sViewsWithIds.put(R.id.playerPlaylist, 27);
        sViewsWithIds.put(R.id.song_title, 28);
        sViewsWithIds.put(R.id.artist_name, 29);
        sViewsWithIds.put(R.id.options, 30);
    }

    /**
     * 31 is the slot count: the root container plus the 30 ids listed above.
     */
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach fields by argument order, not slot order: artistName is slot 29,
        // artistNameTop is slot 12 and mainContainer is slot 0. Reordering these casts without
        // reordering the parent's parameters would put views in the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (com.roughike.bottombar.BottomBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[14]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[24]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            );
        // Clears the root container's tag, then marks the root with this binding before the first
        // bind is scheduled.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Replaces the field's initial all-ones value with 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it is mapped to no field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; there are no expressions to apply to views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Wires R.layout.fragment_album_playlist to its parent binding. A static table gives each of 24
 * view IDs an array slot, the public constructor has mapBindings fill a 25-slot array from the
 * inflated tree, and the private constructor casts each slot into the parent's fields. A single
 * long of dirty flags, guarded by this object's lock, records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it. No variables
 * or observed fields exist, so rebinding changes no views.
 */
package co.torvotro.sound.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.torvotro.sound.R;

public class FragmentAlbumPlaylistBindingImpl extends FragmentAlbumPlaylistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow table order, with topBar at 1 and loadingAnimation at 24. Slot 0 is the
        // root, so the constructor asks mapBindings for 24 + 1 = 25 slots.
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.moreBut, 3);
        sViewsWithIds.put(R.id.topBarTitle, 4);
        sViewsWithIds.put(R.id.coordinatorLayout, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.frame, 8);
        sViewsWithIds.put(R.id.downloadBut, 9);
        sViewsWithIds.put(R.id.view4, 10);
        sViewsWithIds.put(R.id.cardView, 11);
        sViewsWithIds.put(R.id.poster, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.avatar, 14);
        sViewsWithIds.put(R.id.artist_name, 15);
        sViewsWithIds.put(R.id.release_date, 16);
        sViewsWithIds.put(R.id.shuffleBut, 17);
        sViewsWithIds.put(R.id.recycler, 18);
        sViewsWithIds.put(R.id.loadingBackground, 19);
        sViewsWithIds.put(R.id.progressBarRetry, 20);
        sViewsWithIds.put(R.id.retryBut, 21);
        sViewsWithIds.put(R.id.noConnectionText, 22);
        sViewsWithIds.put(R.id.offlineLogo, 23);
        sViewsWithIds.put(R.id.loadingAnimation, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAlbumPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentAlbumPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot in the parent's alphabetical parameter order. For
        // example, appBar comes from slot 6, artistName from 15 and view4 from 10. Changing a slot
        // in the table means changing the matching index here, or the cast fails or the wrong view
        // is bound.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root ConstraintLayout has no ID entry and lands in slot 0. Its tag is cleared before
        // setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the first requested rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the single bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because there are no bound expressions to
            // write into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the browse item layout. It walks the inflated view tree once and casts eight child views
 * plus the root container into the fields of ItemBrowseBinding. It also tracks a single dirty
 * flag. The layout declares no variables or observable fields, so a rebind only clears that flag.
 * invalidateAll, hasPendingBindings and executeBindings share the flag under the object's lock.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

public class ItemBrowseBindingImpl extends ItemBrowseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is the root, so the ids
     * use slots 1 to 8 and mapBindings is asked for 9 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playlist_text, 1);
        sViewsWithIds.put(R.id.playlist, 2);
        sViewsWithIds.put(R.id.album_title, 3);
        sViewsWithIds.put(R.id.albumlist, 4);
        sViewsWithIds.put(R.id.genres_title, 5);
        sViewsWithIds.put(R.id.genres_list, 6);
        sViewsWithIds.put(R.id.more_playlists, 7);
        sViewsWithIds.put(R.id.more_albums, 8);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work from creation. invalidateAll
     * narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public ItemBrowseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemBrowseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. For example, slot 3
        // (album_title) comes first and slot 1 (playlist_text) comes last.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

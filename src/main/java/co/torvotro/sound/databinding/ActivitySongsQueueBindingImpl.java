/*
 * Concrete binding for activity_songs_queue. It maps the inflated tree once through
 * ViewDataBinding.mapBindings, using a static table from view id to slot, and hands the typed
 * slots to the parent constructor. The ConstraintLayout root stays in a private field. The rebind
 * cycle only toggles a dirty flag under the instance lock. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

import com.google.android.material.appbar.AppBarLayout;

public class ActivitySongsQueueBindingImpl extends ActivitySongsQueueBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the three view ids slots 1 to 3. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.songsQueueRecyclerView, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;


    public ActivitySongsQueueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus three ids. The count and the table must change
        // together.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySongsQueueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is appBarLayout, bindings[1] is songsQueueRecyclerView and bindings[3] is
        // toolbar, as set in sViewsWithIds. A mismatch gives a ClassCastException.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[3]
            );
        // The root must be a ConstraintLayout, or this cast fails.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag then attaches this binding to
        // root.
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

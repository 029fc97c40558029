/*
 * Binds a downloaded song row by collecting its LinearLayout root and three children into
 * ItemOfflineDownloadsBinding's fields. The layout declares no variables, so the class keeps only
 * a dirty flag. invalidateAll sets it and requests a rebind, executeBindings clears it and
 * hasPendingBindings reports it, each access under the object's lock.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ItemOfflineDownloadsBindingImpl extends ItemOfflineDownloadsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Title, info and options take slots 1, 2 and 3 after the root in slot 0, so mapBindings fills
     * 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.torvotro.sound.R.id.songTitle, 1);
        sViewsWithIds.put(co.torvotro.sound.R.id.songInfo, 2);
        sViewsWithIds.put(co.torvotro.sound.R.id.options, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemOfflineDownloadsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOfflineDownloadsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is container, options, songInfo, songTitle, which maps to slots 0, 3, 2
        // and 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind. Until executeBindings runs,
        // hasPendingBindings returns true.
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

/*
 * Binds the featured card layout by mapping its CardView root and four children into
 * ItemFeaturedCardBinding's fields. The layout has no variables or observed fields, so the only
 * state is a dirty flag. invalidateAll sets it to 1, executeBindings clears it and
 * hasPendingBindings reads it, each under the object's lock.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ItemFeaturedCardBindingImpl extends ItemFeaturedCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 4 hold poster, view, title and tag in that order, behind the root in slot 0,
     * giving 5 slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.torvotro.sound.R.id.poster, 1);
        sViewsWithIds.put(co.torvotro.sound.R.id.view, 2);
        sViewsWithIds.put(co.torvotro.sound.R.id.title, 3);
        sViewsWithIds.put(co.torvotro.sound.R.id.tag, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemFeaturedCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeaturedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: container takes slot 0, poster
        // 1, tag 4, title 3 and view 2.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass through executeBindings.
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

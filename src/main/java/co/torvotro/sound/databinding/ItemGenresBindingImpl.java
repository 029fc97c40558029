/*
 * Binds a genre card by reading its CardView root, poster and title into ItemGenresBinding's
 * fields once, at construction. With no variables to apply, a rebind only clears the dirty flag.
 * invalidateAll sets that flag and hasPendingBindings reads it, all under the object's lock.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ItemGenresBindingImpl extends ItemGenresBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Root sits in slot 0, poster in 1 and title in 2, so mapBindings allocates 3 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.torvotro.sound.R.id.genresPoster, 1);
        sViewsWithIds.put(co.torvotro.sound.R.id.genresTitle, 2);
    }

    /**
     * All bits are set until the first pass, so hasPendingBindings is true from creation.
     */
    private long mDirtyFlags = -1L;

    public ItemGenresBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGenresBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the root's tag. setRootTag then stores this binding on the root so the view can
        // lead back to it.
        this.container.setTag(null);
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

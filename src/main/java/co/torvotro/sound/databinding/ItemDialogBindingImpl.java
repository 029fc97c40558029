/*
 * Binds the dialog item layout by collecting its root LinearLayout, image and title into
 * ItemDialogBinding's fields. It keeps one dirty flag: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, each under the object's lock. The layout has no
 * variables, so binding only resets that flag.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ItemDialogBindingImpl extends ItemDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root container, so the two ids take slots 1 and 2 and mapBindings is sized
        // to 3.
        sViewsWithIds.put(co.torvotro.sound.R.id.dialogImage, 1);
        sViewsWithIds.put(co.torvotro.sound.R.id.dialogTitle, 2);
    }

    private long mDirtyFlags = -1L;

    public ItemDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // The root is itemContainer itself. Its tag is cleared after mapBindings has already read
        // it, and before setRootTag records this binding on the root.
        this.itemContainer.setTag(null);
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

/*
 * Finds the activity_add_request views, including a header bar taken from a second layout, and
 * keeps the outer binding and the header binding in step. Static tables tell mapBindings where
 * each view goes in a 10-slot array, and the private constructor casts those slots into the
 * parent's fields. Pending work is tracked in a long of dirty flags, guarded by synchronizing on
 * this binding. invalidateAll sets the flags and also invalidates the header, onChangeHeader adds
 * a bit when the header reports a change, and executeBindings clears the flags before running the
 * header's own bindings.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.BR;
import co.torvotro.sound.R;

public class ActivityAddRequestBindingImpl extends ActivityAddRequestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: index 0 is the root container and index 1 is the included header binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_bar"},
            new int[] {1},
            new int[] {R.layout.layout_header_bar});
        // Slots 2 to 9 hold views located by id. For example, R.id.requestTitle goes to slot 5,
        // which the constructor passes on as requestTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sendingProgressBar, 2);
        sViewsWithIds.put(R.id.sendRequest, 3);
        sViewsWithIds.put(R.id.requestTitle_layout, 4);
        sViewsWithIds.put(R.id.requestTitle, 5);
        sViewsWithIds.put(R.id.textInputLayout, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.textInputLayout3, 8);
        sViewsWithIds.put(R.id.url_text, 9);
    }

    public ActivityAddRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAddRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the header, which onFieldChange handles as local
        // field id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (co.torvotro.sound.databinding.LayoutHeaderBarBinding) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.EditText) bindings[9]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2); the header's own state is reset by calling its
                // invalidateAll next.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any id without storing anything, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((co.torvotro.sound.databinding.LayoutHeaderBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the change id BR._all (0) sets flag 0 (0x1). Any other field id returns false and
     * leaves the flags as they are.
     */
    private boolean onChangeHeader(co.torvotro.sound.databinding.LayoutHeaderBarBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are cleared before executeBindingsOn(header). A change the header reports while
     * binding therefore sets a fresh bit instead of being erased.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Maps the activity_login view tree into the fields of ActivityLoginBinding and tracks whether a
 * bind is pending. There are no included layouts and no layout variables, so the only state is one
 * dirty bit. invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts: all 11 slots are plain views, and slot 0 is the root container.
        sIncludes = null;
        // Assigns slots 1 to 10 by id, and mapBindings places each found view at its slot; for
        // example, R.id.backArrow goes to slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signUpBut, 1);
        sViewsWithIds.put(R.id.backgroundImage, 2);
        sViewsWithIds.put(R.id.userName_layout, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.emailAvatar, 5);
        sViewsWithIds.put(R.id.userPassword_layout, 6);
        sViewsWithIds.put(R.id.userPassword, 7);
        sViewsWithIds.put(R.id.lock, 8);
        sViewsWithIds.put(R.id.loginBut, 9);
        sViewsWithIds.put(R.id.backArrow, 10);
    }

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. The casts follow the parent constructor's argument order, so
        // backArrow takes slot 10 and backgroundImage takes slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (com.flaviofaria.kenburnsview.KenBurnsView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // Clears the tag on the root container, then tags the root with this binding, before the
        // first bind is scheduled.
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the field's initial all-ones flag value with 0x1 and schedules the first bind.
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

    /**
     * With no observed fields, the switch has no cases and every change report returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for activity_sign_up. It walks the inflated tree once with
 * ViewDataBinding.mapBindings, guided by a static table from view id to slot, and passes the typed
 * slots to the parent constructor. The root, a ScrollView, is kept in its own field. No
 * expressions are evaluated, so the rebind cycle only tracks one dirty flag, read and written
 * under the instance lock. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.R;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySignUpBindingImpl extends ActivitySignUpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each of the fourteen view ids a slot from 1 to 14. Slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.name_layout, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.userName_layout, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.userEmail_layout, 6);
        sViewsWithIds.put(R.id.userEmail, 7);
        sViewsWithIds.put(R.id.userPassword_layout, 8);
        sViewsWithIds.put(R.id.userPassword, 9);
        sViewsWithIds.put(R.id.confirmPassword_layout, 10);
        sViewsWithIds.put(R.id.confirmPassword, 11);
        sViewsWithIds.put(R.id.signUpBut, 12);
        sViewsWithIds.put(R.id.backArrow, 13);
        sViewsWithIds.put(R.id.avatar, 14);
    }
    // views
    @NonNull
    private final ScrollView rootScrollView;


    public ActivitySignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root plus fourteen ids. The table and this count must grow
        // together.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table. For example, bindings[14] becomes avatar, bindings[1] becomes
        // backgroundImage, and bindings[12] becomes signUpBut. An index that does not match the
        // table gives a ClassCastException or a field tied to the wrong view.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[14]
            , (ImageView) bindings[13]
            , (KenBurnsView) bindings[1]
            , (AppCompatEditText) bindings[11]
            , (TextInputLayout) bindings[10]
            , (AppCompatEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (Button) bindings[12]
            , (AppCompatEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (AppCompatEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (AppCompatEditText) bindings[9]
            , (TextInputLayout) bindings[8]
            );
        // The root must be a ScrollView. If the layout's top element changes type, this cast
        // fails.
        this.rootScrollView = (ScrollView) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag then records this binding on root.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // The all-ones start value of mDirtyFlags has already been set by the time this runs, and
        // it becomes 1 here.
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
        // No fields are observed (the local field count is 0), so no change ever calls for a
        // rebind.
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

/*
 * Builds the concrete profile binding. mapBindings walks the inflated tree once and places each
 * view whose id is in sViewsWithIds at its slot in an array, and the constructor casts those slots
 * into the base class fields. There are no variables and no observed fields, so the dirty flag
 * only records that a rebind was requested, and executeBindings clears it without touching any
 * view. Every read and write of the flag happens under this instance's monitor.
 */
package co.torvotro.sound.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.torvotro.sound.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the bindings array. Slot 0 is kept for the root, so numbering
        // starts at 1, and twelve ids give the array length of 13 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.more, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.sectionsList, 6);
        sViewsWithIds.put(R.id.loadingBackground, 7);
        sViewsWithIds.put(R.id.loadingAnimation, 8);
        sViewsWithIds.put(R.id.offlineLogo, 9);
        sViewsWithIds.put(R.id.noConnectionText, 10);
        sViewsWithIds.put(R.id.retryBut, 11);
        sViewsWithIds.put(R.id.progressBarRetry, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view lookup runs before the private constructor, because the superclass call needs
        // the filled array as an argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Third argument 0: no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.Button) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Slot 0 is the root itself. Its tag is cleared to remove the layout marker left by
        // inflation, and setRootTag then stores this binding on the root so a later lookup from
        // that view returns this instance.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this class ever sets; it marks everything invalid.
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
            // The layout declares no variables, so nothing is stored and true is returned for any
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; there are no bound expressions to apply to the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

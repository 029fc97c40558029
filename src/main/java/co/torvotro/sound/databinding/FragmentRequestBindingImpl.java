/*
 * Concrete request binding that ties the included header layout into its own dirty-flag cycle.
 * mapBindings fills a 19-slot array, using sIncludes for the header and sViewsWithIds for the
 * other views, and the constructor casts the slots into the base fields. After that, every
 * invalidation, pending-bindings query, lifecycle owner and rebind pass is forwarded to header. A
 * whole-object change reported by header sets bit 0x1L, so this binding rebinds too. The flag long
 * is read and written only under this instance's monitor.
 */
package co.torvotro.sound.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.torvotro.sound.R;

/**
 * Generated binding with one observed field (the header include) and no variables.
 */
public class FragmentRequestBindingImpl extends FragmentRequestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized for all 19 slots. setIncludes on slot 0 says the root
        // directly contains one include, layout_header_bar, whose binding goes into slot 1. The
        // slots are 0 for the root, 1 for header, and 2 to 18 for the seventeen ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_bar"},
            new int[] {1},
            new int[] {R.layout.layout_header_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeContainer, 2);
        sViewsWithIds.put(R.id.requestsRecyclerView, 3);
        sViewsWithIds.put(R.id.flyMusicNotes, 4);
        sViewsWithIds.put(R.id.paperPlane, 5);
        sViewsWithIds.put(R.id.directionText1, 6);
        sViewsWithIds.put(R.id.chalkArrow1, 7);
        sViewsWithIds.put(R.id.directionText2, 8);
        sViewsWithIds.put(R.id.chalkArrow2, 9);
        sViewsWithIds.put(R.id.directionText3, 10);
        sViewsWithIds.put(R.id.chalkArrow3, 11);
        sViewsWithIds.put(R.id.addRequest, 12);
        sViewsWithIds.put(R.id.loadingBackground, 13);
        sViewsWithIds.put(R.id.loadingAnimation, 14);
        sViewsWithIds.put(R.id.offlineLogo, 15);
        sViewsWithIds.put(R.id.noConnectionText, 16);
        sViewsWithIds.put(R.id.retryBut, 17);
        sViewsWithIds.put(R.id.progressBarRetry, 18);
    }

    public FragmentRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 19 must equal the highest slot index plus one. Adding a view id to the map
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: header is observed field 0, the id that onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (co.torvotro.sound.databinding.LayoutHeaderBarBinding) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // requestsContainer is slot 0, the root itself, so the layout marker tag is cleared on it.
        // setRootTag then records this binding on the root for later lookups.
        this.requestsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the invalidate-all bit in the mapping below; flag 0 is reserved
                // for changes coming from header.
                mDirtyFlags = 0x2L;
        }
        // Header keeps its own flags, so it is invalidated explicitly; resetting this object's
        // flags alone would leave the included views stale.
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
        // Even when this object has no flags set, a pending rebind inside header counts, so anyone
        // waiting on this binding also waits for the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware data it observes
        // follows the same lifecycle as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is header, the only observed field; any other id falls through to
                // false.
                return onChangeHeader((co.torvotro.sound.databinding.LayoutHeaderBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(co.torvotro.sound.databinding.LayoutHeaderBarBinding Header, int fieldId) {
        // Only a whole-object change (BR._all) marks header dirty. Returning true tells the base
        // class a rebind is needed, while other field ids are ignored.
        if (fieldId == co.torvotro.sound.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before delegating, so a change that arrives during the header pass
            // sets a fresh bit and causes another rebind instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs header's pending bindings inside this pass, so the included views update together
        // with this binding.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Builds the item_request binding from an inflated view. mapBindings returns a five-slot array,
 * the root ConstraintLayout in slot 0 and four id-tagged children in slots 1 to 4. The children go
 * to the superclass and the root is kept in a private field. A dirty flag under the instance lock
 * records whether executeBindings is pending. executeBindings only clears it, because nothing is
 * data-bound.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.R;

public class ItemRequestBindingImpl extends ItemRequestBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Gives four ids slots 1 to 4, leaving slot 0 for the root, hence the array size of 5.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.requestContainer, 1);
		sViewsWithIds.put(R.id.requestTitle, 2);
		sViewsWithIds.put(R.id.requestStatus, 3);
		sViewsWithIds.put(R.id.requestDuration, 4);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * -1 means pending from construction onward, until executeBindings first clears it.
	 */
	private long mDirtyFlags = -1L;

	public ItemRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
	}
	private ItemRequestBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The order follows the superclass parameters, not the slots: slot 1 (requestContainer),
		// then slot 4 (requestDuration), slot 3 (requestStatus) and slot 2 (requestTitle).
		super(bindingComponent, view, 0
			, (CardView) bindings[1]
			, (TextView) bindings[4]
			, (TextView) bindings[3]
			, (TextView) bindings[2]
			);
		// The root is kept privately. Clearing its tag removes the layout marker, and setRootTag
		// then links the root to this binding.
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		// Sets the flag to 0x1 and schedules the first pass.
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
			// Any nonzero value, including the initial -1, reports that a pass is still owed.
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
			// Resetting to 0 is the whole pass, as no view reads bound data.
			mDirtyFlags = 0;
		}
	}
}

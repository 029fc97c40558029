/*
 * Creates the item_public_song binding from an inflated view. mapBindings returns a two-slot
 * array, the root ConstraintLayout in slot 0 and titleLbl in slot 1, and both go to the
 * superclass. The root is reached through the inherited container field. A dirty flag under the
 * instance lock tracks whether executeBindings is pending, and executeBindings only resets it.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.R;

public class ItemPublicSongBindingImpl extends ItemPublicSongBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// titleLbl takes slot 1 and the root takes slot 0, so mapBindings is asked for 2 slots.
		sViewsWithIds.put(R.id.titleLbl, 1);
	}

	private long mDirtyFlags = -1L;

	public ItemPublicSongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		// Collects the root and titleLbl into a two-element array before the private constructor
		// runs.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
	}
	private ItemPublicSongBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0
			, (ConstraintLayout) bindings[0]
			, (TextView) bindings[1]
			);
		// container is the root, so clearing its tag drops the layout marker before setRootTag
		// links the view to this binding.
		this.container.setTag(null);
		setRootTag(view);
		// Sets the flag to 0x1 and requests the first pass.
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
		// The binding has no observed fields, so this always reports no change.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// No views are updated here, and clearing the flag ends the pending state.
			mDirtyFlags = 0;
		}
	}
}

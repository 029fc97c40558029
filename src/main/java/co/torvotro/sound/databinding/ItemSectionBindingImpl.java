/*
 * Creates the item_section binding from an inflated view. mapBindings fills a five-slot array, the
 * root ConstraintLayout in slot 0 and four id-tagged children, including a DiscreteScrollView, in
 * slots 1 to 4. The children go to the superclass and the root is kept privately. A dirty flag
 * under the instance lock marks a pending executeBindings, which only clears it.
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
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ItemSectionBindingImpl extends ItemSectionBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// autoScroll, sectionTitle, list and totalTimeAndSongs take slots 1 to 4, and slot 0 is
		// the root, so the size below is 5.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.autoScroll, 1);
		sViewsWithIds.put(R.id.sectionTitle, 2);
		sViewsWithIds.put(R.id.list, 3);
		sViewsWithIds.put(R.id.totalTimeAndSongs, 4);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	private long mDirtyFlags = -1L;

	public ItemSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		// Gathers the five views into an array before the private constructor casts them.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
	}
	private ItemSectionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Slots are reordered to match the superclass parameters: slot 1, then slot 3 (list), slot
		// 2 (sectionTitle) and slot 4.
		super(bindingComponent, view, 0
			, (DiscreteScrollView) bindings[1]
			, (RecyclerView) bindings[3]
			, (TextView) bindings[2]
			, (TextView) bindings[4]
			);
		// Clearing the root tag removes the layout marker, and setRootTag then binds the root view
		// to this object.
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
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
		// No observed fields are registered, so nothing here triggers a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// With nothing to update, clearing the flag is the only effect, and hasPendingBindings
			// then returns false.
			mDirtyFlags = 0;
		}
	}
}

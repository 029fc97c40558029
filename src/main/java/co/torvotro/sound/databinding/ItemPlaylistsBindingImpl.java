/*
 * Builds the item_playlists binding from an inflated view. mapBindings places the root
 * LinearLayout in slot 0 and four id-tagged children in slots 1 to 4, and the constructor passes
 * them to the superclass. The root is reached through the inherited container field, so there is
 * no separate root field. A single dirty-flag word, guarded by the instance lock, records whether
 * executeBindings is pending. executeBindings only clears it, because nothing is data-bound.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.R;

public class ItemPlaylistsBindingImpl extends ItemPlaylistsBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Gives four ids slots 1 to 4, with slot 0 taken by the root, which is why the array size
		// below is 5.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cardView, 1);
		sViewsWithIds.put(R.id.poster, 2);
		sViewsWithIds.put(R.id.playListTitle, 3);
		sViewsWithIds.put(R.id.userName, 4);
	}

	/**
	 * -1 marks the binding as pending from construction onward, until the first executeBindings
	 * runs.
	 */
	private long mDirtyFlags = -1L;

	public ItemPlaylistsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
	}
	private ItemPlaylistsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The casts follow the superclass parameter order: slot 0, the root, becomes container,
		// and slot 3 (playListTitle) comes before slot 2 (poster).
		super(bindingComponent, view, 0
			, (CardView) bindings[1]
			, (LinearLayout) bindings[0]
			, (TextView) bindings[3]
			, (ImageView) bindings[2]
			, (TextView) bindings[4]
			);
		// container is the root view, so clearing its tag removes the layout marker before
		// setRootTag links the root to this binding.
		this.container.setTag(null);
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
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
			// Nothing is stored, and true comes back for any id.
			return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// With no views to update, clearing the flag is the only work.
			mDirtyFlags = 0;
		}
	}
}

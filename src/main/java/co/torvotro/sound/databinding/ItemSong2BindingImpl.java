/*
 * Builds the item_song2 binding from an inflated view. mapBindings returns an eight-slot array,
 * the root LinearLayout in slot 0 and seven id-tagged children in slots 1 to 7. All eight go to
 * the superclass, and the root becomes the inherited container field. A dirty flag guarded by the
 * instance lock marks a pending executeBindings, which only resets the flag.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.R;

public class ItemSong2BindingImpl extends ItemSong2Binding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Seven ids take slots 1 to 7 and the root takes slot 0, giving the array size of 8.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.sectionTitle, 1);
		sViewsWithIds.put(R.id.position, 2);
		sViewsWithIds.put(R.id.song_title, 3);
		sViewsWithIds.put(R.id.downloadArrow, 4);
		sViewsWithIds.put(R.id.duration, 5);
		sViewsWithIds.put(R.id.artistName, 6);
		sViewsWithIds.put(R.id.more, 7);
	}

	/**
	 * -1 counts as pending until the first executeBindings sets it to 0.
	 */
	private long mDirtyFlags = -1L;

	public ItemSong2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
	}
	private ItemSong2BindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The casts follow the superclass parameter order: slot 6 (artistName) first, then slot 0
		// as container, then slot 4 (downloadArrow), and so on down to slot 3 (song_title) last.
		super(bindingComponent, view, 0
			, (AppCompatTextView) bindings[6]
			, (LinearLayout) bindings[0]
			, (ImageView) bindings[4]
			, (AppCompatTextView) bindings[5]
			, (ImageView) bindings[7]
			, (AppCompatTextView) bindings[2]
			, (TextView) bindings[1]
			, (AppCompatTextView) bindings[3]
			);
		// container is the root, so clearing its tag removes the layout marker before setRootTag
		// links the root to this binding.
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
			return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observable field exists and this always returns false.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// No view is updated, and resetting the flag is all this pass does.
			mDirtyFlags = 0;
		}
	}
}

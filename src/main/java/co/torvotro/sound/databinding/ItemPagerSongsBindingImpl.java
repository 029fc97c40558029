/*
 * Wraps an already inflated list-item view tree of eleven views, a root plus ten id-tagged
 * children such as a progress bar, a circular avatar, a play/pause image, two titles and a nested
 * RecyclerView, in typed references and tracks whether a rebind is pending. The public constructor
 * collects the views into a slot array with mapBindings and hands them to the superclass. It then
 * calls invalidateAll, which sets the dirty flag and asks ViewDataBinding to schedule
 * executeBindings. executeBindings only clears that flag, because no data is bound to these views.
 * mDirtyFlags is the shared state, read and written under the instance lock.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemPagerSongsBindingImpl extends ItemPagerSongsBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Gives each child id a fixed slot in the array mapBindings returns. Slot 0 is left for
		// the root, so these ten ids fill slots 1 to 10 and the array size passed below is 11.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.progressBar, 1);
		sViewsWithIds.put(R.id.container2, 2);
		sViewsWithIds.put(R.id.avatar, 3);
		sViewsWithIds.put(R.id.play_pause, 4);
		sViewsWithIds.put(R.id.song_title, 5);
		sViewsWithIds.put(R.id.artist_name, 6);
		sViewsWithIds.put(R.id.songPoster, 7);
		sViewsWithIds.put(R.id.view3, 8);
		sViewsWithIds.put(R.id.youtubeBut, 9);
		sViewsWithIds.put(R.id.picker, 10);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * Starting at -1 (all bits set) makes the binding count as pending even before invalidateAll
	 * runs; the constructor then narrows it to 0x1.
	 */
	private long mDirtyFlags = -1L;

	public ItemPagerSongsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
	}
	private ItemPagerSongsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Slots are passed in the superclass parameter order, not slot order: slot 6 (artist_name)
		// goes first and slot 1 (progressBar) goes sixth. If a slot number in sViewsWithIds
		// changes without a matching change here, the wrong view is stored or the cast throws
		// ClassCastException.
		super(bindingComponent, view, 0
			, (TextView) bindings[6]
			, (CircleImageView) bindings[3]
			, (CardView) bindings[2]
			, (RecyclerView) bindings[10]
			, (ImageView) bindings[4]
			, (ProgressBar) bindings[1]
			, (ImageView) bindings[7]
			, (TextView) bindings[5]
			, (View) bindings[8]
			, (ImageView) bindings[9]
			);
		// The root is kept here rather than in the superclass. Clearing its tag removes the layout
		// marker that mapBindings read, and setRootTag then ties the root view to this binding.
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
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
			// Any nonzero value, including the initial -1, means executeBindings has not run since
			// the last invalidation.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// No variable fields exist here, so the value is discarded and true is returned for any
		// id.
		boolean variableSet = true;
			return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observable is registered and no field change can
		// trigger a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing the flag is the whole pass, and afterwards hasPendingBindings returns
			// false.
			mDirtyFlags = 0;
		}
	}
}

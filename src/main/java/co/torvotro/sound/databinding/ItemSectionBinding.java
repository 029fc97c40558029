/*
 * Exposes the views of the item_section layout, a DiscreteScrollView, a RecyclerView and two
 * TextViews, as typed public fields. It also offers the static bind and inflate factories. The
 * overloads without a component parameter supply DataBindingUtil.getDefaultComponent() and forward
 * to deprecated overloads. Those overloads hand the item_section layout id to ViewDataBinding.bind
 * or inflateInternal and cast the result to this type. The four fields are final and are assigned
 * only in the protected constructor.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class ItemSectionBinding extends ViewDataBinding {

	@NonNull
	public final DiscreteScrollView autoScroll;
	@NonNull
	public final RecyclerView list;
	@NonNull
	public final TextView sectionTitle;
	@NonNull
	public final TextView totalTimeAndSongs;

	/**
	 * Receives views already cast by the subclass. _localFieldCount is the observable field count
	 * the base class keeps.
	 */
	protected ItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
		, DiscreteScrollView autoScroll
		, RecyclerView list
		, TextView sectionTitle
		, TextView totalTimeAndSongs
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.autoScroll = autoScroll;
		this.list = list;
		this.sectionTitle = sectionTitle;
		this.totalTimeAndSongs = totalTimeAndSongs;
	}
		@NonNull
		public static ItemSectionBinding bind(@NonNull View view) {
			// Uses the component from DataBindingUtil.getDefaultComponent() when none is given.
			return bind(view, DataBindingUtil.getDefaultComponent());
		}
		@NonNull
		public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
			// Only the default component is added. root supplies layout params, and attachToRoot
			// decides whether the inflated view is added to it.
			return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
		}

	@Deprecated
		@NonNull
		public static ItemSectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
			// The cast to this type assumes view is the root of an item_section layout.
			return (ItemSectionBinding)bind(bindingComponent, view, co.torvotro.sound.R.layout.item_section);
		}
	@Deprecated
		@NonNull
		public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
			return inflateInternal(inflater, co.torvotro.sound.R.layout.item_section, root, attachToRoot, bindingComponent);
		}
		@NonNull
		public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
			// Inflates with no parent.
			return inflate(inflater, DataBindingUtil.getDefaultComponent());
		}

	@Deprecated
		@NonNull
		public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
			// The returned root is not attached, so the caller adds it to a container.
			return inflateInternal(inflater, co.torvotro.sound.R.layout.item_section, null, false, bindingComponent);
		}
}

/*
 * Exposes the item_public_song layout, a ConstraintLayout container and one title TextView, as
 * typed public fields. It also gives callers static methods that create the binding by binding an
 * existing view or by inflating the layout. The non-deprecated methods supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that pass the
 * component on to ViewDataBinding.bind or inflateInternal with the layout id. Both fields are
 * final and are assigned only by the protected constructor.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ItemPublicSongBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final TextView titleLbl;

	/**
	 * The subclass passes in the views already cast. _localFieldCount is the number of observable
	 * fields ViewDataBinding tracks.
	 */
	protected ItemPublicSongBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ConstraintLayout container
		, TextView titleLbl
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.titleLbl = titleLbl;
	}
		@NonNull
		public static ItemPublicSongBinding bind(@NonNull View view) {
			// Falls back to the component supplied by DataBindingUtil.getDefaultComponent().
			return bind(view, DataBindingUtil.getDefaultComponent());
		}
		@NonNull
		public static ItemPublicSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
			// Forwards unchanged except for the default component. root gives layout params, and
			// attachToRoot decides whether the view is added to it.
			return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
		}

	@Deprecated
		@NonNull
		public static ItemPublicSongBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
			// The cast expects view to be the root of an item_public_song layout.
			return (ItemPublicSongBinding)bind(bindingComponent, view, co.torvotro.sound.R.layout.item_public_song);
		}
	@Deprecated
		@NonNull
		public static ItemPublicSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
			return inflateInternal(inflater, co.torvotro.sound.R.layout.item_public_song, root, attachToRoot, bindingComponent);
		}
		@NonNull
		public static ItemPublicSongBinding inflate(@NonNull LayoutInflater inflater) {
			// The result has no parent view, as the overload below passes a null root.
			return inflate(inflater, DataBindingUtil.getDefaultComponent());
		}

	@Deprecated
		@NonNull
		public static ItemPublicSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
			// The caller must attach the returned root view to a container itself.
			return inflateInternal(inflater, co.torvotro.sound.R.layout.item_public_song, null, false, bindingComponent);
		}
}

/*
 * Exposes the views of the item_request layout, a CardView and three TextViews, as final public
 * fields. It also holds the static bind and inflate entry points. The methods without a component
 * parameter pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those
 * overloads call ViewDataBinding.bind or inflateInternal with the item_request layout id and
 * return the result typed as this class. All four view fields are set once by the protected
 * constructor.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.torvotro.sound.R;

public abstract class ItemRequestBinding extends ViewDataBinding {

	@NonNull
	public final CardView requestContainer;
	@NonNull
	public final TextView requestDuration;
	@NonNull
	public final TextView requestStatus;
	@NonNull
	public final TextView requestTitle;

	/**
	 * The views arrive already resolved and cast by the subclass, and _localFieldCount sets how
	 * many observable fields the base tracks.
	 */
	protected ItemRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
		, CardView requestContainer
		, TextView requestDuration
		, TextView requestStatus
		, TextView requestTitle
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.requestContainer = requestContainer;
		this.requestDuration = requestDuration;
		this.requestStatus = requestStatus;
		this.requestTitle = requestTitle;
	}
		@NonNull
		public static ItemRequestBinding bind(@NonNull View view) {
			// Uses the component from DataBindingUtil.getDefaultComponent() when none is supplied.
			return bind(view, DataBindingUtil.getDefaultComponent());
		}
		@NonNull
		public static ItemRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
			// The default component is filled in. root provides layout params, and attachToRoot
			// decides whether the view is added to root.
			return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
		}

	@Deprecated
		@NonNull
		public static ItemRequestBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
			// R here is the imported co.torvotro.sound.R, so this names the same item_request
			// layout as the overloads below. view must be that layout's root for the cast to hold.
			return (ItemRequestBinding)bind(bindingComponent, view, R.layout.item_request);
		}
	@Deprecated
		@NonNull
		public static ItemRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
			return inflateInternal(inflater, co.torvotro.sound.R.layout.item_request, root, attachToRoot, bindingComponent);
		}
		@NonNull
		public static ItemRequestBinding inflate(@NonNull LayoutInflater inflater) {
			// Inflates with no parent and without attaching.
			return inflate(inflater, DataBindingUtil.getDefaultComponent());
		}

	@Deprecated
		@NonNull
		public static ItemRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
			// A null root with false for attachToRoot leaves the returned view unattached for the
			// caller to place.
			return inflateInternal(inflater, co.torvotro.sound.R.layout.item_request, null, false, bindingComponent);
		}
}

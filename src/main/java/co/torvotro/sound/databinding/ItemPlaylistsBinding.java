/*
 * Exposes the views of the item_playlists layout, a card, a linear container, a poster image and
 * two text views, as public final fields. It also provides the static ways to get a binding,
 * either by attaching to an existing view or by inflating the layout. Each non-deprecated method
 * fills in DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload that takes
 * the component explicitly. Those overloads call ViewDataBinding.bind or inflateInternal with the
 * layout id and cast the result to this type. The constructor sets the view fields exactly once.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ItemPlaylistsBinding extends ViewDataBinding {

	@NonNull
	public final CardView cardView;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final TextView playListTitle;
	@NonNull
	public final ImageView poster;
	@NonNull
	public final TextView userName;

	/**
	 * Takes views that the subclass has already looked up and cast. _localFieldCount tells
	 * ViewDataBinding how many observable fields to track.
	 */
	protected ItemPlaylistsBinding(Object _bindingComponent, View _root, int _localFieldCount
		, CardView cardView
		, LinearLayout container
		, TextView playListTitle
		, ImageView poster
		, TextView userName
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.container = container;
		this.playListTitle = playListTitle;
		this.poster = poster;
		this.userName = userName;
	}
		@NonNull
		public static ItemPlaylistsBinding bind(@NonNull View view) {
			// With no component given, the one from DataBindingUtil.getDefaultComponent() is used.
			return bind(view, DataBindingUtil.getDefaultComponent());
		}
		/**
		 * root supplies layout params for the inflated view, and attachToRoot decides whether the
		 * view is also added to root.
		 */
		@NonNull
		public static ItemPlaylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
			return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
		}

	@Deprecated
		@NonNull
		public static ItemPlaylistsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
			// view must be the root of an item_playlists layout, because the returned
			// ViewDataBinding is cast straight to this type.
			return (ItemPlaylistsBinding)bind(bindingComponent, view, co.torvotro.sound.R.layout.item_playlists);
		}
	@Deprecated
		@NonNull
		public static ItemPlaylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
			return inflateInternal(inflater, co.torvotro.sound.R.layout.item_playlists, root, attachToRoot, bindingComponent);
		}
		/**
		 * The inflated view gets no parent and is not attached anywhere.
		 */
		@NonNull
		public static ItemPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
			return inflate(inflater, DataBindingUtil.getDefaultComponent());
		}

	@Deprecated
		@NonNull
		public static ItemPlaylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
			// A null root with attachToRoot false means the caller must add the returned root view
			// to a parent itself.
			return inflateInternal(inflater, co.torvotro.sound.R.layout.item_playlists, null, false, bindingComponent);
		}
}

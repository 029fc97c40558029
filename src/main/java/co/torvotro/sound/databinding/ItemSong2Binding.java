/*
 * Exposes the views of the item_song2 layout as public final fields. These are a LinearLayout
 * container, four AppCompatTextViews for position, song title, duration and artist name, two
 * ImageViews and a section-title TextView. The static bind and inflate overloads without a
 * component parameter pass DataBindingUtil.getDefaultComponent() to deprecated overloads. Those
 * overloads call ViewDataBinding.bind or inflateInternal with the item_song2 layout id and cast
 * the result to this type. The protected constructor assigns each field exactly once.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.torvotro.sound.R;

public abstract class ItemSong2Binding extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView artistName;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final ImageView downloadArrow;
	@NonNull
	public final AppCompatTextView duration;
	@NonNull
	public final ImageView more;
	@NonNull
	public final AppCompatTextView position;
	@NonNull
	public final TextView sectionTitle;
	@NonNull
	public final AppCompatTextView songTitle;

	/**
	 * The subclass supplies all eight views already cast. _localFieldCount is passed on for the
	 * base class's observable tracking.
	 */
	protected ItemSong2Binding(Object _bindingComponent, View _root, int _localFieldCount
		, AppCompatTextView artistName
		, LinearLayout container
		, ImageView downloadArrow
		, AppCompatTextView duration
		, ImageView more
		, AppCompatTextView position
		, TextView sectionTitle
		, AppCompatTextView songTitle
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.artistName = artistName;
		this.container = container;
		this.downloadArrow = downloadArrow;
		this.duration = duration;
		this.more = more;
		this.position = position;
		this.sectionTitle = sectionTitle;
		this.songTitle = songTitle;
	}
		@NonNull
		public static ItemSong2Binding bind(@NonNull View view) {
			// Falls back to the component from DataBindingUtil.getDefaultComponent().
			return bind(view, DataBindingUtil.getDefaultComponent());
		}
		@NonNull
		public static ItemSong2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
			// Adds only the default component. root gives layout params, and attachToRoot decides
			// whether the view is added to root.
			return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
		}

	@Deprecated
		@NonNull
		public static ItemSong2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
			// R is the imported co.torvotro.sound.R, so this is the same item_song2 layout used by
			// the inflate overloads. view must be its root for the cast to hold.
			return (ItemSong2Binding)bind(bindingComponent, view, R.layout.item_song2);
		}
	@Deprecated
		@NonNull
		public static ItemSong2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
			return inflateInternal(inflater, co.torvotro.sound.R.layout.item_song2, root, attachToRoot, bindingComponent);
		}
		@NonNull
		public static ItemSong2Binding inflate(@NonNull LayoutInflater inflater) {
			// Inflates without any parent.
			return inflate(inflater, DataBindingUtil.getDefaultComponent());
		}

	@Deprecated
		@NonNull
		public static ItemSong2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
			// A null root with false for attachToRoot returns an unattached view for the caller to
			// place.
			return inflateInternal(inflater, co.torvotro.sound.R.layout.item_song2, null, false, bindingComponent);
		}
}

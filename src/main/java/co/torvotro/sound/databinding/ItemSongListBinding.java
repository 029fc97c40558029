/*
 * Gives typed access to the views of the item_song_list layout, and creates an instance by
 * inflating that layout or by binding a view already inflated from it. Each overload without a
 * component argument forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(). Those twins pass R.layout.item_song_list to
 * ViewDataBinding, which builds the concrete subclass and gives the found views to the protected
 * constructor. The view fields are set once there and never reassigned.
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

import co.torvotro.sound.R;

public abstract class ItemSongListBinding extends ViewDataBinding {
  @NonNull
  public final TextView artistName;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView downloadArrow;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView songTitle;

  /**
   * Receives the views in the order the fields are declared. A subclass must pass them in exactly
   * this order, because several parameters share a type: swapping the two ImageView or TextView
   * arguments would still compile but wire the wrong view to a field.
   */
  protected ItemSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView artistName, CardView cardView, LinearLayout container, ImageView downloadArrow,
      TextView duration, ImageView more, ImageView poster, TextView sectionTitle,
      TextView songTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistName = artistName;
    this.cardView = cardView;
    this.container = container;
    this.downloadArrow = downloadArrow;
    this.duration = duration;
    this.more = more;
    this.poster = poster;
    this.sectionTitle = sectionTitle;
    this.songTitle = songTitle;
  }

  @NonNull
  public static ItemSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared default component from DataBindingUtil.getDefaultComponent(), so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's parent and attach choice straight to inflateInternal together with this
   * layout's id, so the parent's layout parameters can apply to the new root.
   */
  @NonNull
  @Deprecated
  public static ItemSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSongListBinding>inflateInternal(inflater, R.layout.item_song_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, inflateInternal gets a null root and attachToRoot false, so the returned root
   * is detached and any layout parameters it declares for a parent are not applied.
   */
  @NonNull
  @Deprecated
  public static ItemSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSongListBinding>inflateInternal(inflater, R.layout.item_song_list, null, false, component);
  }

  public static ItemSongListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was inflated from R.layout.item_song_list, since that is the
   * layout id used to look up or create the binding.
   */
  @Deprecated
  public static ItemSongListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSongListBinding)bind(component, view, R.layout.item_song_list);
  }
}

/*
 * Gives typed access to the views of the layout_header_bar layout, including a CircleImageView
 * from the hdodenhof library, and creates instances by inflating the layout or binding an existing
 * view. Each overload that omits the component forwards to its twin using
 * DataBindingUtil.getDefaultComponent(). Only the component-taking overloads call into
 * ViewDataBinding with R.layout.layout_header_bar. The subclass then supplies the views through
 * the protected constructor, and they stay fixed for the binding's life.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.torvotro.sound.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutHeaderBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView search;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Parameter order must match the declaration order of the fields. back and search are both
   * ImageView, so swapping them would compile yet attach each field to the wrong view.
   */
  protected LayoutHeaderBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView search, CardView searchCard, EditText searchText, TextView title,
      CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.search = search;
    this.searchCard = searchCard;
    this.searchText = searchText;
    this.title = title;
    this.userAvatar = userAvatar;
  }

  @NonNull
  public static LayoutHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the caller's parent and attach flag unchanged. When attachToRoot is true, the
   * inflated header is added to root.
   */
  @NonNull
  @Deprecated
  public static LayoutHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderBarBinding>inflateInternal(inflater, R.layout.layout_header_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with a null root and attachToRoot false, giving a detached header whose
   * parent layout parameters are not applied.
   */
  @NonNull
  @Deprecated
  public static LayoutHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderBarBinding>inflateInternal(inflater, R.layout.layout_header_bar, null, false, component);
  }

  public static LayoutHeaderBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only if the view's binding was made for R.layout.layout_header_bar, the id
   * passed here.
   */
  @Deprecated
  public static LayoutHeaderBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHeaderBarBinding)bind(component, view, R.layout.layout_header_bar);
  }
}

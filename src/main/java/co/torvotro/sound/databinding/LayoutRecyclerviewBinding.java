/*
 * Gives typed access to the views of layout_recyclerview, namely a RecyclerView, two TextViews, a
 * Barrier and the ConstraintLayout root. Inflation overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their component-taking twins, which hand
 * R.layout.layout_recyclerview to ViewDataBinding. The bind overloads do the same for an existing
 * view. The resulting subclass fills the final view fields through the protected constructor.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

public abstract class LayoutRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ConstraintLayout linearLayout7;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView title;

  /**
   * Callers must pass views in field declaration order. more and title are both TextView, so
   * swapping them compiles but mislabels the views.
   */
  protected LayoutRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier2, ConstraintLayout linearLayout7, RecyclerView list, TextView more,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier2 = barrier2;
    this.linearLayout7 = linearLayout7;
    this.list = list;
    this.more = more;
    this.title = title;
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot through, letting the caller decide whether the inflated layout
   * joins the parent.
   */
  @NonNull
  @Deprecated
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecyclerviewBinding>inflateInternal(inflater, R.layout.layout_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and attachToRoot false, returning a detached layout without parent layout
   * parameters applied.
   */
  @NonNull
  @Deprecated
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecyclerviewBinding>inflateInternal(inflater, R.layout.layout_recyclerview, null, false, component);
  }

  public static LayoutRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast matches only a view inflated from R.layout.layout_recyclerview.
   */
  @Deprecated
  public static LayoutRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRecyclerviewBinding)bind(component, view, R.layout.layout_recyclerview);
  }
}

/*
 * Gives typed access to the views of the activity_add_request layout. An instance is made either
 * by inflating that layout or by binding a view that is already inflated. The overloads that take
 * no component fill in DataBindingUtil's default component and hand off to the deprecated
 * overloads, which call inflateInternal or the base class bind with this layout id. The protected
 * constructor receives views already located in the tree by a subclass such as
 * ActivityAddRequestBindingImpl.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.torvotro.sound.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so callers obtain an instance through inflate or bind rather than by constructing it.
 */
public abstract class ActivityAddRequestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LayoutHeaderBarBinding header;

  @NonNull
  public final EditText requestTitle;

  @NonNull
  public final TextInputLayout requestTitleLayout;

  @NonNull
  public final FloatingActionButton sendRequest;

  @NonNull
  public final ProgressBar sendingProgressBar;

  @NonNull
  public final EditText text;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final EditText urlText;

  /**
   * Keeps each view reference passed in. _localFieldCount is the number of observed fields the
   * subclass tracks, which is 1 here because of the included header.
   */
  protected ActivityAddRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, LayoutHeaderBarBinding header, EditText requestTitle,
      TextInputLayout requestTitleLayout, FloatingActionButton sendRequest,
      ProgressBar sendingProgressBar, EditText text, TextInputLayout textInputLayout,
      TextInputLayout textInputLayout3, EditText urlText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
    // Links the included header binding to this one, so a rebind request from the header goes
    // through this binding instead of running on its own.
    setContainedBinding(this.header);;
    this.requestTitle = requestTitle;
    this.requestTitleLayout = requestTitleLayout;
    this.sendRequest = sendRequest;
    this.sendingProgressBar = sendingProgressBar;
    this.text = text;
    this.textInputLayout = textInputLayout;
    this.textInputLayout3 = textInputLayout3;
    this.urlText = urlText;
  }

  @NonNull
  public static ActivityAddRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component the default from DataBindingUtil.getDefaultComponent() is used; every overload ends in
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the inflated root is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityAddRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddRequestBinding>inflateInternal(inflater, R.layout.activity_add_request, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddRequestBinding>inflateInternal(inflater, R.layout.activity_add_request, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_add_request layout for the cast to this type
   * to hold.
   */
  public static ActivityAddRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddRequestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddRequestBinding)bind(component, view, R.layout.activity_add_request);
  }
}

/*
 * Gives typed access to the views of the activity_login layout: two text input layouts with their
 * edit fields, two buttons, several image views and a KenBurnsView background. Instances are made
 * by inflating the layout or by binding an existing view. The overloads that take no component
 * supply DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * inflateInternal or the base class bind with the activity_login layout id. Every field is final
 * and is set once in the protected constructor.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.torvotro.sound.R;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so callers obtain an instance through inflate or bind rather than by constructing it.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final KenBurnsView backgroundImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView emailAvatar;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final Button loginBut;

  @NonNull
  public final Button signUpBut;

  @NonNull
  public final AppCompatEditText userName;

  @NonNull
  public final TextInputLayout userNameLayout;

  @NonNull
  public final AppCompatEditText userPassword;

  @NonNull
  public final TextInputLayout userPasswordLayout;

  /**
   * Takes views already located in the tree. Unlike the add-request binding, nothing is included
   * here, and ActivityLoginBindingImpl passes 0 as _localFieldCount.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrow, KenBurnsView backgroundImage, ConstraintLayout container,
      ImageView emailAvatar, ImageView lock, Button loginBut, Button signUpBut,
      AppCompatEditText userName, TextInputLayout userNameLayout, AppCompatEditText userPassword,
      TextInputLayout userPasswordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.emailAvatar = emailAvatar;
    this.lock = lock;
    this.loginBut = loginBut;
    this.signUpBut = signUpBut;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
    this.userPassword = userPassword;
    this.userPasswordLayout = userPasswordLayout;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root stays detached and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Ends in inflateInternal with the activity_login layout id; the annotation allows a null
   * component.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * The given view must be the root of an inflated activity_login layout, since the result is cast
   * to this type.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}

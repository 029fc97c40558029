/*
 * Holds typed references to the views of the activity_sign_up layout and offers static factories
 * that inflate that layout or bind an existing view from it. Each factory ends in ViewDataBinding
 * with the R.layout.activity_sign_up id. The overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which do the
 * inflation or lookup. The final view fields are assigned once, through the protected constructor,
 * by the subclass that maps the view tree.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.torvotro.sound.R;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Text entry comes in pairs: each AppCompatEditText (name, userName, userEmail, userPassword,
 * confirmPassword) has a TextInputLayout field with the same name plus Layout. Callers can
 * therefore reach both the input and its wrapper.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final KenBurnsView backgroundImage;

    @NonNull
    public final AppCompatEditText confirmPassword;

    @NonNull
    public final TextInputLayout confirmPasswordLayout;

    @NonNull
    public final AppCompatEditText name;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final Button signUpBut;

    @NonNull
    public final AppCompatEditText userEmail;

    @NonNull
    public final TextInputLayout userEmailLayout;

    @NonNull
    public final AppCompatEditText userName;

    @NonNull
    public final TextInputLayout userNameLayout;

    @NonNull
    public final AppCompatEditText userPassword;

    @NonNull
    public final TextInputLayout userPasswordLayout;

    /**
     * Parameters run in alphabetical order of the field names. Five AppCompatEditText and five
     * TextInputLayout parameters share types, so swapping any two of the same type still compiles
     * but ties fields to the wrong views. _localFieldCount is forwarded to ViewDataBinding as the
     * number of observed fields.
     */
    protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleImageView avatar, ImageView backArrow, KenBurnsView backgroundImage,
        AppCompatEditText confirmPassword, TextInputLayout confirmPasswordLayout,
        AppCompatEditText name, TextInputLayout nameLayout, Button signUpBut,
        AppCompatEditText userEmail, TextInputLayout userEmailLayout, AppCompatEditText userName,
        TextInputLayout userNameLayout, AppCompatEditText userPassword,
        TextInputLayout userPasswordLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.backArrow = backArrow;
        this.backgroundImage = backgroundImage;
        this.confirmPassword = confirmPassword;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.name = name;
        this.nameLayout = nameLayout;
        this.signUpBut = signUpBut;
        this.userEmail = userEmail;
        this.userEmailLayout = userEmailLayout;
        this.userName = userName;
        this.userNameLayout = userNameLayout;
        this.userPassword = userPassword;
        this.userPasswordLayout = userPasswordLayout;
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil.getDefaultComponent(), the preferred overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false. The root's layout_ attributes are not
     * resolved, and the caller must attach the view itself.
     */
    @Deprecated
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, _bindingComponent);
    }

    /**
     * With a non-null root and attachToRoot false, root only supplies layout params. With true,
     * the inflated view is added to root.
     */
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, _bindingComponent);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ActivitySignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Finds the binding for the activity_sign_up layout id and casts it. The cast assumes view
        // is the root of that layout.
        return (ActivitySignUpBinding)bind(_bindingComponent, view, R.layout.activity_sign_up);
    }
}

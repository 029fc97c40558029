/*
 * Exposes the nine views of R.layout.dialog_playlist as public final fields and offers static
 * inflate and bind factories that return a binding for that layout. Each factory without a
 * component argument supplies DataBindingUtil's default component and forwards to a deprecated
 * overload, which passes the layout id to ViewDataBinding. A concrete subclass supplies the views
 * through the protected constructor, whose parameters follow the alphabetical order of the fields.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.sound.R;

import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogPlaylistBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView button;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView message;
    @NonNull
    public final RadioButton privateButton;
    @NonNull
    public final RadioButton publicButton;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final EditText textInput;
    @NonNull
    public final TextInputLayout textInputLayout2;
    @NonNull
    public final TextView textView;

    /**
     * Every view is stored once and never reassigned. The caller must pass views in exactly this
     * order, because message, buttonText and textView are all TextViews: a swap would still
     * compile and point a field at the wrong widget. _localFieldCount tells the base class how
     * many observable fields to watch.
     */
    protected DialogPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView button
        , TextView buttonText
        , TextView message
        , RadioButton privateButton
        , RadioButton publicButton
        , RadioGroup radioGroup
        , EditText textInput
        , TextInputLayout textInputLayout2
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonText = buttonText;
        this.message = message;
        this.privateButton = privateButton;
        this.publicButton = publicButton;
        this.radioGroup = radioGroup;
        this.textInput = textInput;
        this.textInputLayout2 = textInputLayout2;
        this.textView = textView;
    }

    @NonNull
    public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and must be added to a
        // container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false means the inflated view gets no parent layout
        // params.
        return ViewDataBinding.<DialogPlaylistBinding>inflateInternal(inflater, R.layout.dialog_playlist, null, false, bindingComponent);
    }

    @NonNull
    public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated views are added to root. With false, root only
        // supplies layout params for the returned root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogPlaylistBinding>inflateInternal(inflater, R.layout.dialog_playlist, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view that already holds the dialog_playlist layout instead of inflating a new one.
     */
    public static DialogPlaylistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPlaylistBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on ViewDataBinding.bind returning the binding registered for
        // R.layout.dialog_playlist.
        return (DialogPlaylistBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_playlist);
    }

}

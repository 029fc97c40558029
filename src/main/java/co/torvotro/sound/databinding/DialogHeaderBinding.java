/*
 * Holds typed references to the views of the dialog_header layout: an avatar image, two CardView
 * containers and four title texts. Its static factories inflate that layout or bind an existing
 * view. Every route ends in ViewDataBinding with R.layout.dialog_header. The overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated ones, which
 * do the work. The final fields are set once, through the protected constructor.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.torvotro.sound.R;

/**
 * All fields are non-null, so each view must exist in the layout. requestContainer is filled with
 * the layout's root view.
 */
public abstract class DialogHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final CardView imageContainer;

    @NonNull
    public final CardView requestContainer;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    @NonNull
    public final TextView title3;

    @NonNull
    public final TextView title4;

    /**
     * Parameters follow the alphabetical order of the field names. Two CardViews and four
     * TextViews share types, so swapped arguments would still compile but bind the wrong views.
     */
    protected DialogHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, CardView imageContainer, CardView requestContainer, TextView title1,
        TextView title2, TextView title3, TextView title4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.imageContainer = imageContainer;
        this.requestContainer = requestContainer;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
    }

    @NonNull
    public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which is the preferred way to inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false. The caller attaches the view, and the
     * root's layout_ attributes are not resolved.
     */
    @Deprecated
    @NonNull
    public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<DialogHeaderBinding>inflateInternal(inflater, R.layout.dialog_header, null, false, _bindingComponent);
    }

    /**
     * A non-null root only provides layout params unless attachToRoot is true, in which case the
     * view is also added to root.
     */
    @NonNull
    public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<DialogHeaderBinding>inflateInternal(inflater, R.layout.dialog_header, root, attachToRoot, _bindingComponent);
    }

    public static DialogHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogHeaderBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Casts the binding found for the dialog_header layout id. This holds only if view is that
        // layout's root.
        return (DialogHeaderBinding)bind(_bindingComponent, view, R.layout.dialog_header);
    }
}

/*
 * Holds typed references to the list and text views of the dialog_playlist_addition layout and
 * offers static factories to inflate the layout or bind an existing view. Every path goes through
 * ViewDataBinding with R.layout.dialog_playlist_addition. The overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads. Both final fields
 * are set once, through the protected constructor.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

/**
 * Both fields are non-null, so the layout must contain these two views.
 */
public abstract class DialogPlaylistAdditionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView playlist;

    @NonNull
    public final TextView textView2;

    /**
     * Arguments are in alphabetical order of the field names. _localFieldCount is passed to
     * ViewDataBinding as the number of observed fields.
     */
    protected DialogPlaylistAdditionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView playlist, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playlist = playlist;
        this.textView2 = textView2;
    }

    @NonNull
    public static DialogPlaylistAdditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false. The caller attaches the view, and the
     * root's layout_ attributes are not resolved against a parent.
     */
    @Deprecated
    @NonNull
    public static DialogPlaylistAdditionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<DialogPlaylistAdditionBinding>inflateInternal(inflater, R.layout.dialog_playlist_addition, null, false, _bindingComponent);
    }

    /**
     * If root is non-null, it supplies layout params. The view joins root only when attachToRoot
     * is true.
     */
    @NonNull
    public static DialogPlaylistAdditionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPlaylistAdditionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<DialogPlaylistAdditionBinding>inflateInternal(inflater, R.layout.dialog_playlist_addition, root, attachToRoot, _bindingComponent);
    }

    /**
     * Binds an already inflated view with the default component.
     */
    public static DialogPlaylistAdditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPlaylistAdditionBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Casts the binding found for the dialog_playlist_addition layout id. The cast assumes
        // view is that layout's root.
        return (DialogPlaylistAdditionBinding)bind(_bindingComponent, view, R.layout.dialog_playlist_addition);
    }
}

/*
 * Gives typed access to the three id'd views of the item_artist_card layout: an artist name text,
 * a CircleImageView avatar and the LinearLayout root. A binding is created by inflating the layout
 * or by reading the one held on an existing view; the overloads that take no component look up
 * DataBindingUtil's default component and delegate to the deprecated forms, which call
 * ViewDataBinding. The constructor assigns each view once.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.sound.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract base for item_artist_card; the root is exposed as container.
 */
public abstract class ItemArtistCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView artistName;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final LinearLayout container;

    protected ItemArtistCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView artistName
        , CircleImageView avatar
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistName = artistName;
        this.avatar = avatar;
        this.container = container;
    }

    @NonNull
    public static ItemArtistCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemArtistCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller places the returned root into
        // a hierarchy.
        return ViewDataBinding.<ItemArtistCardBinding>inflateInternal(inflater, R.layout.item_artist_card, null, false, bindingComponent);
    }

    @NonNull
    public static ItemArtistCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; with attachToRoot false it only shapes the LayoutParams of the
        // inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemArtistCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemArtistCardBinding>inflateInternal(inflater, R.layout.item_artist_card, root, attachToRoot, bindingComponent);
    }

    public static ItemArtistCardBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from item_artist_card instead of
        // inflating another.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemArtistCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemArtistCardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_artist_card);
    }

}

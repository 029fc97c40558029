/*
 * Gives typed access to the four id'd views of the item_artist_list layout: a CircleImageView
 * avatar, an artist name text, a section heading text and the LinearLayout root. It is created by
 * inflating the layout or by fetching the binding kept on an inflated view; overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding. Each view is set once in the constructor and cannot be replaced.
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
 * Abstract base for item_artist_list; the root is exposed as container.
 */
public abstract class ItemArtistListBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView artistAvatar;
    @NonNull
    public final TextView artistName;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView sectionTitle;

    protected ItemArtistListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView artistAvatar
        , TextView artistName
        , LinearLayout container
        , TextView sectionTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistAvatar = artistAvatar;
        this.artistName = artistName;
        this.container = container;
        this.sectionTitle = sectionTitle;
    }

    @NonNull
    public static ItemArtistListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemArtistListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached: a null parent and attachToRoot false leave the caller to add the
        // view.
        return ViewDataBinding.<ItemArtistListBinding>inflateInternal(inflater, R.layout.item_artist_list, null, false, bindingComponent);
    }

    @NonNull
    public static ItemArtistListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given with attachToRoot false, root only supplies LayoutParams; with true
        // the view is added to root as well.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemArtistListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemArtistListBinding>inflateInternal(inflater, R.layout.item_artist_list, root, attachToRoot, bindingComponent);
    }

    public static ItemArtistListBinding bind(@NonNull View view) {
        // Wraps an item_artist_list view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemArtistListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemArtistListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_artist_list);
    }

}

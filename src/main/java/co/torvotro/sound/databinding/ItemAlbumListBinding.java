/*
 * Gives typed access to the six id'd views of the item_album_list layout: a section heading, a
 * poster image, album title, artist name and year texts, and the LinearLayout root. Instances are
 * made by inflating the layout or by looking up the binding of an existing view; overloads without
 * a component argument take DataBindingUtil's default component and hand off to the deprecated
 * overloads, which call ViewDataBinding. Each field is assigned once in the constructor from the
 * views the subclass found.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.sound.R;

/**
 * Abstract base for item_album_list; the root is exposed as container.
 */
public abstract class ItemAlbumListBinding extends ViewDataBinding {

    @NonNull
    public final TextView albumTitle;
    @NonNull
    public final TextView artistName;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView poster;
    @NonNull
    public final TextView sectionTitle;
    @NonNull
    public final TextView year;

    protected ItemAlbumListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView albumTitle
        , TextView artistName
        , LinearLayout container
        , ImageView poster
        , TextView sectionTitle
        , TextView year
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumTitle = albumTitle;
        this.artistName = artistName;
        this.container = container;
        this.poster = poster;
        this.sectionTitle = sectionTitle;
        this.year = year;
    }

    @NonNull
    public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the new view has no parent and no
        // parent-made LayoutParams.
        return ViewDataBinding.<ItemAlbumListBinding>inflateInternal(inflater, R.layout.item_album_list, null, false, bindingComponent);
    }

    @NonNull
    public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false is used only to build LayoutParams; true adds
        // the view to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemAlbumListBinding>inflateInternal(inflater, R.layout.item_album_list, root, attachToRoot, bindingComponent);
    }

    public static ItemAlbumListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlbumListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding of an item_album_list view already inflated, rather than inflating
        // a new one.
        return (ItemAlbumListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_album_list);
    }

}

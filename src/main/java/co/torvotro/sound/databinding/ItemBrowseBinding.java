/*
 * Gives typed access to the views of the item_browse layout: three RecyclerView lists and five
 * TextViews. The binding comes either from inflating the layout or from the binding held by an
 * existing view. Each overload without a component argument takes DataBindingUtil's default
 * component and forwards it to its deprecated twin, and only those deprecated overloads call
 * ViewDataBinding. The constructor sets every view field once, and none can be reassigned later.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

/**
 * Abstract base for item_browse; the 8 id'd views are exposed as final, non-null fields.
 */
public abstract class ItemBrowseBinding extends ViewDataBinding {

    @NonNull
    public final TextView albumTitle;
    /**
     * The three RecyclerView fields come as views only; no adapter or layout manager is set here,
     * so the caller must supply both before they show items.
     */
    @NonNull
    public final RecyclerView albumlist;
    @NonNull
    public final RecyclerView genresList;
    @NonNull
    public final TextView genresTitle;
    @NonNull
    public final TextView moreAlbums;
    @NonNull
    public final TextView morePlaylists;
    @NonNull
    public final RecyclerView playlist;
    @NonNull
    public final TextView playlistText;

    protected ItemBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView albumTitle
        , RecyclerView albumlist
        , RecyclerView genresList
        , TextView genresTitle
        , TextView moreAlbums
        , TextView morePlaylists
        , RecyclerView playlist
        , TextView playlistText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumTitle = albumTitle;
        this.albumlist = albumlist;
        this.genresList = genresList;
        this.genresTitle = genresTitle;
        this.moreAlbums = moreAlbums;
        this.morePlaylists = morePlaylists;
        this.playlist = playlist;
        this.playlistText = playlistText;
    }

    @NonNull
    public static ItemBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, leaving the caller to place the root.
        return ViewDataBinding.<ItemBrowseBinding>inflateInternal(inflater, R.layout.item_browse, null, false, bindingComponent);
    }

    @NonNull
    public static ItemBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A given root with attachToRoot false only provides LayoutParams for the inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemBrowseBinding>inflateInternal(inflater, R.layout.item_browse, root, attachToRoot, bindingComponent);
    }

    public static ItemBrowseBinding bind(@NonNull View view) {
        // Gets the binding of a view already inflated from item_browse.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBrowseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemBrowseBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_browse);
    }

}

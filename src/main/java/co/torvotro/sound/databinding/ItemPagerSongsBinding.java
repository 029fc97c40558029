/*
 * Gives typed access to the views of a paged song item. These are the artist name and song title
 * texts, a CircleImageView avatar, the songPoster, playPause and youtubeBut images, a progress
 * bar, a nested RecyclerView picker, a card and a plain view. Static factories build the binding
 * from item_pager_songs, either by inflating it or by wrapping an existing view. Overloads without
 * a component fill in DataBindingUtil's default and forward to the deprecated forms, which call
 * ViewDataBinding.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemPagerSongsBinding extends ViewDataBinding {

    @NonNull
    public final TextView artistName;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final CardView container2;

    @NonNull
    public final RecyclerView picker;

    @NonNull
    public final ImageView playPause;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView songPoster;

    @NonNull
    public final TextView songTitle;

    @NonNull
    public final View view3;

    @NonNull
    public final ImageView youtubeBut;

    /**
     * Ten views arrive from the subclass already cast, in alphabetical field order. Each is stored
     * in its final field.
     */
    protected ItemPagerSongsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView artistName
        , CircleImageView avatar
        , CardView container2
        , RecyclerView picker
        , ImageView playPause
        , ProgressBar progressBar
        , ImageView songPoster
        , TextView songTitle
        , View view3
        , ImageView youtubeBut
    ) {
        // Only the local field count goes to the superclass; the views are kept here.
        super(_bindingComponent, _root, _localFieldCount);
        this.artistName = artistName;
        this.avatar = avatar;
        this.container2 = container2;
        this.picker = picker;
        this.playPause = playPause;
        this.progressBar = progressBar;
        this.songPoster = songPoster;
        this.songTitle = songTitle;
        this.view3 = view3;
        this.youtubeBut = youtubeBut;
    }

    @NonNull
    public static ItemPagerSongsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new item is added to root or only inflated against it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPagerSongsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        return ViewDataBinding.<ItemPagerSongsBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_pager_songs, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPagerSongsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPagerSongsBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        // No parent is given, so the item is inflated detached and must be added by the caller.
        return ViewDataBinding.<ItemPagerSongsBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_pager_songs, null, false, component);
    }
    public static ItemPagerSongsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPagerSongsBinding bind(@NonNull View view, @NonNull Object component) {
        // Casts the binding found for a view of item_pager_songs.
        return (ItemPagerSongsBinding)bind(component, view, co.torvotro.sound.R.layout.item_pager_songs);
    }
}

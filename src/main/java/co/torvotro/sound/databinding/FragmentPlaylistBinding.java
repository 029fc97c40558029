/*
 * Holds the playlist screen's add button, list and root ConstraintLayout, and provides static
 * factories that inflate or bind fragment_playlist. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and defer to deprecated siblings. Those siblings call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_playlist. The
 * subclass passes all three views once through the constructor.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract base for fragment_playlist; the root ConstraintLayout is exposed as playlistContainer for Tools.fabHandler.
 */
public abstract class FragmentPlaylistBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton add;
    @NonNull
    public final RecyclerView playlist;
    @NonNull
    public final ConstraintLayout playlistContainer;

    /**
     * Arguments come in alphabetical order of field name (add, playlist, playlistContainer), not
     * layout order, so the root arrives last. There is no include, so no contained binding is set.
     */
    protected FragmentPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton add
        , RecyclerView playlist
        , ConstraintLayout playlistContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.playlist = playlist;
        this.playlistContainer = playlistContainer;
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false: the returned root is not attached and has no layout
        // params from a parent.
        return ViewDataBinding.<FragmentPlaylistBinding>inflateInternal(inflater, R.layout.fragment_playlist, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent, if any, supplies layout params; attachToRoot decides whether the view is
        // added to it.
        return ViewDataBinding.<FragmentPlaylistBinding>inflateInternal(inflater, R.layout.fragment_playlist, root, attachToRoot, bindingComponent);
    }

    public static FragmentPlaylistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlaylistBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to come from fragment_playlist.
        return (FragmentPlaylistBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_playlist);
    }

}

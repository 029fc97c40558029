/*
 * Holds typed references to the app bar, toolbar and list views of the activity_songs_queue
 * layout. Its static factories either inflate the layout or bind an existing view. Every path
 * reaches ViewDataBinding with R.layout.activity_songs_queue. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones. The three final fields are set
 * once, through the protected constructor.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field is non-null, so the layout must contain each of these views.
 */
public abstract class ActivitySongsQueueBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RecyclerView songsQueueRecyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are in alphabetical order of the field names. _localFieldCount tells
     * ViewDataBinding how many observed fields to track.
     */
    protected ActivitySongsQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, RecyclerView songsQueueRecyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.songsQueueRecyclerView = songsQueueRecyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivitySongsQueueBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component from DataBindingUtil.getDefaultComponent(); prefer this overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attachment. The caller adds the root to a hierarchy, and
     * the root's layout_ attributes are not resolved.
     */
    @Deprecated
    @NonNull
    public static ActivitySongsQueueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivitySongsQueueBinding>inflateInternal(inflater, R.layout.activity_songs_queue, null, false, _bindingComponent);
    }

    /**
     * When root is non-null, it supplies layout params. The view is added to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static ActivitySongsQueueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySongsQueueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivitySongsQueueBinding>inflateInternal(inflater, R.layout.activity_songs_queue, root, attachToRoot, _bindingComponent);
    }

    public static ActivitySongsQueueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding found for the activity_songs_queue layout id, cast to this type. The
     * cast assumes view is that layout's root.
     */
    @Deprecated
    public static ActivitySongsQueueBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        return (ActivitySongsQueueBinding)bind(_bindingComponent, view, R.layout.activity_songs_queue);
    }
}

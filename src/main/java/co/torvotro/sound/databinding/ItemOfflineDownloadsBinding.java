/*
 * Exposes a downloaded song row's container, options image, info text and title text as public
 * final fields. The binding is created from the item_offline_downloads layout. Callers either
 * inflate a new row, optionally attaching it to a parent, or bind to a row view that already
 * exists. The overloads without a component forward with DataBindingUtil's default one.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ItemOfflineDownloadsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView options;

    @NonNull
    public final TextView songInfo;

    @NonNull
    public final TextView songTitle;

    protected ItemOfflineDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , ImageView options
        , TextView songInfo
        , TextView songTitle
    ) {
        // Each view is assigned exactly once, so the fields always refer to the views passed in by
        // the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.options = options;
        this.songInfo = songInfo;
        this.songTitle = songTitle;
    }

    @NonNull
    public static ItemOfflineDownloadsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false inflates against that parent's layout
        // parameters without adding the row to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOfflineDownloadsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        return ViewDataBinding.<ItemOfflineDownloadsBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_offline_downloads, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOfflineDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the detached form below, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOfflineDownloadsBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        return ViewDataBinding.<ItemOfflineDownloadsBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_offline_downloads, null, false, component);
    }
    public static ItemOfflineDownloadsBinding bind(@NonNull View view) {
        // Returns the binding for a row view from item_offline_downloads, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOfflineDownloadsBinding bind(@NonNull View view, @NonNull Object component) {
        return (ItemOfflineDownloadsBinding)bind(component, view, co.torvotro.sound.R.layout.item_offline_downloads);
    }
}

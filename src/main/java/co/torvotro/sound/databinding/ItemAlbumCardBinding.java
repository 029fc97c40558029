/*
 * Gives typed access to the four id'd views of the item_album_card layout: an outer LinearLayout,
 * a CardView, an image and a title text. Bindings come from inflating the layout or from an
 * already inflated view; the overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call ViewDataBinding. The
 * subclass passes each view to the constructor once, and the fields stay fixed afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.sound.R;

/**
 * Abstract base for item_album_card; the root is exposed as container.
 */
public abstract class ItemAlbumCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView poster;
    @NonNull
    public final TextView title;

    protected ItemAlbumCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , LinearLayout container
        , ImageView poster
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.container = container;
        this.poster = poster;
        this.title = title;
    }

    @NonNull
    public static ItemAlbumCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAlbumCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, LayoutInflater cannot build LayoutParams for the root element, so its
        // layout_ sizes are dropped until the view is given new ones.
        return ViewDataBinding.<ItemAlbumCardBinding>inflateInternal(inflater, R.layout.item_album_card, null, false, bindingComponent);
    }

    @NonNull
    public static ItemAlbumCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the root only supplies layout params and
        // the caller adds the view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAlbumCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemAlbumCardBinding>inflateInternal(inflater, R.layout.item_album_card, root, attachToRoot, bindingComponent);
    }

    public static ItemAlbumCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlbumCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemAlbumCardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_album_card);
    }

}

/*
 * Holds the featured card's card container, poster image, tag and title texts, and a plain view as
 * public final fields. Static factories build the binding from the item_featured_card layout. The
 * inflate overloads differ in whether a parent is given and whether the caller names a binding
 * component; the short forms fill in the default component. bind wraps a view that was already
 * inflated.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ItemFeaturedCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView container;

    @NonNull
    public final ImageView poster;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView title;

    @NonNull
    public final View view;

    protected ItemFeaturedCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView container
        , ImageView poster
        , TextView tag
        , TextView title
        , View view
    ) {
        // The local field count is passed through to the superclass. Each view reference is stored
        // once and stays fixed.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.poster = poster;
        this.tag = tag;
        this.title = title;
        this.view = view;
    }

    @NonNull
    public static ItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated card is added to root. With false, root is used
        // only as the parent during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        return ViewDataBinding.<ItemFeaturedCardBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_featured_card, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        return ViewDataBinding.<ItemFeaturedCardBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_featured_card, null, false, component);
    }
    public static ItemFeaturedCardBinding bind(@NonNull View view) {
        // Returns the binding for a view inflated from item_featured_card, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFeaturedCardBinding bind(@NonNull View view, @NonNull Object component) {
        return (ItemFeaturedCardBinding)bind(component, view, co.torvotro.sound.R.layout.item_featured_card);
    }
}

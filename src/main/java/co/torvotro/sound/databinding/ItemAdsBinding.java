/*
 * Gives typed access to the two id'd views of the item_ads layout, and creates the binding either
 * by inflating the layout or by finding the binding of a view already inflated. Each overload
 * without a component argument fetches DataBindingUtil's default component and passes it to its
 * deprecated twin, which alone calls into ViewDataBinding. The subclass's constructor sets both
 * view fields once, so they never change for the life of the binding.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.sound.R;

/**
 * Abstract base for item_ads; the root CardView is exposed as container.
 */
public abstract class ItemAdsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView adsPoster;
    @NonNull
    public final CardView container;

    protected ItemAdsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView adsPoster
        , CardView container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adsPoster = adsPoster;
        this.container = container;
    }

    @NonNull
    public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a hierarchy.
        return ViewDataBinding.<ItemAdsBinding>inflateInternal(inflater, R.layout.item_ads, null, false, bindingComponent);
    }

    @NonNull
    public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemAdsBinding>inflateInternal(inflater, R.layout.item_ads, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns the binding for an existing item_ads view rather than inflating a new one, so the
     * view keeps its current parent.
     */
    public static ItemAdsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAdsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemAdsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_ads);
    }

}

/*
 * Gives callers typed access to a genre card's container, poster and title views. The binding is
 * built either by inflating item_genres or by wrapping a view already inflated from it. All four
 * inflate overloads and both bind overloads end in ViewDataBinding's inflateInternal or bind, with
 * the shorter forms supplying DataBindingUtil's default component.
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

public abstract class ItemGenresBinding extends ViewDataBinding {

    @NonNull
    public final CardView container;

    @NonNull
    public final ImageView genresPoster;

    @NonNull
    public final TextView genresTitle;

    protected ItemGenresBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView container
        , ImageView genresPoster
        , TextView genresTitle
    ) {
        // Views are handed in by the subclass already cast. After this they are fixed references.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.genresPoster = genresPoster;
        this.genresTitle = genresTitle;
    }

    @NonNull
    public static ItemGenresBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGenresBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        return ViewDataBinding.<ItemGenresBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_genres, root, attachToRoot, component);
    }
    @NonNull
    public static ItemGenresBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGenresBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        // No parent and no attachment, so the returned binding's root is detached until the caller
        // adds it.
        return ViewDataBinding.<ItemGenresBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_genres, null, false, component);
    }
    public static ItemGenresBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGenresBinding bind(@NonNull View view, @NonNull Object component) {
        // Works only with views from item_genres, because the result is cast to ItemGenresBinding.
        return (ItemGenresBinding)bind(component, view, co.torvotro.sound.R.layout.item_genres);
    }
}

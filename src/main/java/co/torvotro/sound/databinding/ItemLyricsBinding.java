/*
 * Wraps the lyrics item, whose only exposed view is the lyricsContainer text. Static factories
 * inflate item_lyrics or bind to a view already built from it. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated versions, which call ViewDataBinding.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ItemLyricsBinding extends ViewDataBinding {

    @NonNull
    public final TextView lyricsContainer;

    protected ItemLyricsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView lyricsContainer
    ) {
        // The single text view is stored once and stays fixed.
        super(_bindingComponent, _root, _localFieldCount);
        this.lyricsContainer = lyricsContainer;
    }

    @NonNull
    public static ItemLyricsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // root is required here even when attachToRoot is false, since it still serves as the
        // parent during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLyricsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        return ViewDataBinding.<ItemLyricsBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_lyrics, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLyricsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLyricsBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        // Inflates detached with no parent, so the caller must add the root to a hierarchy.
        return ViewDataBinding.<ItemLyricsBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_lyrics, null, false, component);
    }
    public static ItemLyricsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLyricsBinding bind(@NonNull View view, @NonNull Object component) {
        return (ItemLyricsBinding)bind(component, view, co.torvotro.sound.R.layout.item_lyrics);
    }
}

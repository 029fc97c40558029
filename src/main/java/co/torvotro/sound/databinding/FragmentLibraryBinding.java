/*
 * Offers static factories that inflate or bind the fragment_library layout; with no views to hold,
 * the class keeps only what ViewDataBinding stores. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated siblings. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_library.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.sound.R;

/**
 * Abstract base for fragment_library; the layout has no id'd views.
 */
public abstract class FragmentLibraryBinding extends ViewDataBinding {

    /**
     * Takes only the local field count, since the layout exposes no views.
     */
    protected FragmentLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the returned view unattached.
        return ViewDataBinding.<FragmentLibraryBinding>inflateInternal(inflater, R.layout.fragment_library, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Same call, but with the caller's parent and attach choice.
        return ViewDataBinding.<FragmentLibraryBinding>inflateInternal(inflater, R.layout.fragment_library, root, attachToRoot, bindingComponent);
    }

    public static FragmentLibraryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLibraryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts to this type, so the view is expected to come from fragment_library.
        return (FragmentLibraryBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_library);
    }

}

/*
 * Holds the offline screen's root ConstraintLayout, its list and its shuffle button, and provides
 * static factories that inflate or bind fragment_offline into this type. Factories without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to deprecated overloads. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass
 * hands the three views to the constructor, which assigns each one once.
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
 * Abstract base for fragment_offline; the root ConstraintLayout is exposed as container for Tools.fabHandler.
 */
public abstract class FragmentOfflineBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView offlineList;
    @NonNull
    public final FloatingActionButton shuffleBut;

    /**
     * Views arrive by position: container, offlineList, shuffleBut, in alphabetical order of field
     * name. There is no include, so no contained binding is set.
     */
    protected FragmentOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , RecyclerView offlineList
        , FloatingActionButton shuffleBut
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.offlineList = offlineList;
        this.shuffleBut = shuffleBut;
    }

    @NonNull
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached.
        return ViewDataBinding.<FragmentOfflineBinding>inflateInternal(inflater, R.layout.fragment_offline, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Here root and attachToRoot decide the parent and whether the view is added to it.
        return ViewDataBinding.<FragmentOfflineBinding>inflateInternal(inflater, R.layout.fragment_offline, root, attachToRoot, bindingComponent);
    }

    public static FragmentOfflineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOfflineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects a view inflated from fragment_offline.
        return (FragmentOfflineBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_offline);
    }

}

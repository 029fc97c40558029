/*
 * Holds the downloads screen's header bar include, tab strip and pager, and offers static ways to
 * inflate or bind that layout into this type. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and hands off to its deprecated sibling. That sibling
 * calls the ViewDataBinding helpers with R.layout.fragment_downloads, which build the concrete
 * subclass. The constructor stores the views once, so they stay fixed for the binding's life.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.torvotro.sound.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract base for fragment_downloads: header include, tabs and the pager they drive.
 */
public abstract class FragmentDownloadsBinding extends ViewDataBinding {

    @NonNull
    public final LayoutHeaderBarBinding header;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager viewPager;

    protected FragmentDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutHeaderBarBinding header
        , TabLayout tabs
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        // Registers this binding as the header's container, so a rebind the header requests runs
        // through this parent's pass.
        setContainedBinding(this.header);
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a view that is not yet attached anywhere.
        return ViewDataBinding.<FragmentDownloadsBinding>inflateInternal(inflater, R.layout.fragment_downloads, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentDownloadsBinding>inflateInternal(inflater, R.layout.fragment_downloads, root, attachToRoot, bindingComponent);
    }

    public static FragmentDownloadsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDownloadsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_downloads.
        return (FragmentDownloadsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_downloads);
    }

}

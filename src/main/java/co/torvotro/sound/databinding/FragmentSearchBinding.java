/*
 * Holds references to three views of the search layout plus header, the binding of an included
 * layout. Static factories inflate R.layout.fragment_search or bind an existing view through
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given. The
 * concrete subclass fills the final fields through the protected constructor. Because header is
 * registered there as a contained binding, its invalidation and lifecycle can be driven from this
 * object.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

/**
 * Abstract base for fragment_search; the query box is the header's searchText.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LayoutHeaderBarBinding header;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recycler;

    /**
     * The subclass passes slots 4, 1, 3 and 2 in this order, so the parameter order must not
     * change.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emptyText
        , LayoutHeaderBarBinding header
        , ProgressBar progressBar
        , RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.header = header;
        // Registers header as held by this binding, which lets the subclass pass lifecycle and
        // rebind calls down to it.
        setContainedBinding(this.header);
        this.progressBar = progressBar;
        this.recycler = recycler;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; with true, the tree is added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    public static FragmentSearchBinding bind(@NonNull View view) {
        // The view must come from the fragment_search layout, because the lookup below is keyed by
        // that id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the general binding type the library returns for this layout id.
        return (FragmentSearchBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_search);
    }

}

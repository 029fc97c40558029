/*
 * Holds typed references to five views of the request response layout. Static factories either
 * inflate that layout or bind to a view already inflated from it, all routed through
 * ViewDataBinding with R.layout.fragment_request_response. The final fields are set only in the
 * protected constructor, so instances come from the factories via the concrete subclass. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.sound.R;

/**
 * Abstract base for fragment_request_response: a request with the server's answer.
 */
public abstract class FragmentRequestResponseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backArrow;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView requestStatus;
    @NonNull
    public final TextView requestTitle;
    @NonNull
    public final TextView responseText;

    /**
     * The three TextView parameters sit together in alphabetical order, and the subclass feeds
     * them slots 3, 2 and 4. A swap between them would still compile, so the order must be kept.
     */
    protected FragmentRequestResponseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backArrow
        , ProgressBar progressBar
        , TextView requestStatus
        , TextView requestTitle
        , TextView responseText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrow = backArrow;
        this.progressBar = progressBar;
        this.requestStatus = requestStatus;
        this.requestTitle = requestTitle;
        this.responseText = responseText;
    }

    @NonNull
    public static FragmentRequestResponseBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: there is no parent and no attachment, so the caller places the
        // returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRequestResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the XML root's layout params are not resolved against any container.
        return ViewDataBinding.<FragmentRequestResponseBinding>inflateInternal(inflater, R.layout.fragment_request_response, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentRequestResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; with true, the new tree is
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRequestResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentRequestResponseBinding>inflateInternal(inflater, R.layout.fragment_request_response, root, attachToRoot, bindingComponent);
    }

    public static FragmentRequestResponseBinding bind(@NonNull View view) {
        // The view must have been inflated from fragment_request_response.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRequestResponseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library resolves the binding for that layout id, and the cast narrows the general
        // type it returns.
        return (FragmentRequestResponseBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_request_response);
    }

}

/*
 * Declares typed references to the views of fragment_browse_more and the static factories that
 * produce a binding for that layout. Those views are the header include, a recycler, two progress
 * bars, and the loading, offline and retry views. Component-less inflate and bind calls fall
 * through to the deprecated overloads with DataBindingUtil's default component. Those inflate or
 * bind R.layout.fragment_browse_more through ViewDataBinding. The constructor receives views
 * already found by the generated subclass and adopts the header as a contained binding.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract base for fragment_browse_more: header include, the paged list with its bottom progress, and the loading/retry cover.
 */
public abstract class FragmentBrowseMoreBinding extends ViewDataBinding {

    @NonNull
    public final LayoutHeaderBarBinding header;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final ConstraintLayout loadingBackground;
    @NonNull
    public final TextView noConnectionText;
    @NonNull
    public final ImageView offlineLogo;
    @NonNull
    public final ProgressBar progressBarRetry;
    /**
     * The list the fragment fills; the constructor only stores it.
     */
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Button retryBut;
    /**
     * A second progress bar, apart from progressBarRetry; neither is shown or hidden here.
     */
    @NonNull
    public final ProgressBar updateDataProgress;

    /**
     * The view arguments are listed in alphabetical field order, which the subclass must match
     * when casting its slots.
     */
    protected FragmentBrowseMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutHeaderBarBinding header
        , LottieAnimationView loadingAnimation
        , ConstraintLayout loadingBackground
        , TextView noConnectionText
        , ImageView offlineLogo
        , ProgressBar progressBarRetry
        , RecyclerView recycler
        , Button retryBut
        , ProgressBar updateDataProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        // Routes the header's rebind requests and lifecycle through this binding.
        setContainedBinding(this.header);
        this.loadingAnimation = loadingAnimation;
        this.loadingBackground = loadingBackground;
        this.noConnectionText = noConnectionText;
        this.offlineLogo = offlineLogo;
        this.progressBarRetry = progressBarRetry;
        this.recycler = recycler;
        this.retryBut = retryBut;
        this.updateDataProgress = updateDataProgress;
    }

    @NonNull
    public static FragmentBrowseMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component, null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBrowseMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // root null and attachToRoot false, so the returned tree has no parent or parent layout
        // params.
        return ViewDataBinding.<FragmentBrowseMoreBinding>inflateInternal(inflater, R.layout.fragment_browse_more, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBrowseMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Preferred from onCreateView, passing the container and false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBrowseMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches the tree to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentBrowseMoreBinding>inflateInternal(inflater, R.layout.fragment_browse_more, root, attachToRoot, bindingComponent);
    }

    public static FragmentBrowseMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrowseMoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from fragment_browse_more, with the implementation class
        // chosen by the binder mapper.
        return (FragmentBrowseMoreBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_browse_more);
    }

}

/*
 * Declares typed references to the views of fragment_browse and the static ways to get a binding
 * for that layout. The inflate overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those call inflateInternal with R.layout.fragment_browse,
 * and bind does the same for a view already inflated. The constructor receives views that the
 * generated subclass has already found. It registers the header include as a contained binding, so
 * header updates run through this binding.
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
 * Abstract base for fragment_browse: header include, the album sections list and the loading/retry cover.
 */
public abstract class FragmentBrowseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView albumsRecyclerView;
    /**
     * Binding of the included header bar rather than a View; its own views are reached through it.
     */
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
    @NonNull
    public final Button retryBut;

    /**
     * _localFieldCount is how many observed fields the subclass tracks; the view arguments come in
     * the order the subclass pulls them from its slot array.
     */
    protected FragmentBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView albumsRecyclerView
        , LayoutHeaderBarBinding header
        , LottieAnimationView loadingAnimation
        , ConstraintLayout loadingBackground
        , TextView noConnectionText
        , ImageView offlineLogo
        , ProgressBar progressBarRetry
        , Button retryBut
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumsRecyclerView = albumsRecyclerView;
        this.header = header;
        // Links the header to this binding so its rebind requests are routed through the parent.
        setContainedBinding(this.header);
        this.loadingAnimation = loadingAnimation;
        this.loadingBackground = loadingBackground;
        this.noConnectionText = noConnectionText;
        this.offlineLogo = offlineLogo;
        this.progressBarRetry = progressBarRetry;
        this.retryBut = retryBut;
    }

    @NonNull
    public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component, which stays null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // root null and attachToRoot false: the tree is returned unattached, without parent layout
        // params.
        return ViewDataBinding.<FragmentBrowseBinding>inflateInternal(inflater, R.layout.fragment_browse, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Use this form from a fragment's onCreateView, passing the container and false, so layout
        // params come from the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches the tree to root only when attachToRoot is true; the binding is returned either
        // way.
        return ViewDataBinding.<FragmentBrowseBinding>inflateInternal(inflater, R.layout.fragment_browse, root, attachToRoot, bindingComponent);
    }

    public static FragmentBrowseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrowseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated fragment_browse view, with the implementation class chosen by
        // the binder mapper.
        return (FragmentBrowseBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_browse);
    }

}

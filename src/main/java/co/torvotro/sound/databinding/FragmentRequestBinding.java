/*
 * Holds typed references to the nineteen parts of the request layout. One of them, header, is
 * itself the binding of an included layout rather than a view. The static inflate and bind
 * factories hand R.layout.fragment_request to ViewDataBinding, which creates the concrete
 * subclass; that subclass fills every field through the protected constructor. Overloads without a
 * component argument substitute DataBindingUtil.getDefaultComponent(). Because header is
 * registered during construction as a binding held by this one, the subclass can pass
 * invalidation, lifecycle and rebind calls down to it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.torvotro.sound.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract base for fragment_request; the root ConstraintLayout is exposed as requestsContainer for Tools.fabHandler.
 */
public abstract class FragmentRequestBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton addRequest;
    @NonNull
    public final ImageView chalkArrow1;
    @NonNull
    public final ImageView chalkArrow2;
    @NonNull
    public final ImageView chalkArrow3;
    @NonNull
    public final TextView directionText1;
    @NonNull
    public final TextView directionText2;
    @NonNull
    public final TextView directionText3;
    @NonNull
    public final LottieAnimationView flyMusicNotes;
    /**
     * Unlike the other fields this is a binding object. Its views are reached through header's own
     * fields, and its invalidation and pending state are tracked in that object, not here.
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
    public final ImageView paperPlane;
    @NonNull
    public final ProgressBar progressBarRetry;
    /**
     * Filled by the subclass from slot 0, so this is the layout's root view, the same object the
     * binding reports as its root.
     */
    @NonNull
    public final ConstraintLayout requestsContainer;
    @NonNull
    public final RecyclerView requestsRecyclerView;
    @NonNull
    public final Button retryBut;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Arguments must arrive in exactly this order. Five ImageViews, four TextViews, two animation
     * views and two ConstraintLayouts share types, so a swap would compile and silently cross the
     * fields.
     */
    protected FragmentRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addRequest
        , ImageView chalkArrow1
        , ImageView chalkArrow2
        , ImageView chalkArrow3
        , TextView directionText1
        , TextView directionText2
        , TextView directionText3
        , LottieAnimationView flyMusicNotes
        , LayoutHeaderBarBinding header
        , LottieAnimationView loadingAnimation
        , ConstraintLayout loadingBackground
        , TextView noConnectionText
        , ImageView offlineLogo
        , ImageView paperPlane
        , ProgressBar progressBarRetry
        , ConstraintLayout requestsContainer
        , RecyclerView requestsRecyclerView
        , Button retryBut
        , SwipeRefreshLayout swipeContainer
    ) {
        // _localFieldCount sizes the base class's table of observed fields. The request
        // implementation passes 1, which reserves field id 0 for header.
        super(_bindingComponent, _root, _localFieldCount);
        this.addRequest = addRequest;
        this.chalkArrow1 = chalkArrow1;
        this.chalkArrow2 = chalkArrow2;
        this.chalkArrow3 = chalkArrow3;
        this.directionText1 = directionText1;
        this.directionText2 = directionText2;
        this.directionText3 = directionText3;
        this.flyMusicNotes = flyMusicNotes;
        this.header = header;
        // Registers header as held by this binding, which lets rebinding and lifecycle changes be
        // driven from the parent instead of header acting alone.
        setContainedBinding(this.header);
        this.loadingAnimation = loadingAnimation;
        this.loadingBackground = loadingBackground;
        this.noConnectionText = noConnectionText;
        this.offlineLogo = offlineLogo;
        this.paperPlane = paperPlane;
        this.progressBarRetry = progressBarRetry;
        this.requestsContainer = requestsContainer;
        this.requestsRecyclerView = requestsRecyclerView;
        this.retryBut = retryBut;
        this.swipeContainer = swipeContainer;
    }

    @NonNull
    public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the XML root's layout params are not resolved against a container.
        return ViewDataBinding.<FragmentRequestBinding>inflateInternal(inflater, R.layout.fragment_request, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; with true, the inflated tree
        // is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The library creates the concrete binding for this layout id, and that binding's
        // constructor fills the fields.
        return ViewDataBinding.<FragmentRequestBinding>inflateInternal(inflater, R.layout.fragment_request, root, attachToRoot, bindingComponent);
    }

    public static FragmentRequestBinding bind(@NonNull View view) {
        // The view must come from the fragment_request layout, because the lookup is keyed by that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRequestBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library returns the general binding type, and the cast narrows it to this class.
        return (FragmentRequestBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_request);
    }

}

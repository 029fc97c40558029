/*
 * Holds typed references to the 17 views of R.layout.fragment_artist, covering the top bar,
 * collapsing app bar with avatar and name, the sections list and the loading and retry views.
 * Static inflate and bind factories return a binding for that layout. Overloads without a
 * component argument use DataBindingUtil's default component and forward to deprecated overloads
 * that give ViewDataBinding the layout id. A concrete subclass passes the views to the protected
 * constructor in the alphabetical order of the fields.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentArtistBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView artistName;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ImageView backArrow;
    @NonNull
    public final ConstraintLayout frame;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final ConstraintLayout loadingBackground;
    @NonNull
    public final ImageView moreBut;
    @NonNull
    public final TextView noConnectionText;
    @NonNull
    public final ImageView offlineLogo;
    @NonNull
    public final ProgressBar progressBarRetry;
    @NonNull
    public final Button retryBut;
    @NonNull
    public final RecyclerView sectionsList;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final TextView topBarTitle;
    /**
     * Declared as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View view2;

    /**
     * Callers must keep this parameter order. There are three TextViews, three ImageViews and
     * three ConstraintLayouts, so swapping two of a kind compiles but binds the wrong view.
     */
    protected FragmentArtistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , TextView artistName
        , CircleImageView avatar
        , ImageView backArrow
        , ConstraintLayout frame
        , LottieAnimationView loadingAnimation
        , ConstraintLayout loadingBackground
        , ImageView moreBut
        , TextView noConnectionText
        , ImageView offlineLogo
        , ProgressBar progressBarRetry
        , Button retryBut
        , RecyclerView sectionsList
        , CollapsingToolbarLayout toolbarLayout
        , ConstraintLayout topBar
        , TextView topBarTitle
        , View view2
    ) {
        // The base class receives the root and the number of observed fields before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.artistName = artistName;
        this.avatar = avatar;
        this.backArrow = backArrow;
        this.frame = frame;
        this.loadingAnimation = loadingAnimation;
        this.loadingBackground = loadingBackground;
        this.moreBut = moreBut;
        this.noConnectionText = noConnectionText;
        this.offlineLogo = offlineLogo;
        this.progressBarRetry = progressBarRetry;
        this.retryBut = retryBut;
        this.sectionsList = sectionsList;
        this.toolbarLayout = toolbarLayout;
        this.topBar = topBar;
        this.topBarTitle = topBarTitle;
        this.view2 = view2;
    }

    @NonNull
    public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root and attachToRoot false leave the inflated root detached and without parent
        // layout params.
        return ViewDataBinding.<FragmentArtistBinding>inflateInternal(inflater, R.layout.fragment_artist, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the views are added to root. With false, root only provides
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both public inflate paths reach this call with the same layout id, varying only the
        // root, attach flag and component.
        return ViewDataBinding.<FragmentArtistBinding>inflateInternal(inflater, R.layout.fragment_artist, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds a view that already holds this layout instead of inflating a new one.
     */
    public static FragmentArtistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentArtistBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on ViewDataBinding.bind returning the binding registered for
        // R.layout.fragment_artist.
        return (FragmentArtistBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_artist);
    }

}

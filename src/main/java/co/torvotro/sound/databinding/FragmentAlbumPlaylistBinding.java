/*
 * Holds typed references to the 24 views of R.layout.fragment_album_playlist, from the collapsing
 * app bar and poster to the track list, retry controls and loading animation. It also provides
 * static inflate and bind factories for that layout. Factories without a component argument
 * substitute DataBindingUtil's default component and delegate to deprecated overloads that pass
 * the layout id to ViewDataBinding. A concrete subclass fills the fields through the protected
 * constructor, passing each view in the alphabetical order of the fields.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentAlbumPlaylistBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView artistName;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ImageView backArrow;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FloatingActionButton downloadBut;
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
    public final ImageView poster;
    @NonNull
    public final ProgressBar progressBarRetry;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView releaseDate;
    @NonNull
    public final Button retryBut;
    @NonNull
    public final TextView shuffleBut;
    @NonNull
    public final TextView title;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final TextView topBarTitle;
    @NonNull
    public final View view4;

    /**
     * Argument order must match the subclass call exactly. Several parameters share a type (six
     * TextViews, four ImageViews and three ConstraintLayouts), so a swap would compile and
     * silently bind the wrong view.
     */
    protected FragmentAlbumPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , TextView artistName
        , CircleImageView avatar
        , ImageView backArrow
        , CardView cardView
        , CoordinatorLayout coordinatorLayout
        , FloatingActionButton downloadBut
        , ConstraintLayout frame
        , LottieAnimationView loadingAnimation
        , ConstraintLayout loadingBackground
        , ImageView moreBut
        , TextView noConnectionText
        , ImageView offlineLogo
        , ImageView poster
        , ProgressBar progressBarRetry
        , RecyclerView recycler
        , TextView releaseDate
        , Button retryBut
        , TextView shuffleBut
        , TextView title
        , CollapsingToolbarLayout toolbarLayout
        , ConstraintLayout topBar
        , TextView topBarTitle
        , View view4
    ) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass shown
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.artistName = artistName;
        this.avatar = avatar;
        this.backArrow = backArrow;
        this.cardView = cardView;
        this.coordinatorLayout = coordinatorLayout;
        this.downloadBut = downloadBut;
        this.frame = frame;
        this.loadingAnimation = loadingAnimation;
        this.loadingBackground = loadingBackground;
        this.moreBut = moreBut;
        this.noConnectionText = noConnectionText;
        this.offlineLogo = offlineLogo;
        this.poster = poster;
        this.progressBarRetry = progressBarRetry;
        this.recycler = recycler;
        this.releaseDate = releaseDate;
        this.retryBut = retryBut;
        this.shuffleBut = shuffleBut;
        this.title = title;
        this.toolbarLayout = toolbarLayout;
        this.topBar = topBar;
        this.topBarTitle = topBarTitle;
        this.view4 = view4;
    }

    @NonNull
    public static FragmentAlbumPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlbumPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false gives the inflated root no parent and no parent
        // layout params.
        return ViewDataBinding.<FragmentAlbumPlaylistBinding>inflateInternal(inflater, R.layout.fragment_album_playlist, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAlbumPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the fragment views are added to root. With false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlbumPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both public inflate paths end here with the same layout id. Only the root, attach flag
        // and component differ.
        return ViewDataBinding.<FragmentAlbumPlaylistBinding>inflateInternal(inflater, R.layout.fragment_album_playlist, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view that already holds this layout instead of inflating a new one.
     */
    public static FragmentAlbumPlaylistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAlbumPlaylistBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on ViewDataBinding.bind returning the binding registered for
        // R.layout.fragment_album_playlist.
        return (FragmentAlbumPlaylistBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_album_playlist);
    }

}

/*
 * Holds typed references to the twelve views of the profile layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Each factory ends
 * in a ViewDataBinding call keyed by R.layout.fragment_profile; that call creates the concrete
 * subclass, which fills these fields through the protected constructor. The class is abstract and
 * its constructor is protected, so callers get instances only from these factories. Overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent(), so the
 * two-argument and four-argument forms behave alike apart from that default.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract base for fragment_profile: avatar frame with back and more buttons, sections list and the loading/retry cover.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {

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
    public final ImageView more;
    @NonNull
    public final TextView name;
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

    /**
     * Views arrive in alphabetical field order after the three base arguments, and a subclass must
     * pass them in exactly this order. Several share a type (two ConstraintLayouts, three
     * ImageViews, two TextViews), so a swap would still compile and silently cross the fields.
     */
    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatar
        , ImageView backArrow
        , ConstraintLayout frame
        , LottieAnimationView loadingAnimation
        , ConstraintLayout loadingBackground
        , ImageView more
        , TextView name
        , TextView noConnectionText
        , ImageView offlineLogo
        , ProgressBar progressBarRetry
        , Button retryBut
        , RecyclerView sectionsList
    ) {
        // The base constructor must run first; it records the component, the root view and how
        // many observable fields the subclass tracks, which is zero for the profile
        // implementation.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.backArrow = backArrow;
        this.frame = frame;
        this.loadingAnimation = loadingAnimation;
        this.loadingBackground = loadingBackground;
        this.more = more;
        this.name = name;
        this.noConnectionText = noConnectionText;
        this.offlineLogo = offlineLogo;
        this.progressBarRetry = progressBarRetry;
        this.retryBut = retryBut;
        this.sectionsList = sectionsList;
    }

    /**
     * Inflates with no parent, so the layout params of the XML root are not resolved against any
     * container and the caller must place the returned root itself.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the inflated tree detached; the binding's
        // root is the top view of that tree.
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params and the caller attaches the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }

    /**
     * The view passed in must have been inflated from fragment_profile, because the lookup below
     * is keyed by that layout id.
     */
    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library resolves the binding registered for the layout id and returns it as the
        // general ViewDataBinding type; the cast narrows it back to this class.
        return (FragmentProfileBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_profile);
    }

}

/*
 * Holds typed references to the views of the activity_public layout and provides static ways to
 * get them, either by inflating that layout or by binding a view that already exists. All paths
 * end in ViewDataBinding with R.layout.activity_public. The overloads without a component fetch
 * DataBindingUtil's default component and forward it, so the work is done by the deprecated
 * overloads. The view fields are final and are filled once, through the protected constructor, by
 * the subclass that walks the view tree.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

/**
 * Every field is marked non-null, so each view must be present in the layout. Callers read the
 * fields directly; nothing here reassigns them.
 */
public abstract class ActivityPublicBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final TextView currentlyPlayingLbl;

    @NonNull
    public final TextView endLabel;

    @NonNull
    public final ImageView next;

    @NonNull
    public final ImageView playPauseTop;

    @NonNull
    public final ImageView previous;

    @NonNull
    public final TextView progressLabel;

    @NonNull
    public final AppCompatSeekBar progressView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView3;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order. Three
     * ImageViews and four TextViews share types, so passing two of them in swapped positions would
     * still compile but would bind the wrong views. _localFieldCount goes to ViewDataBinding as
     * the number of observed fields.
     */
    protected ActivityPublicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout constraintLayout2, TextView currentlyPlayingLbl, TextView endLabel,
        ImageView next, ImageView playPauseTop, ImageView previous, TextView progressLabel,
        AppCompatSeekBar progressView, RecyclerView recyclerView, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout2 = constraintLayout2;
        this.currentlyPlayingLbl = currentlyPlayingLbl;
        this.endLabel = endLabel;
        this.next = next;
        this.playPauseTop = playPauseTop;
        this.previous = previous;
        this.progressLabel = progressLabel;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.textView3 = textView3;
    }

    @NonNull
    public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil.getDefaultComponent(); prefer this overload over the deprecated one
        // that takes a component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false. The caller must add the returned root to
     * a hierarchy, and the layout_ attributes on the root are not resolved against any parent.
     */
    @Deprecated
    @NonNull
    public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityPublicBinding>inflateInternal(inflater, R.layout.activity_public, null, false, _bindingComponent);
    }

    /**
     * LayoutInflater rules apply here. A non-null root with attachToRoot false only supplies
     * layout params. With attachToRoot true, the inflated view is added to root.
     */
    @NonNull
    public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityPublicBinding>inflateInternal(inflater, R.layout.activity_public, root, attachToRoot, _bindingComponent);
    }

    /**
     * Used for a view that is already inflated, for example one set as content elsewhere; it uses
     * the default component.
     */
    public static ActivityPublicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPublicBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Looks up the binding for the activity_public layout id and casts it. The cast holds only
        // if view is the root of that layout.
        return (ActivityPublicBinding)bind(_bindingComponent, view, R.layout.activity_public);
    }
}

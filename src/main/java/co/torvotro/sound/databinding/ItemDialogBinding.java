/*
 * Exposes the dialog item's image, title and container views as public final fields. Static
 * factories either inflate the item_dialog layout or wrap an existing view. Each factory without a
 * component argument fills in DataBindingUtil's default component and forwards to its deprecated
 * twin, which does the work through ViewDataBinding.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ItemDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView dialogImage;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final LinearLayout itemContainer;

    protected ItemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView dialogImage
        , TextView dialogTitle
        , LinearLayout itemContainer
    ) {
        // Subclasses supply the views already looked up and cast. The fields are set once here
        // and, being final, never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogImage = dialogImage;
        this.dialogTitle = dialogTitle;
        this.itemContainer = itemContainer;
    }

    @NonNull
    public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        return ViewDataBinding.<ItemDialogBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        // Passes no parent and false, so the layout is inflated detached, with no parent to
        // resolve its layout parameters against.
        return ViewDataBinding.<ItemDialogBinding>inflateInternal(inflater, co.torvotro.sound.R.layout.item_dialog, null, false, component);
    }
    public static ItemDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDialogBinding bind(@NonNull View view, @NonNull Object component) {
        // The result is cast to this type, so the view must come from the item_dialog layout.
        return (ItemDialogBinding)bind(component, view, co.torvotro.sound.R.layout.item_dialog);
    }
}

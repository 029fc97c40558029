/*
 * Supplies the concrete binding for layout_header_bar, pairing located views with a dirty flag and
 * binding no data. mapBindings fills a seven-slot array: slot 0 is the root CardView, and slots 1
 * to 6 follow sViewsWithIds. The private constructor casts those slots into the superclass fields,
 * keeps the root in mboundView0 and marks the binding dirty. invalidateAll, executeBindings and
 * hasPendingBindings share mDirtyFlags under the instance lock.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutHeaderBarBindingImpl extends LayoutHeaderBarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each id its array slot. For example, R.id.search_card maps to slot 4, which becomes
   * searchCard, a CardView distinct from the root CardView in slot 0.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.userAvatar, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.search_card, 4);
    sViewsWithIds.put(R.id.searchText, 5);
    sViewsWithIds.put(R.id.search, 6);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public LayoutHeaderBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LayoutHeaderBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order: back comes from slot 3
    // and search from slot 6.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Removes the tag from the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // mDirtyFlags was already set to all ones by its initializer after super returned. This call
    // narrows it to 0x1 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets the dirty flag without touching any view, which is all a rebind does here.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

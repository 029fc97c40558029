/*
 * Wires the views of item_song_list into the binding and tracks whether a rebind is pending; it
 * evaluates no variables or expressions. The public constructor has ViewDataBinding.mapBindings
 * collect the views into a nine-slot array, which the private constructor casts and hands to the
 * superclass. mDirtyFlags is the only state. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.R;

public class ItemSongListBindingImpl extends ItemSongListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, leaving slot 0 for the root. For example,
   * R.id.artist_name goes to slot 7, which the private constructor passes on as artistName.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sectionTitle, 1);
    sViewsWithIds.put(R.id.cardView, 2);
    sViewsWithIds.put(R.id.poster, 3);
    sViewsWithIds.put(R.id.song_title, 4);
    sViewsWithIds.put(R.id.downloadArrow, 5);
    sViewsWithIds.put(R.id.duration, 6);
    sViewsWithIds.put(R.id.artist_name, 7);
    sViewsWithIds.put(R.id.more, 8);
  }

  public ItemSongListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemSongListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, matching onFieldChange, which observes nothing.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the tag on the root container so the root view does not keep it.
    this.container.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones. It replaces that value
    // with 0x1 and requests a rebind, so hasPendingBindings reports true until executeBindings
    // runs.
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
    // Clearing the flags is the whole binding step, since no view values are computed. After this,
    // hasPendingBindings returns false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

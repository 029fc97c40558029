/*
 * Supplies the concrete binding for layout_recyclerview, locating five views and tracking a single
 * dirty flag. mapBindings returns a five-slot array whose slot 0 is the root ConstraintLayout,
 * exposed as linearLayout7. The remaining slots follow sViewsWithIds. The constructor hands these
 * views up, then marks the binding dirty. executeBindings only clears that flag, and
 * hasPendingBindings reports it under the instance lock.
 */
package co.torvotro.sound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

public class LayoutRecyclerviewBindingImpl extends LayoutRecyclerviewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 1 to 4. For example, R.id.barrier2 takes slot 4, which the constructor passes
   * first as barrier2.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.more, 1);
    sViewsWithIds.put(R.id.list, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.barrier2, 4);
  }

  public LayoutRecyclerviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutRecyclerviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the root view's tag.
    this.linearLayout7.setTag(null);
    setRootTag(root);
    // Overrides the all-ones initial flag with 0x1 and requests a rebind, so a pending binding is
    // reported until executeBindings runs.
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
    // Clearing the flag is the complete binding step, since no view values depend on data.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

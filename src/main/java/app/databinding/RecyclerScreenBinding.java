/*
 * Binds an ObbeTixListener to a screen with a button, a recycler and a toolbar. The only binding
 * is a click on the button, which calls onStateChanged on the current model. dirtyFlags uses 0x2
 * for a model change and 0x4 for listener setup. No observable fields are registered, so
 * onFieldChange never marks anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.click.PositionClickListener;
import com.sennheiser.tvclear.R;
import app.obbetix.ObbeTixListener;

public final class RecyclerScreenBinding extends ButtonRecyclerToolbarBinding implements PositionClickListener.Callback {
  /**
   * The toolbar and the recycler have no expressions, so they take slots 2 and 3 of the
   * mapBindings array.
   */
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  public final PositionClickListener clickListener;

  static {
    viewIdIndex.put(R.id.toolbar, 2);
    viewIdIndex.put(R.id.recycler, 3);
  }
  public long dirtyFlags = -1L;

  public RecyclerScreenBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // 4 is the array length: the root, the button and the two views from viewIdIndex.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndex));
  }

  private RecyclerScreenBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] views) {
    // The button is in slot 1, the recycler in slot 3 and the toolbar in slot 2, in the parent
    // constructor's parameter order.
    super(bindingComponent, root,
        (com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton) views[1],
        (androidx.recyclerview.widget.RecyclerView) views[3],
        (com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar) views[2]);
    this.button.setTag(null);
    ((ConstraintLayout) views[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.clickListener = new PositionClickListener(this, 1);
    synchronized(this) {
        // 0x4 makes the first pass attach the button listener.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setViewModel(final ObbeTixListener ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // executeBindings never tests 0x2, so a new model changes no view. The click handler reads
      // the field when clicked.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void onPositionClicked(int sourceId) {
    // viewModel
    ObbeTixListener viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.onStateChanged();
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The listener is attached only on passes carrying 0x4, which are the first pass and passes
    // after invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
      this.button.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered with updateRegistration, so no field change can dirty this binding.
    return false;
  }

  @Override
  public final void refresh() {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setViewModel((ObbeTixListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}

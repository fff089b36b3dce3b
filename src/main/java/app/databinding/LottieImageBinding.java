/*
 * Binds a layout whose only mapped views are the root and a Lottie animation view, with no
 * variables and no observable fields, so its work comes down to dirty-flag bookkeeping. The
 * constructor maps two slots, tags itself on the root and sets bit 2 so that one rebind pass runs.
 * executeBindings then clears the flags, and hasPendingBindings reports false until invalidateAll
 * sets bit 2 again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.karumi.dexter.R;

public final class LottieImageBinding extends PlainBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        // The animation view has a plain id rather than a binding expression, so this map places
        // it in slot 1.
        VIEW_IDS.put(R.id.image, 1);

    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on any flag, so clearing the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, final Object object, final int i2) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
       synchronized (this)
                         {
                  boolean b;
                  if ((this.dirtyFlags != 0))
                    {
                             b = true;
                         }
                  else  {
                             b = false;
                         }

                  return b;
              }
    }

    @Override
    public final void refresh() {
    }

    public LottieImageBinding(DataBindingComponent var1,
            View view) {
        this(var1, view, ViewDataBinding.mapBindings(var1, view, 2, null, VIEW_IDS));
    }

    private LottieImageBinding(DataBindingComponent var1,
            View view,
            final Object[] comps) {
        super(var1, view);
        LottieAnimationView image = (LottieAnimationView) comps[1];
        ((ConstraintLayout) comps[0]).setTag(null);
        view.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }
}

/*
 * Binding for a toolbar and bullet-list layout with no variables or observables, so after linking
 * its views it has nothing to update. The public constructor maps eight views, and the private one
 * passes the third bullet's text view and the toolbar to ToolbarTextBinding and tags the root. The
 * single dirty bit set there is cleared by the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public final class BulletListBinding2 extends ToolbarTextBinding
{
    /**
     * The toolbar, title and bullet views carry no binding tag, so each gets its slot from this
     * map (1 to 7); slot 0 is the root, which is found by its tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        BulletListBinding2.viewIdMap.put(R.id.toolbar, 1);
        BulletListBinding2.viewIdMap.put(com.karumi.dexter.R.id.title, 2);
        BulletListBinding2.viewIdMap.put(R.id.bullet_1, 3);
        BulletListBinding2.viewIdMap.put(R.id.bullet_2, 4);
        BulletListBinding2.viewIdMap.put(R.id.bullet_3, 5);
        BulletListBinding2.viewIdMap.put(R.id.text_bullet_3, 6);
        BulletListBinding2.viewIdMap.put(R.id.bullet_4, 7);
    }

    public BulletListBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View v) {
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 8, null, BulletListBinding2.viewIdMap));
    }

    /**
     * Setting the flag to 1 and requesting a rebind leaves hasPendingBindings true until the first
     * pass runs.
     */
    private BulletListBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View v, final Object[] arr) {
        super(bindingComponent, v, (TextView)arr[6], (SennheiserToolbar)arr[1]);
        this.dirtyFlags = -1L;
        final LinearLayout linearLayout = (LinearLayout)arr[3];
        final LinearLayout linearLayout2 = (LinearLayout)arr[4];
        final LinearLayout linearLayout3 = (LinearLayout)arr[5];
        final LinearLayout linearLayout4 = (LinearLayout)arr[7];
        final TextView textView = (TextView)arr[2];
        ((ConstraintLayout)arr[0]).setTag(null);
        v.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // With nothing bound, a pass only clears the flag, so hasPendingBindings turns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // No observable is ever registered here, so every change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resetting to 1 only makes a pending pass, which again changes no view.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}

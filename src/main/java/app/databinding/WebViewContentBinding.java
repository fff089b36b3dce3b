/*
 * Concrete binding for the legal content layout. It maps the root, the toolbar and the web view,
 * and hands the toolbar and web view to the superclass. It binds no data: executeBindings only
 * clears the dirty bits, and both view model methods do nothing, so the mapped views are left
 * untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import app.legal.LegalContentView;

public final class WebViewContentBinding extends WebViewBinding {
    // Dirty bits of the bindings that still have to be executed
    public long pendingFlags = -1L;
    
    /**
     * The toolbar and web view ids fill slots 1 and 2. Slot 0, the root layout, is filled without
     * this table.
     */
    public static final SparseIntArray WEBVIEW_IDS;

    static {
        (WEBVIEW_IDS = new SparseIntArray()).put(R.id.toolbar, 1);
        WebViewContentBinding.WEBVIEW_IDS.put(R.id.webview, 2);
    }
    
    public WebViewContentBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, WebViewContentBinding.WEBVIEW_IDS));
    }

    private WebViewContentBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, (SennheiserToolbar) bindings[1], (WebView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 marks the first bind, and hasPendingBindings reports true until
            // executeBindings clears it.
            this.pendingFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        // With no bound expressions, consuming the bits is the whole pass, and doing so ends the
        // pending state.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localId, final Object o, final int fieldId) {
        return false;
    }
    
    @Override
    public final void setViewModel(final LegalContentView legalContentView) {
    }
    
    @Override
    public final void clearViewModel() {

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
            this.pendingFlags = 4L;
        }
        requestRebind();
    }
}

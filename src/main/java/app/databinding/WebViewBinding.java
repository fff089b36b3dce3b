/*
 * Abstract binding exposing a toolbar and a web view for legal content, and it leaves setViewModel
 * and clearViewModel to subclasses. It tracks no observable slots, and inflate builds the legal
 * content layout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import app.legal.LegalContentView;

public abstract class WebViewBinding extends ViewDataBinding {
    public final SennheiserToolbar toolbar;

    public final WebView webView;

    public WebViewBinding(final Object o, final View view, final SennheiserToolbar toolbar, final WebView webView) {
        super(o, view, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * No field here holds the view model, so storing it is up to the subclass.
     */
    public abstract void setViewModel(final LegalContentView viewModel);

    public abstract void clearViewModel();

    public static WebViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_legal_content, root, attachToRoot, null);
    }
}

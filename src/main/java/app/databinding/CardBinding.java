/*
 * Abstract binding that holds a card view and a CardPresenter variable; subclasses implement
 * setPresenter, and getPresenter returns the protected field they fill, which is null until then.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.cards.CardPresenter;

public abstract class CardBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final CardView cardView;
    protected CardPresenter presenter;

    public CardBinding(final Object o, final View view, final CardView cardView) {
        super(o, view, 1);
        this.cardView = cardView;
    }

    public abstract void setPresenter(final CardPresenter p0);

    public CardPresenter getPresenter() {
        return presenter;
    }
}

/*
 * Returns a view's parent when it is a View, otherwise null.
 */
package app.savedstate

import android.view.View

object ParentViewGetter : (View) -> View? {
    public override operator fun invoke(view: View): View? {
        return view.parent as? View
    }
}

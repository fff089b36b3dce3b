/*
 * Reads the saved-state registry owner stored under a view's tag, giving null when the tag is
 * missing or of another type.
 */
package app.savedstate

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import com.sennheiser.tvclear.R

object SavedStateOwnerGetter : (View) -> SavedStateRegistryOwner? {
    public override operator fun invoke(view: View): SavedStateRegistryOwner? {
        return view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
    }
}

/*
 * Checks that SavedStateOwnerGetter returns null for a fresh view and, once the view tree has been
 * given an owner, that exact activity.
 */
package app.savedstate

import android.view.View
import androidx.activity.ComponentActivity
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedStateOwnerGetterTest {
    @Test
    fun findsTheOwnerThatTheViewTreeWasGiven() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = View(activity)
        // A bare view created from the activity is not attached, so it has no owner yet.
        assertNull(SavedStateOwnerGetter(view))

        view.setViewTreeSavedStateRegistryOwner(activity)
        assertSame(activity, SavedStateOwnerGetter(view))
    }
}

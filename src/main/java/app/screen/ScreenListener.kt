/*
 * Listener contract for screens, adding a refresh request to BaseListener.
 */
package app.screen

import app.ui.base.BaseListener

interface ScreenListener : BaseListener {

    fun onRefresh()
}

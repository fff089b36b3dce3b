/*
 * An action that applies a chosen double-tap button function to one earbud side. It returns
 * without doing anything when the function is null or no earbuds are connected. Otherwise it
 * copies the current button configuration, changes only the chosen side's double-tap entry and
 * sends the whole copy back with a logging callback.
 */
package app.doubletap3

import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds

class SetDoubleTapSettingAction(
    val activity: DoubleTapOptionsActivity,
    val side: DoubleTapOptionsActivity.Mode,
) : (CynevoEarbuds.ButtonFunction?) -> Unit {

    override fun invoke(buttonFunction: CynevoEarbuds.ButtonFunction?) {
        activity.viewModel.let { model ->
            val liveEarbuds = CynevoServices.connectedEarbuds
            liveEarbuds.getValue()?.also { earbuds ->
                if (buttonFunction != null) {
                    // Working on a copy keeps the earbuds' current configuration unchanged until
                    // the send succeeds.
                    earbuds.copyButtonConfiguration().let { bc ->
                        when (side) {
                            DoubleTapOptionsActivity.Mode.Left -> {
                                // A write is sent only when the new function differs from the
                                // current one, so choosing the same option again sends nothing.
                                if (earbuds.buttonConfiguration.doubleTapLeft != buttonFunction) {
                                    bc.doubleTapLeft = (buttonFunction)
                                    activity.viewModel.let { model ->
                                        liveEarbuds.getValue()?.setButtonConfiguration(bc, LogSuccessCallback())
                                    }
                                }
                            }
                            DoubleTapOptionsActivity.Mode.Right -> {
                                if (earbuds.buttonConfiguration.doubleTapRight != buttonFunction) {
                                    bc.doubleTapRight = (buttonFunction)
                                    activity.viewModel.let { model ->
                                        liveEarbuds.getValue()?.setButtonConfiguration(bc, LogSuccessCallback())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

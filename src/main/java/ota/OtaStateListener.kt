package ota

import app.update.UpdateMonitor
import app.update.UpdateState
import com.galvemex.sennheiser.tvclear.ui.update.OtaActivity

/**
 * The update screen's follower of the running update: each status and progress that the update
 * monitor reports goes into the screen's view data. When the update turns Finished, the earbuds
 * are rebooted if they sit in the case (OtaActivity.rebootEarbuds decides).
 */
class OtaStateListener(private val activity: OtaActivity) : UpdateMonitor.ProgressListener {
    override fun onProgress(status: UpdateState?, progress: Int) = onStatusUpdate(status, progress)

    fun onStatusUpdate(status: UpdateState?, progress: Int) {
        val viewData = activity.viewModel.viewData
        val finishedNow = status == UpdateState.Finished && viewData.currentState.get() != status
        viewData.currentState.set(status)
        viewData.currentProgress.set(progress)
        if (finishedNow) activity.rebootEarbuds()
    }
}

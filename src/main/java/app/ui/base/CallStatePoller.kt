/*
 * Polls the call state every 500 ms and reports each change as off-hook or not. An exception stops
 * polling, because the re-post is then skipped.
 */
package app.ui.base

import android.telephony.TelephonyManager

class CallStatePoller(val activity: BaseActivity<*, *>) : Runnable {
  var lastCallState = -1
  override fun run() {
    try {
      val telephonyManager = activity.getSystemService(TelephonyManager::class.java)
      val callState = telephonyManager!!.callState
      if (callState != lastCallState) {
        lastCallState = callState
        activity.onPhoneCallStateChanged(callState == TelephonyManager.CALL_STATE_OFFHOOK)
      }
      activity.handler.postDelayed(this, 500L)
    } catch (ignore: Exception) {
    }
  }
}

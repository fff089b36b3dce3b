/*
 * Receives firmware push messages and turns their data map into a FirmwarePush. It shows a
 * notification when any stored product of that model has older firmware of the pushed type.
 * TopicSubscriber decides which pushes arrive, with one topic per product model and one per beta
 * code. Tapping the notification opens SplashActivity.
 */
package com.galvemex.sennheiser.tvclear.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.splash.SplashActivity
import messaging.FirmwarePush
import app.model.BetaCode
import app.repository.productDao
import app.setup.FirmwareType
import nl.cynevo.t4.device.FirmwareVersion

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class FCMService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // A push is built only when earbuds_model, version and type are all present and type
        // equals some FirmwareType value; any missing or unknown key leaves message null and
        // nothing is shown.
        val message = data["earbuds_model"]?.let { modelId ->
            data["version"]?.let { version ->
                val firmwareVersion = FirmwareVersion(version)
                data["type"]
                    ?.let { type -> FirmwareType.values().firstOrNull { it.value == type } }
                    ?.let { firmwareType -> FirmwarePush(modelId, firmwareVersion, firmwareType) }
            }
        }
        message?.let { push ->
            // Notify when the pushed version is newer than a version the product has for this firmware type
            if (productDao.getProductsByModel(push.modelId)
                    .any { item ->
                        when (push.firmwareType.ordinal) {
                            // Ordinal 0 compares against both earbuds, so if the left one is
                            // already current but the right one is older, the notification still
                            // fires.
                            0 -> push.firmwareVersion > item.leftEarbudsFirmware ||
                                push.firmwareVersion > item.rightEarbudsFirmware
                            // A product without a cradleFirmware never triggers a notification for
                            // this type.
                            1 -> {
                                val caseVersion = item.cradleFirmware
                                caseVersion != null && push.firmwareVersion > caseVersion
                            }
                            else -> false
                        }
                    }
            ) {

                val manager = getSystemService(NotificationManager::class.java)

                val builder = NotificationCompat.Builder(
                    this,
                    getString(R.string.notification_channel_new_firmware)
                )
                builder.setSmallIcon(
                    R.drawable.ic_notification)
                builder.setAutoCancel(true)

                builder.setContentTitle(
                    getString(R.string.push_new_firmware_title))
                builder.setContentText(
                    getString(R.string.push_new_firmware_body)
                )
                val style = NotificationCompat.BigTextStyle()
                style.bigText(getString(R.string.push_new_firmware_body))
                builder.setStyle(style)

                // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                // pushes instead of creating a new one each time.
                builder.setContentIntent(PendingIntent.getActivity(
                    this,
                    FIRMWARE_NOTIFICATION_REQUEST_CODE,
                    Intent(this, SplashActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                ))

                // A fixed notification ID means a later firmware push replaces the notification
                // already shown rather than adding a second one.
                manager!!.notify(FIRMWARE_NOTIFICATION_ID, builder.build())
            }
        }
    }


    object TopicSubscriber {

        /**
         * Joins the model ID to the "product_" prefix to form the topic name.
         */
        fun subscribeToProduct(modelId: String) {
            FirebaseMessaging.getInstance().subscribeToTopic("product_$modelId")
            FirebaseMessaging.getInstance().subscribeToTopic("product_$modelId")
        }

        fun subscribeToTestCode(code: BetaCode) {
            // The topic is "test_code_" followed by the beta code string, and
            // unsubscribeFromTestCode must build the same name to leave it.
            FirebaseMessaging.getInstance().subscribeToTopic("test_code_${code.code}")
        }

        /** A deleted beta code's topic is left. */
        fun unsubscribeFromTestCode(code: BetaCode) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("test_code_${code.code}")
        }
    }


    companion object {
        private const val FIRMWARE_NOTIFICATION_REQUEST_CODE = 0x1337
        private const val FIRMWARE_NOTIFICATION_ID = 257
    }

}

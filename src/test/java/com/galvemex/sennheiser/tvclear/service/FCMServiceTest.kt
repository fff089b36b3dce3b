/*
 * Checks that the push service posts a notification only for a firmware newer than what a stored
 * product has. Each test stores a product through productDao, creates FCMService with Robolectric
 * and sends it data-only messages through a local push helper. It then reads the notification
 * manager's shadow for id 257: null means nothing was posted. The first test also follows the
 * notification's content intent to the activity it opens; the second checks that the earbuds' two
 * sides are compared one by one.
 */
package com.galvemex.sennheiser.tvclear.service

import android.app.NotificationManager
import app.model.Product
import app.repository.productDao
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** A push of a newer firmware for a stored product posts a notification that opens the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class FCMServiceTest {
    @Test
    fun aNewerFirmwareForAStoredProductPostsANotificationThatOpensTheApp() {
        // By the test's own comments, the two 1.2.0 values are the earbuds' firmware and 1.1.0 the
        // cradle's; "DP002E" is the model that pushes must match.
        productDao.saveProduct(Product(
            "L", "R", "C-PUSH", FirmwareVersion("1.2.0"), FirmwareVersion("1.2.0"), FirmwareVersion("1.1.0"),
            CynevoEarbuds.ButtonFunction.Disabled, CynevoEarbuds.ButtonFunction.Disabled, null, null,
            "DP002E", "DP002C", Date()
        ))
        // create() runs the service's onCreate, so onMessageReceived can be called straight away,
        // with no message delivery involved.
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The message carries only the data map the service reads; "app@fcm" is just the recipient
        // the builder requires.
        fun push(model: String, version: String, type: String) = service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").setData(mapOf("earbuds_model" to model, "version" to version, "type" to type)).build()
        )

        // the versions the product has, or another model's, tell of nothing new
        push("DP002E", "1.2.0", "earbuds")
        // 1.1.0 equals the stored cradle version, so it is not newer.
        push("DP002E", "1.1.0", "cradle")
        // 9.0.0 is higher than any stored version, but its model differs from "DP002E", so no
        // product matches.
        push("DP003E", "9.0.0", "earbuds")
        assertNull(notifications.getNotification(257))

        // Checked against the cradle's 1.1.0, 1.2.1 is newer, so this push posts the notification.
        push("DP002E", "1.2.1", "cradle")
        // The shadow of the PendingIntent gives back the Intent it wraps, so the target activity
        // is checked without sending it.
        val opened = shadowOf(notifications.getNotification(257).contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun anEarbudsPushNotifiesWhenEitherSideIsBehindAndNothingElseTellsOfAProductWithoutTheFirmware() {
        // the left earbud is behind the right one; no cradle is known
        productDao.saveProduct(Product(
            "L", "R", "C-SIDES", FirmwareVersion("1.2.0"), FirmwareVersion("1.3.0"), null,
            CynevoEarbuds.ButtonFunction.Disabled, CynevoEarbuds.ButtonFunction.Disabled, null, null,
            "DP004E", null, Date()
        ))
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        fun push(version: String, type: String) = service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").setData(mapOf("earbuds_model" to "DP004E", "version" to version, "type" to type)).build()
        )

        // a cradle firmware for a product without a known cradle, voice prompts
        push("9.0.0", "cradle")
        // Neither the cradle push (no cradle version stored) nor the voice-prompt push may post
        // anything.
        push("9.0.0", "voice_prompts")
        assertNull(notifications.getNotification(257))

        // the right side's version, newer than the left's
        push("1.3.0", "earbuds")
        // 1.3.0 equals the right side but is newer than the left side's 1.2.0; one side being
        // behind is enough to notify.
        assertNotNull(notifications.getNotification(257))
    }
}

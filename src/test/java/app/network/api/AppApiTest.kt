/*
 * Calls the firmware endpoint through the shared service helper, whose await hands back a result
 * and an error to destructure. The first call sends no test codes and checks the public answer per
 * firmware type; the second adds a code and checks only that the earbuds version moves up.
 */
package app.network.api

import app.setup.ChipTarget
import app.setup.FirmwareType
import app.setup.Language
import com.galvemex.sennheiser.tvclear.network.request.FirmwareCheckRequest
import network.api.WebApiTestSupport.await
import network.api.WebApiTestSupport.service
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.Assert.assertEquals
import org.junit.Test

/** A firmware check for a model answers its newest firmware per type; beta firmware only with its code. */
class AppApiTest {
  private val api = service(AppApi::class.java, "https://firmware-portal.example/api/")

  @Test
  fun firmwareCheckAnswersTheNewestFirmwarePerTypeAndBetaOnlyWithItsCode() {
    val (public, error) = await(api.checkFirmware(FirmwareCheckRequest(type = "DP002E")))
    assertEquals(null, error)
    assertEquals("DP002E", public!!.model)
    // associateBy keeps the last entry per type, so this assumes one firmware per type in the
    // answer.
    val byType = public.firmwares.associateBy { it.type }
    assertEquals(FirmwareVersion("1.2.0"), byType.getValue(FirmwareType.Earbuds).version)
    assertEquals(listOf(ChipTarget.Host, ChipTarget.Baseband), byType.getValue(FirmwareType.Earbuds).files.map { it.component })
    assertEquals(FirmwareVersion("1.1.0"), byType.getValue(FirmwareType.Cradle).version)
    val prompts = public.drariRex.single()
    assertEquals(FirmwareType.DrariRex, prompts.type)
    // Expects one voice-prompt file per Language value, in the enum's declaration order.
    assertEquals(Language.values().toList(), prompts.files.map { it.language })

    val (beta, _) = await(api.checkFirmware(FirmwareCheckRequest(type = "DP002E", testCodes = listOf("BETA0001"))))
    assertEquals(FirmwareVersion("1.6.0"), beta!!.firmwares.single { it.type == FirmwareType.Earbuds }.version)
  }
}

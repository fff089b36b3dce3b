/*
 * Pins a sample of event codes, from 1 up to 66, to the event names they produce. Code 0 has no
 * name, and the lookup throws NullPointerException for it instead of returning null.
 */
package app.analytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Analytics: the codes that screens pass name the events that Firebase receives. */
class AnalyticsLoggerTest {
    @Test
    fun eventCodesNameTheirEventsAndUnknownCodesThrow() {
        assertEquals("intro_start", AnalyticsLogger.getEventName(1))
        assertEquals("rate_app", AnalyticsLogger.getEventName(20))
        assertEquals("save_voice_prompt", AnalyticsLogger.getEventName(25))
        assertEquals("find_my_earbud", AnalyticsLogger.getEventName(64))
        assertEquals("request_review_attempt", AnalyticsLogger.getEventName(66))
        assertThrows(NullPointerException::class.java) { AnalyticsLogger.getEventName(0) }
    }
}

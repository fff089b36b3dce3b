/*
 * Turns small integer codes into fixed strings or bytes, and sends analytics events. logEvent maps
 * a code to an event name through getEventName, then passes that name with the caller's bundle to
 * the FirebaseAnalytics instance held by BaseApp.Companion. The switch-based lookups accept codes
 * from 1 upward and end in throw null, so any other code raises NullPointerException. The two
 * ternary lookups return the text "null" instead. The other helpers concatenate strings, some by
 * appending to a caller's StringBuilder, or combine a hash, and none of them keeps state.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvemex.sennheiser.tvclear.BaseApp;

public final class AnalyticsLogger {

  /**
   * The name is resolved before anything is sent, so a mode outside 1 to 66 throws
   * NullPointerException and nothing is logged; for example, mode 20 logs "rate_app" with the
   * given bundle.
   */
  public static final void logEvent(int mode, Bundle bundle) {
    FirebaseAnalytics analytics = BaseApp.Companion.getAnalytics();
    String eventName = getEventName(mode);
    analytics.logEvent(eventName, bundle);
  }

  /**
   * Worked example: a hashCode of 5, p1 of 2 and p2 of 31 give (5 + 2) * 31 = 217; large values
   * wrap around under int overflow.
   */
  public static int combineHash(ObservableField receiver, int p1, int p2) {
    return (receiver.hashCode() + p1) * p2;
  }

  /**
   * p1 becomes text through string concatenation, that is, its toString, and a null p1 contributes
   * "null".
   */
  public static String joinWithSeparator(String p0, ObservableBoolean p1, String other) {
    return p0 + p1 + other;
  }

  /**
   * The caller's builder is changed in place and the result includes its earlier content; a
   * builder holding "a" with p1 "b" and p2 ':' returns "ab:".
   */
  public static String appendWithChar(StringBuilder receiver, String p1, char p2) {
    receiver.append(p1).append(p2);
    return receiver.toString();
  }

  /**
   * Like appendWithChar, this mutates the caller's builder and returns all of its content, not
   * just the three appended strings.
   */
  public static String appendAll(StringBuilder receiver, String p1, String p2, String p3) {
    receiver.append(p1).append(p2).append(p3);
    return receiver.toString();
  }

  /**
   * The warning text is the builder's earlier content plus msg and category. property is the message
   * logged under it.
   */
  public static void logWarning(
      StringBuilder receiver, String msg, String category, String property) {
    receiver.append(msg).append(category);
    String s = receiver.toString();
    Log.w(s, property);
  }

  /**
   * Codes 1 to 4 each map to one fixed byte; any other code reaches throw null and raises
   * NullPointerException.
   */
  public static byte getByteCode(int i) {
    switch (i) {
      case 1:
        return 10;
      case 2:
        return 22;
      case 3:
        return 1;
      case 4:
        return -1;
    }
    throw null;
  }

  /**
   * Codes 1 to 10 are valid. The %s placeholders are returned unfilled for the caller to format;
   * case 9 has two of them.
   */
  public static String getScopeMessage(int i) {
    switch (i) {
      case 1:
        return "No member resolution should be done on captured type, it used only during constraint system resolution";
      case 2:
        return "Scope for integer literal type (%s)";
      case 3:
        return "Error scope for erased receiver type";
      case 4:
        return "Scope for abbreviation %s";
      case 5:
        return "Scope for stub type %s";
      case 6:
        return "A scope for common supertype which is not a normal classifier";
      case 7:
        return "Scope for error type %s";
      case 8:
        return "Scope for unsupported type %s";
      case 9:
        return "Error scope for class %s with arguments: %s";
      case 10:
        return "Error resolution candidate for call %s";
    }
    throw null;
  }

  /**
   * Code 1 gives 0 and code 2 gives 1; any other code throws NullPointerException.
   */
  public static byte getFlag(int i) {
    switch (i) {
      case 1:
        return 0;
      case 2:
        return 1;
    }
    throw null;
  }

  /**
   * The codes are tested in order from 1 to 8; for example, 5 fails the first four tests and
   * returns "RIGHT". Any other code, including 0 and negative values, returns the four-letter
   * string "null", not a null reference.
   */
  public static String getDimensionName(int i) {
    return i != 1
        ? i != 2
            ? i != 3
                ? i != 4
                    ? i != 5
                        ? i != 6
                            ? i != 7 ? i != 8 ? "null" : "BASELINE" : "BOTTOM"
                            : "TOP"
                        : "RIGHT"
                    : "LEFT"
                : "VERTICAL_DIMENSION"
            : "HORIZONTAL_DIMENSION"
        : "UNKNOWN";
  }

  /**
   * Code 1 is "OK" and code 2 is "BAD_CONFIG"; every other code returns the string "null".
   */
  public static String getStatusName(int i) {
    return i != 1 ? i != 2 ? "null" : "BAD_CONFIG" : "OK";
  }

  /**
   * The 66 codes are grouped: 1 to 11 intro steps, 12 and 13 installation, and 28 to 63 four runs
   * of nine update events each (voice prompt, earbud firmware, case firmware, combined).
   * Renumbering a case changes which event every caller logs.
   */
  public static String getEventName(int i) {
    switch (i) {
      case 1:
        return "intro_start";
      case 2:
        return "intro_setup_now";
      case 3:
        return "intro_setup_later";
      case 4:
        return "intro_switch_on";
      case 5:
        return "intro_fit";
      case 6:
        return "intro_sleeve";
      case 7:
        return "intro_placement";
      case 8:
        return "intro_double_tap";
      case 9:
        return "intro_double_tap_configure_click";
      case 10:
        return "intro_profile";
      case 11:
        return "intro_finish";
      case 12:
        return "installation_start";
      case 13:
        return "installation_finish";
      case 14:
        return "hearing_profile_pause_player";
      case 15:
        return "hearing_profile_play_player";
      case 16:
        return "charging_case_connected";
      case 17:
        return "earbuds_connected";
      case 18:
        return "open_help_center";
      case 19:
        return "open_hearing_test";
      case 20:
        return "rate_app";
      case 21:
        return "read_privacy_policy";
      case 22:
        return "save_double_tap_left";
      case 23:
        return "save_double_tap_right";
      case 24:
        return "save_hearing_profile";
      case 25:
        return "save_voice_prompt";
      case 26:
        return "save_streaming_pause";
      case 27:
        return "save_ambient_awareness";
      case 28:
        return "ota_vp";
      case 29:
        return "ota_vp_start";
      case 30:
        return "ota_vp_missing_earbuds";
      case 31:
        return "ota_vp_cancel";
      case 32:
        return "ota_vp_failed";
      case 33:
        return "ota_vp_completed";
      case 34:
        return "ota_vp_low_phone_battery";
      case 35:
        return "ota_vp_low_case_battery";
      case 36:
        return "ota_vp_no_internet";
      case 37:
        return "ota_fw_earbud";
      case 38:
        return "ota_fw_earbud_start";
      case 39:
        return "ota_fw_earbud_missing_earbuds";
      case 40:
        return "ota_fw_earbud_cancel";
      case 41:
        return "ota_fw_earbud_failed";
      case 42:
        return "ota_fw_earbud_completed";
      case 43:
        return "ota_fw_earbud_low_phone_battery";
      case 44:
        return "ota_fw_earbud_low_case_battery";
      case 45:
        return "ota_fw_earbud_no_internet";
      case 46:
        return "ota_fw_case";
      case 47:
        return "ota_firmware_charging_case_start";
      case 48:
        return "ota_fw_case_missing_earbuds";
      case 49:
        return "ota_fw_case_cancel";
      case 50:
        return "ota_fw_case_failed";
      case 51:
        return "ota_fw_case_completed";
      case 52:
        return "ota_fw_case_low_phone_battery";
      case 53:
        return "ota_fw_case_low_case_battery";
      case 54:
        return "ota_fw_case_no_internet";
      case 55:
        return "ota_fw_combined";
      case 56:
        return "ota_firmware_combined_start";
      case 57:
        return "ota_fw_combined_missing_earbuds";
      case 58:
        return "ota_fw_combined_cancel";
      case 59:
        return "ota_fw_combined_failed";
      case 60:
        return "ota_fw_combined_completed";
      case 61:
        return "ota_fw_combined_low_phone_battery";
      case 62:
        return "ota_fw_combined_low_case_battery";
      case 63:
        return "ota_fW_combined_no_internet";
      case 64:
        return "find_my_earbud";
      case 65:
        return "login_skip";
      case 66:
        return "request_review_attempt";
    }
    throw null;
  }
}

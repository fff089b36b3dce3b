/*
 * Turns a button configuration V2 payload into a ButtonConfiguration for an earbuds factory, using
 * ButtonCodesV2.buttonCodeMap rather than the V1 table. The map is inverted so functions can be
 * looked up by code. Each of the ten slots is read with getOrNull, with a missing byte becoming
 * -1, and any code without a match becomes Disabled. The ten resolved functions are handed to the
 * constructor in payload order, and non-earbuds factories are left alone.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;


import java.util.HashMap;

import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import kotlin.jvm.internal.Intrinsics;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;
import app.earbuds.settings.ButtonCodesV2;

public final class ButtonConfigV2Command extends DeviceCommand implements CharacteristicReader {
  public ButtonConfigV2Command(BluetoothGatt gatt) {
    super(gatt);
    Intrinsics.checkNotNullParameter(gatt, "gatt");
  }

  @Override
  public final CommandType feature() {
    return CommandType.ButtonConfigurationV2;
  }

  @Override
  public final CharacteristicGroup channel() {
    return CharacteristicGroup.AppCommunication;
  }

  @Override
  public final void apply(byte[] value, CynevoDevice.DeviceFactory<?> builder) {
    Intrinsics.checkNotNullParameter(builder, "builder");
    // Any factory that is not for earbuds skips the whole decode.
    if (builder instanceof CynevoEarbuds.EarbudsFactory) {
      CynevoEarbuds.EarbudsFactory earbudsFactory = (CynevoEarbuds.EarbudsFactory) builder;
      // ButtonCodesV2.buttonCodeMap maps function to code, so the entries are flipped here.
      // Duplicate codes keep whichever function forEach reaches last, and the table is rebuilt on
      // each call.
      HashMap buttonCode = new HashMap(); ButtonCodesV2.buttonCodeMap.forEach((function, code) -> buttonCode.put(code, function));
      // Reading past the end returns null rather than throwing, so payloads of any length, even
      // empty, are accepted and missing slots get -1.
      Object buttonCodeDoubleTapLeft = kotlin.collections.ArraysKt.getOrNull(value, 0);
      if (buttonCodeDoubleTapLeft == null) {
        buttonCodeDoubleTapLeft = (byte) -1;
      }
      Object buttonCodeDoubleTapMiddleLeft = kotlin.collections.ArraysKt.getOrNull(value, 1);
      if (buttonCodeDoubleTapMiddleLeft == null) {
        buttonCodeDoubleTapMiddleLeft = (byte) -1;
      }
      Object buttonCodeDoubleTapMiddleRight = kotlin.collections.ArraysKt.getOrNull(value, 2);
      if (buttonCodeDoubleTapMiddleRight == null) {
        buttonCodeDoubleTapMiddleRight = (byte) -1;
      }
      Object buttonCodeDoubleTapRight = kotlin.collections.ArraysKt.getOrNull(value, 3);
      if (buttonCodeDoubleTapRight == null) {
        buttonCodeDoubleTapRight = (byte) -1;
      }
      Object buttonCodeLongTapLeft = kotlin.collections.ArraysKt.getOrNull(value, 4);
      if (buttonCodeLongTapLeft == null) {
        buttonCodeLongTapLeft = (byte) -1;
      }
      Object buttonCodeLongTapMiddle = kotlin.collections.ArraysKt.getOrNull(value, 5);
      if (buttonCodeLongTapMiddle == null) {
        buttonCodeLongTapMiddle = (byte) -1;
      }
      Object buttonCodeLongTapRight = kotlin.collections.ArraysKt.getOrNull(value, 6);
      if (buttonCodeLongTapRight == null) {
        buttonCodeLongTapRight = (byte) -1;
      }
      Object buttonCodeSinglePressLeft = kotlin.collections.ArraysKt.getOrNull(value, 7);
      if (buttonCodeSinglePressLeft == null) {
        buttonCodeSinglePressLeft = (byte) -1;
      }
      Object buttonCodeSinglePressMiddle = kotlin.collections.ArraysKt.getOrNull(value, 8);
      if (buttonCodeSinglePressMiddle == null) {
        buttonCodeSinglePressMiddle = (byte) -1;
      }
      Object buttonCodeSinglePressRight = kotlin.collections.ArraysKt.getOrNull(value, 9);
      if (buttonCodeSinglePressRight == null) {
        buttonCodeSinglePressRight = (byte) -1;
      }
      // Disabled is the fallback for every slot whose code has no table entry; the -1 filler lands
      // here unless the V2 map holds -1.
      CynevoEarbuds.ButtonFunction buttonFunctionIfNull = CynevoEarbuds.ButtonFunction.Disabled;
      // The lookup uses the boxed Byte from getOrNull, and HashMap compares keys with equals, so
      // only codes stored as equal Byte values match.
      CynevoEarbuds.ButtonFunction buttonFunction = (CynevoEarbuds.ButtonFunction) buttonCode.get(buttonCodeDoubleTapLeft);
      if (buttonFunction == null) {
        buttonFunction = buttonFunctionIfNull;
      }
      CynevoEarbuds.ButtonFunction buttonFunction2 = (CynevoEarbuds.ButtonFunction) buttonCode.get(buttonCodeDoubleTapMiddleLeft);
      if (buttonFunction2 == null) {
        buttonFunction2 = buttonFunctionIfNull;
      }
      CynevoEarbuds.ButtonFunction buttonFunction3 = (CynevoEarbuds.ButtonFunction) buttonCode.get(buttonCodeDoubleTapMiddleRight);
      if (buttonFunction3 == null) {
        buttonFunction3 = buttonFunctionIfNull;
      }
      CynevoEarbuds.ButtonFunction buttonFunction4 = (CynevoEarbuds.ButtonFunction) buttonCode.get(buttonCodeDoubleTapRight);
      if (buttonFunction4 == null) {
        buttonFunction4 = buttonFunctionIfNull;
      }
      CynevoEarbuds.ButtonFunction buttonFunction5 = (CynevoEarbuds.ButtonFunction) buttonCode.get(buttonCodeLongTapLeft);
      if (buttonFunction5 == null) {
        buttonFunction5 = buttonFunctionIfNull;
      }
      CynevoEarbuds.ButtonFunction buttonFunction6 = (CynevoEarbuds.ButtonFunction) buttonCode.get(buttonCodeLongTapMiddle);
      if (buttonFunction6 == null) {
        buttonFunction6 = buttonFunctionIfNull;
      }
      CynevoEarbuds.ButtonFunction buttonFunction7 = (CynevoEarbuds.ButtonFunction) buttonCode.get(buttonCodeLongTapRight);
      if (buttonFunction7 == null) {
        buttonFunction7 = buttonFunctionIfNull;
      }
      CynevoEarbuds.ButtonFunction buttonFunction8 = (CynevoEarbuds.ButtonFunction) buttonCode.get(buttonCodeSinglePressLeft);
      if (buttonFunction8 == null) {
        buttonFunction8 = buttonFunctionIfNull;
      }
      CynevoEarbuds.ButtonFunction buttonFunction9 = (CynevoEarbuds.ButtonFunction) buttonCode.get(buttonCodeSinglePressMiddle);
      if (buttonFunction9 == null) {
        buttonFunction9 = buttonFunctionIfNull;
      }
      // The final slot skips the separate null check and is defaulted inside the constructor call.
      CynevoEarbuds.ButtonFunction it = (CynevoEarbuds.ButtonFunction) buttonCode.get(buttonCodeSinglePressRight);
      // Slots 0 to 3 are double taps left, middle-left, middle-right and right; 4 to 6 are long
      // taps left, middle and right; 7 to 9 are single presses left, middle and right. A five-byte
      // payload, for instance, decodes the four double taps and the left long tap and leaves the
      // remaining five Disabled unless -1 is mapped.
      earbudsFactory.earbuds.setButtonConfiguration(new CynevoEarbuds.ButtonConfiguration(buttonFunction, buttonFunction2, buttonFunction3, buttonFunction4, buttonFunction5, buttonFunction6, buttonFunction7, buttonFunction8, buttonFunction9, it == null ? buttonFunctionIfNull : it));
    }
  }
}

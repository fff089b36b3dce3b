package ble.gatt;

import android.util.SparseArray;

/**
 * Parses AD structures. Each one is a length byte, a type byte, then length-1 data bytes.
 */
public final class AdvertisingParser {
    
    /**
    * Gets the bluetooth le advertising data of given [scanRecordBytes]
    *
    * Data of fields that appear more than once is concatenated.
    */
    public static ble.gatt.AdvertisingParser.ParsedData parse(byte[] scanRecordBytes) {
        ParsedData parsedData = new ParsedData();
        int currentPos = 0;

        while (currentPos < scanRecordBytes.length) {
            int tmpLength = scanRecordBytes[currentPos] & 0xFF;
            if (tmpLength == 0) {
            // Zero-padded byte array. No more fields after this point
                break;
            }
            // A length byte at the last position has no type byte after it.
            if (currentPos + 1 >= scanRecordBytes.length) {
                break;
            }

            // The type byte is sign-extended, so types 0x80 and above become negative keys.
            int fieldName = scanRecordBytes[currentPos + 1];
            byte[] fieldData = new byte[tmpLength - 1];
            int dataStart = currentPos + 2;


            try {
                // A field that runs past the array end throws here. The exception is printed, and
                // the loop then ends because the next position lies past the end.
                System.arraycopy(scanRecordBytes, dataStart, fieldData, 0, fieldData.length);
                byte[] entryValue = parsedData.entries.get(fieldName);
                if (entryValue != null) {
                    byte[] tmpData = new byte[entryValue.length  + fieldData.length];
                    System.arraycopy(entryValue, 0, tmpData , 0, entryValue.length);
                    System.arraycopy(fieldData, 0, tmpData, entryValue.length, fieldData.length);

                    parsedData.entries.put(fieldName, tmpData);
                } else {
                    parsedData.entries.put(fieldName, fieldData);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The length byte counts the type byte and the data, not itself.
            currentPos += tmpLength + 1;
        }
        return parsedData;
    }

    public static final class ParsedData {
        public final SparseArray<byte[]> entries = new SparseArray<>();
    }
}

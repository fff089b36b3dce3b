package device.stats;

public final class DeviceConstants {
    public static final Integer DEFAULT_TIMEOUT_MS = new Integer(10000);
    public static final Boolean DEFAULT_FLAG = Boolean.FALSE;
    /**
     * Holds the same value as DEFAULT_FLAG, so both are false.
     */
    public static final Boolean DERIVED_FLAG = DEFAULT_FLAG;
    /**
     * Push segments run from 0 to this bound minus one, so the topic keeps four digits.
     */
    public static final int PUSH_SEGMENT_UPPER_LIMIT = 10000;
}

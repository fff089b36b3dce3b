package device.stats;

public final class DeviceConstants {
    public static final Integer DEFAULT_TIMEOUT_MS = new Integer(10000);
    public static final Boolean DEFAULT_FLAG = Boolean.FALSE;
    /**
     * Holds the same value as DEFAULT_FLAG, so both are false.
     */
    public static final Boolean DERIVED_FLAG = DEFAULT_FLAG;
}

package device.command;

/**
 * A request on the diagnostics control point; the device answers it with data notifications.
 */
public interface DiagnosticsCommand extends NotifyWriteOperation {
}

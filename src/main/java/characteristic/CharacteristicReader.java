package characteristic;

/**
 * Marks the commands that read a characteristic; the operation queue keeps one of each kind.
 */
public interface CharacteristicReader {
}

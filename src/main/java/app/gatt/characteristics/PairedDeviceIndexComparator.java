/*
 * Orders PairedDevice entries by ascending index, for sorting paired-device lists.
 */
package app.gatt.characteristics;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import nl.cynevo.t4.device.CynevoEarbuds;

public final class PairedDeviceIndexComparator<T> implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        var firstPairedDevice = (CynevoEarbuds.PairedDevice) a;
        var secondPairedDevice = (CynevoEarbuds.PairedDevice) b;
        // Arguments that are not PairedDevice fail the casts with ClassCastException.
        return ComparisonsKt.compareValues(firstPairedDevice.getIndex(), secondPairedDevice.getIndex());
    }

}

/*
 * Binds a device details screen and wires three container taps to the delete, rename and settings
 * actions. It shows the device name, a serial cut to 11 characters, the cradle firmware version
 * and a combined left/right earbud firmware text. Values come from two observable fields on the
 * device model, product and deviceName, which are re-registered on each bind so that their changes
 * set dirty bits and trigger a rebind. dirtyFlags bits: 0x1 product, 0x2 device name, 0x4 device
 * model set, 0x8 actions set, 0x10 full refresh. executeBindings clears them and applies only the
 * matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import ui.click.PositionClickListener;
import app.model.Product;
import app.deviceinfo.DeviceActions;
import app.deviceinfo.DeviceInfoModel;
import nl.cynevo.t4.device.FirmwareVersion;

public final class DeviceInfoBinding extends DeviceInfoBaseBinding implements 
    PositionClickListener.Callback{

    /**
     * Maps the ids of views that have no binding expression to slots 8–14 of the array mapBindings
     * returns. These follow the root (0), the four texts (1–4) and the three containers (5–7).
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.app_icon, 9);
        sViewsWithIds.put(R.id.model_container, 10);
        sViewsWithIds.put(R.id.serial_container, 11);
        sViewsWithIds.put(R.id.version_container, 12);
        sViewsWithIds.put(R.id.fw_earbuds_container, 13);
        sViewsWithIds.put(R.id.fw_cradle_container, 14);
    }

    public final TextView serialText;
    public final TextView nameText;
    public final TextView earbudsFirmwareText;
    public final TextView versionText;

    public final PositionClickListener secondClickListener;

    public final PositionClickListener thirdClickListener;

    public final PositionClickListener firstClickListener;

    /**
     * The constructor and invalidateAll set this to 16, the full-refresh bit.
     */
    public long dirtyFlags = -1L;

    public DeviceInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private DeviceInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageView)bindings[9], (LinearLayout)bindings[5], (LinearLayout)bindings[7],
                (LinearLayout)bindings[6], (SennheiserToolbar)bindings[8]);

        ((ConstraintLayout)bindings[0]).setTag((Object)null);

        this.serialText = (TextView)bindings[1];
        this.serialText.setTag((Object)null);

        this.nameText = (TextView)bindings[2];
        this.nameText.setTag((Object)null);

        this.earbudsFirmwareText = (TextView)bindings[3];
        this.earbudsFirmwareText.setTag((Object)null);

        this.versionText = (TextView)bindings[4];
        this.versionText.setTag((Object)null);

        this.firstContainer.setTag((Object)null);

        this.thirdContainer.setTag((Object)null);

        this.secondContainer.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);

        // Each listener carries the position that onPositionClicked switches on: 2 the second
        // container, 3 the third, 1 the first.
        this.secondClickListener = new PositionClickListener(this, 2);

        this.thirdClickListener = new PositionClickListener(this, 3);

        this.firstClickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(final int index) {
        // Actions are read at tap time, so a later setActions takes effect without any view
        // update. A null actions object turns every tap into a no-op. Position 1 deletes, 2
        // renames and 3 opens settings.
        switch (index) {
            case 1: {
                final DeviceActions actions1 = actions;
                
                final boolean isActions1 = (actions1 != null);
                if (isActions1) {
                    actions1.onDeleteClicked();
                }
                break;
            }
            case 2: {
                final DeviceActions actions2 = actions;
                
                final boolean isActions2 = (actions2 != null);
                if (isActions2) {
                    actions2.onRenameClicked();
                }
                break;
            }
            case 3: {
                final DeviceActions actions3 = actions;
                
                final boolean isActions3 = (actions3 != null);
                if (isActions3) {
                    actions3.onSettingsClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String cradleVersion;
        String earbudsVersions;
        String serialPart;
        String deviceName;
        
        final DeviceInfoModel oldDevice = this.device;
        
        // 0x17 covers every input except actions (0x8), which only matter when a container is
        // tapped.
        final boolean needsApply = ((dirtyFlags & 0x17L) != 0);
        if (needsApply) {
            // 0x15 = product, device model and full refresh, which are the inputs of the serial,
            // cradle and earbud texts.
            final boolean needsApply2 = ((dirtyFlags & 0x15L) != 0);
            if (needsApply2) {
                ObservableField productObservable;
                if (oldDevice != null) {
                    productObservable = oldDevice.product;
                } else {
                    productObservable = null;
                }
                // Slot 0 follows the current device's product field; a null device clears the
                // registration.
                updateRegistration(0, productObservable);
                Product product;
                if (productObservable != null) {
                    product = (Product) productObservable.get();
                } else {
                    product = null;
                }
                FirmwareVersion cradleFirmware;
                String cradleSerial;
                if (product != null) {
                    cradleFirmware = product.cradleFirmware;
                    cradleSerial = product.cradleSerial;
                } else {
                    cradleFirmware = null;
                    cradleSerial = null;
                }
                // A non-null device always yields some earbud text, at least "-", while a null
                // device yields null.
                if (oldDevice != null) {
                    earbudsVersions = "-";
                    if (product != null) {
                        // left and right versions, each listed once and only when not the empty version
                        ArrayList<String> versions = new ArrayList<>();
                        byte[] nul = {0};
                        Charset charset = StandardCharsets.US_ASCII;
                        // A side whose version text equals emptySW counts as reporting no firmware
                        // and is left out.
                        final String emptySW = "0.0.0".replace(new String(nul, charset), "");
                        final String leftFw_swVersion = product.leftEarbudsFirmware.asString();
                        final String rightFw_swVersion = product.rightEarbudsFirmware.asString();
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(leftFw_swVersion, emptySW)) {
                            versions.add(leftFw_swVersion);
                        }
                        // The right side is skipped when it is empty or equal to the left. Left
                        // 1.2.0 with right 1.3.0 gives "1.2.0 / 1.3.0"; both 1.2.0 gives "1.2.0";
                        // both empty keeps "-".
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(rightFw_swVersion, emptySW) && !kotlin.jvm.internal.Intrinsics.areEqual(rightFw_swVersion, leftFw_swVersion)) {
                            versions.add(rightFw_swVersion);
                        }
                        if (!versions.isEmpty()) {
                            earbudsVersions = String.join(" / ", versions);
                        }
                    }
                } else {
                    earbudsVersions = null;
                }
                cradleVersion = cradleFirmware != null ? cradleFirmware.asString() : null;
                if (cradleSerial != null) {
                    final kotlin.ranges.IntRange intRange = new kotlin.ranges.IntRange(0, 10);
                    // IntRange(0, 10) is inclusive, so the end index is min(11, length). A
                    // 14-character serial shows its first 11 characters, and a 9-character one is
                    // shown whole.
                    serialPart = cradleSerial.substring(intRange.getFirst(), Math.min(intRange.getLast() + 1, cradleSerial.length()));
                } else {
                    serialPart = null;
                }
            } else {
                cradleVersion = null;
                serialPart = null;
                earbudsVersions = null;
            }
            // 0x16 = device name, device model and full refresh.
            final boolean needsApply6 = ((dirtyFlags & 0x16L) != 0);
            if (needsApply6) {
                ObservableField deviceNameObservable;
                if (oldDevice != null) {
                    deviceNameObservable = oldDevice.deviceName;
                } else {
                    deviceNameObservable = null;
                }
                // Slot 1 follows the device name field and is cleared for a null device.
                updateRegistration(1, deviceNameObservable);
                if (deviceNameObservable != null) {
                    deviceName = (String) deviceNameObservable.get();
                } else {
                    deviceName = null;
                }
            } else {
                deviceName = null;
            }
        } else {
            earbudsVersions = null;
            cradleVersion = null;
            deviceName = null;
            serialPart = null;
        }

        // When only the name changed (0x2), this mask fails. The product texts then keep their
        // shown values even though these locals are null.
        if ((dirtyFlags & 0x15L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serialText, serialPart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.earbudsFirmwareText, earbudsVersions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, cradleVersion);
        }

        if ((dirtyFlags & 0x16L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, deviceName);
        }

        // The listeners are fixed objects, so they are installed once per full refresh.
        if ((dirtyFlags & 0x10L) != 0L) {
            
            this.firstContainer.setOnClickListener((this.firstClickListener));
            
            this.secondContainer.setOnClickListener((this.secondClickListener));
            
            this.thirdContainer.setOnClickListener((this.thirdClickListener));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is product, 1 is
        // device name.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceProduct((ObservableField) object, fieldId);
            case 1 :
                return onChangeDeviceDeviceName((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeviceProduct(final ObservableField deviceProduct, final int fieldId) {
        // ObservableField notifies with field id 0, so only that id marks the product as changed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeviceDeviceName(final ObservableField deviceDeviceName, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setActions(final DeviceActions actions) {
        this.actions = actions;
        synchronized(this) {
            // Bit 0x8 is in no update mask, so this rebind changes no view; taps read the new
            // actions directly.
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public final void setDeviceModel(final DeviceInfoModel deviceModel) {
        this.device = deviceModel;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        // 5 and 6 are the ids setVariable routes to setActions and setDeviceModel.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setActions((DeviceActions) variable);
        }
        else if (6 == variableId) {
            setDeviceModel((DeviceInfoModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-refresh bit alone is enough, since every update mask includes 0x10.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
}

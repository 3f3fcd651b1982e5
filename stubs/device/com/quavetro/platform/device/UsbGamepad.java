// Stand-in for a gamepad plugged in over USB (a device) and for the part of the host's USB stack
// that Robolectric's shadows leave out. The gamepad is one UsbDevice whose HID interface has an
// interrupt IN and an interrupt OUT endpoint. It reads what USBManager writes on OUT (report id
// 0x05, length, id, content, sequence byte: BaseReq.getUsbData, joined again when it came in
// 20-byte transfers; BaseReq.getUsbOTAData for the OTA commands; raw firmware while an upgrade
// runs), lets GamepadBrain answer, and hands each reply to the IN endpoint as [0x05, frame].
// Connection (enable with @Config(shadows = {UsbGamepad.Connection.class, UsbGamepad.Host.class}))
// makes an IN bulkTransfer read from there; Host answers UsbManager.requestPermission as the user
// would (userGrants) through the PendingIntent.
package com.quavetro.platform.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;

public class UsbGamepad {

    public static final int VENDOR_ID = 0x2F24, PRODUCT_ID = 0x0091;
    private static final int REPORT_ID = 0x05;

    /** The gamepad plugged in now (one at a time), null when none. */
    private static volatile UsbGamepad plugged;

    private final GamepadBrain brain;
    private final UsbDevice device;
    /** Every OUT transfer, as the host made it. */
    public final List<byte[]> outTransfers = new CopyOnWriteArrayList<>();
    /** The user's answer when an app asks for permission to use the gamepad. */
    public volatile boolean userGrants;

    private final BlockingQueue<byte[]> in = new LinkedBlockingQueue<>();
    private byte[] partial;

    public UsbGamepad(GamepadBrain brain, int vendorId, int productId) {
        this.brain = brain;
        UsbEndpoint epIn = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 4);
        UsbEndpoint epOut = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 4);
        UsbInterface intf = new UsbInterface(0, 0, "gamepad", UsbConstants.USB_CLASS_HID, 0, 0);
        intf.setEndpoints(new Parcelable[] {epIn, epOut});
        UsbConfiguration cfg = new UsbConfiguration(1, "cfg", 0x80, 50);
        cfg.setInterfaces(new Parcelable[] {intf});
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0,
                "Stand-in", "USB gamepad", "1.0", new UsbConfiguration[] {cfg}, null,
                false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String pkg) {
                        return "0001";
                    }
                });
    }

    public UsbGamepad(GamepadBrain brain) {
        this(brain, VENDOR_ID, PRODUCT_ID);
    }

    /** Plugs it in: UsbManager lists it, with or without permission to use it. */
    public void plugIn(boolean permission) {
        plugged = this;
        shadowOf(usbManager()).addOrUpdateUsbDevice(device, permission);
    }

    /** Plugs it in as a user would later: it is listed and the attach broadcast goes out. */
    public void attach(boolean permission) {
        plugIn(permission);
        context().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** Pulls it out: it leaves the list and the detach broadcast goes out. */
    public void detach() {
        plugged = null;
        shadowOf(usbManager()).removeUsbDevice(device);
        context().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** Sends a frame of the gamepad's own (an event) on the IN endpoint. */
    public void send(byte[] frame) {
        byte[] report = new byte[frame.length + 1];
        report[0] = REPORT_ID;
        System.arraycopy(frame, 0, report, 1, frame.length);
        in.add(report);
    }

    /** One OUT transfer from the host. */
    private synchronized void receive(byte[] t) {
        outTransfers.add(t);
        if (partial == null) {
            int id = t.length > 3 ? t[2] & 0xFF : -1;
            // OTA commands carry the id in two bytes and no sequence byte: ready (80) has 5 bytes
            // of content, complete (83) none. A firmware piece that has exactly this shape would be
            // taken for one.
            boolean ota = t.length > 3 && t[0] == REPORT_ID && (t[1] & 0xFF) == t.length - 1 && t[3] == 0
                    && (id == 80 && t.length == 9 || id == 83 && t.length == 4);
            if (ota) {
                send(brain.otaAnswer(id, Arrays.copyOfRange(t, 4, t.length)));
                return;
            }
            // While an upgrade runs, what is not an OTA command is firmware.
            byte[] r = brain.otaData(t);
            if (r != null) {
                send(r);
                return;
            }
            partial = new byte[0];
        }
        byte[] f = Arrays.copyOf(partial, partial.length + t.length);
        System.arraycopy(t, 0, f, partial.length, t.length);
        partial = f;
        // [0x05, length of what follows, id, content, sequence]
        if (f.length < 2 || f.length < (f[1] & 0xFF) + 1) return;
        partial = null;
        int len = f[1] & 0xFF;
        for (byte[] r : brain.answer(f[2] & 0xFF, Arrays.copyOfRange(f, 3, len))) send(r);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static UsbManager usbManager() {
        return context().getSystemService(UsbManager.class);
    }

    /** The host side of the USB connection: OUT goes to the gamepad, IN reads what it sent. */
    @Implements(UsbDeviceConnection.class)
    public static class Connection extends ShadowUsbDeviceConnection {
        private UsbGamepad pad;
        private Thread reader;

        @Implementation
        protected int bulkTransfer(UsbEndpoint ep, byte[] buf, int len, int timeout) {
            boolean out = ep.getDirection() == UsbConstants.USB_DIR_OUT;
            // The gamepad this connection reached first; pulled out, it takes and sends nothing.
            // One reader per connection, the first thread that reads: a reading loop left running
            // by an earlier connection gets nothing, so replies keep their order.
            synchronized (this) {
                if (pad == null) pad = plugged;
                if (reader == null && !out) reader = Thread.currentThread();
            }
            boolean there = pad != null && pad == plugged;
            if (out) {
                if (!there) return -1;
                pad.receive(Arrays.copyOf(buf, len));
                return len;
            }
            try {
                byte[] r = null;
                if (there && reader == Thread.currentThread()) {
                    r = pad.in.poll(timeout, TimeUnit.MILLISECONDS);
                } else {
                    Thread.sleep(timeout);
                }
                if (r == null) return -1;
                int n = Math.min(len, r.length);
                System.arraycopy(r, 0, buf, 0, n);
                return n;
            } catch (InterruptedException e) {
                return -1;
            }
        }
    }

    /** The user asked for permission: grants it or not (userGrants) and the system answers. */
    @Implements(UsbManager.class)
    public static class Host extends ShadowUsbManager {
        @Implementation
        protected void requestPermission(UsbDevice device, PendingIntent pi) {
            UsbGamepad pad = plugged;
            boolean granted = pad != null && pad.userGrants;
            if (granted) grantPermission(device);
            try {
                pi.send(context(), 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
                        .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

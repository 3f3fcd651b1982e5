// Stands in for the Jieli OTA library's BtEventCallback (vendor library, not served): a listener that
// BluetoothOTAManager tells of each connection event it is handed (status 1 connected, 3
// connecting, 0 disconnected). Written from JlOtaPlugin, its only user.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public interface BtEventCallback {
  void onConnection(BluetoothDevice device, int status);
}

// Stands in for the Jieli OTA library's IUpgradeCallback (vendor library, not served): what
// BluetoothOTAManager.startOTA reports while it sends a firmware file. Written from OTAManager.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
  void onStartOTA();

  void onNeedReconnect(String oldBleAddr, boolean changeNewBleAddr);

  /** p is the share of the file the device has taken, 0 to 100. */
  void onProgress(int type, float p);

  /** The device took the whole file and accepted it. */
  void onStopOTA();

  /** The upgrade was stopped by release before it ended. */
  void onCancelOTA();

  void onError(BaseError error);
}

// Stands in for the Jieli OTA library's IActionCallback (vendor library, not served): the answer to
// one request to the device (BluetoothOTAManager.queryMandatoryUpdate). Written from OTAManager.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IActionCallback<T> {
  void onSuccess(T value);

  void onError(BaseError error);
}

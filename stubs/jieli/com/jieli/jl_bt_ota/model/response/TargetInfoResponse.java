// Stands in for the Jieli OTA library's TargetInfoResponse (vendor library, not served): what the
// device answered about itself to BluetoothOTAManager.queryMandatoryUpdate.
package com.jieli.jl_bt_ota.model.response;

public class TargetInfoResponse {
  private final int versionCode;
  private final boolean mandatoryUpgrade;

  public TargetInfoResponse(int versionCode, boolean mandatoryUpgrade) {
    this.versionCode = versionCode;
    this.mandatoryUpgrade = mandatoryUpgrade;
  }

  public int getVersionCode() {
    return versionCode;
  }

  /** True when an earlier upgrade was left unfinished and the device needs a new one. */
  public boolean isMandatoryUpgrade() {
    return mandatoryUpgrade;
  }
}

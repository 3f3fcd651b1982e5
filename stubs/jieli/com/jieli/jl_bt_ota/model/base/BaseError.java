// Stands in for the Jieli OTA library's BaseError (vendor library, not served): an error with a
// code, a sub-code and a message, as JlOtaPlugin hands them to Dart.
package com.jieli.jl_bt_ota.model.base;

public class BaseError {
  /** The firmware file could not be read (sub-code 1) or is empty (sub-code 2). */
  public static final int ERR_FILE = 1;
  /** sendDataToDevice refused a piece; the sub-code is the file offset it started at. */
  public static final int ERR_SEND = 2;
  /** The device rejected the file; the sub-code is the status it answered. */
  public static final int ERR_DEVICE = 3;
  /** No device connected (sub-code 1), or the device was lost during the upgrade (sub-code 2). */
  public static final int ERR_CONNECTION = 4;
  /** A reply from the device that could not be read. */
  public static final int ERR_REPLY = 5;

  private final int code;
  private final int subCode;
  private final String message;

  public BaseError(int code, int subCode, String message) {
    this.code = code;
    this.subCode = subCode;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public int getSubCode() {
    return subCode;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "BaseError{code=" + code + ", subCode=" + subCode + ", message='" + message + "'}";
  }
}

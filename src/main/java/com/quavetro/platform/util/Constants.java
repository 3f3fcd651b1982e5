/*
 * Holds shared constant values: the GATT service and characteristic UUIDs for the command channel
 * and the firmware OTA channel, connection states, request result codes, log levels and mode
 * codes. Values repeat across groups (-3 is both CONNECT_EXCEPTION and TIMEOUT, -2 is both
 * CONNECT_TIMEOUT and LOADING), so an int only has meaning together with the group it came from.
 */
package com.quavetro.platform.util;

public class Constants {
    /**
     * These UUIDs follow the Bluetooth Base UUID form, so each is a 16-bit id such as 0xFF01
     * widened to 128 bits; the OTA ones use the 0xFF1x range.
     */
    public static final String CMD_SERVICE_ID = "0000FF00-0000-1000-8000-00805F9B34FB";
    public static final String CMD_CHARACTERISTIC_ID = "0000FF01-0000-1000-8000-00805F9B34FB";
    public static final String CMD_NOTIFICATION_CHARACTERISTIC_ID = "0000FF02-0000-1000-8000-00805F9B34FB";
    public static final String CMD_FIRMWARE_OTA_SERVICE_ID = "0000FF10-0000-1000-8000-00805F9B34FB";
    public static final String CMD_FIRMWARE_OTA_INSTRUCTION_CHARACTERISTIC_ID = "0000FF11-0000-1000-8000-00805F9B34FB";
    public static final String CMD_FIRMWARE_OTA_SEND_DATA_CHARACTERISTIC_ID = "0000FF12-0000-1000-8000-00805F9B34FB";

    public static final String JAR_VERSION = "1.1.8";

    public static final int DISCONNECT = -1;
    public static final int CONNECTING = 0;
    public static final int CONNECTED = 1;

    public static final int COMPLETE_CONNECT = 2;
    public static final int CONNECT_TIMEOUT = -2;
    public static final int CONNECT_EXCEPTION = -3;

    public static final int SUCCESS = 0;
    public static final int TIMEOUT = -3;
    public static final int LOADING = -2;
    public static final int REQ_NUll = -1;
    public static final int DATA_ERROR = -9;

    public static final int LOG_INFO = 1;
    public static final int LOG_ERROR = 2;

    public static final int BETA_MODE = 2;
    public static final int SETTING_MODE = 0x1;
    public static final int OUTPUT_MODE = 0x3;
    public static final int SILENT_MODE = 0x4;
    public static final int NORMAL_MODE = 0x00;
    public static final int MACRO_MODE = 0x10;

    /**
     * Each classic code is 0x80 set over the plain mode value: BETA_MODE 2 becomes 0x82,
     * SILENT_MODE 0x4 becomes 0x84, and NORMAL_MODE 0x00 becomes 0x80.
     */
    public static final int BETA_CLASSIC = 0x82;
    public static final int SETTING_CLASSIC = 0x81;
    public static final int OUTPUT_CLASSIC = 0x83;
    public static final int SILENT_CLASSIC = 0x84;
    public static final int NORMAL_CLASSIC = 0x80;



}

package com.quavetro.platform.controller;

import android.content.Context;
import android.util.Log;

import com.quavetro.platform.listener.BluetoothStateListener;
import com.quavetro.platform.listener.MessageCallBack;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.listener.UpgradeCallBack;
import com.quavetro.platform.manager.BLERxManager;
import com.quavetro.platform.util.Constants;

/**
 * BLE entry point of the SDK: connects a gamepad through BLERxManager and upgrades its firmware
 * with KrCmdController's OTA commands (ready, the data, complete).
 */
public class CommunicateController extends KrCmdController {

    private volatile static CommunicateController instance;

    private UpgradeCallBack upgradeCallBack;
    //升级通知注册成功后回调一次
    private MessageCallBack serviceCallBack;
    //固件总长度及手柄已收到的字节数
    private int total;
    private int received;

    public static CommunicateController getInstance() {
        if (instance == null) {
            synchronized (CommunicateController.class) {
                if (instance == null) {
                    instance = new CommunicateController();
                }
            }
        }
        return instance;
    }

    public void registerUpgradeListener(UpgradeCallBack upgradeCallBack) {
        this.upgradeCallBack = upgradeCallBack;
    }

    public void registerConnectStateListener(BluetoothStateListener listener) {
        BLERxManager.getInstance().setBluetoothStateListener(listener);
    }

    /**
     * 连接超时时间，单位秒
     */
    public void setConnectTimeOut(int connectTimeOut) {
        BLERxManager.getInstance().setConnectTimeOut(connectTimeOut);
    }

    /**
     * Connects with the UUIDs of Constants. The connect timer runs until the command channel's
     * notification is set up (msgBLEService, once connected).
     */
    public void connect(Context context, String mac) {
        BLERxManager manager = BLERxManager.getInstance();
        manager.setBluetoothUUID(Constants.CMD_SERVICE_ID, Constants.CMD_CHARACTERISTIC_ID,
                Constants.CMD_NOTIFICATION_CHARACTERISTIC_ID);
        manager.setOtaBluetoothUUID(Constants.CMD_FIRMWARE_OTA_SERVICE_ID,
                Constants.CMD_FIRMWARE_OTA_INSTRUCTION_CHARACTERISTIC_ID,
                Constants.CMD_FIRMWARE_OTA_SEND_DATA_CHARACTERISTIC_ID);
        manager.connectTimeoutDispose();
        manager.connect(context, mac, manager::msgBLEService);
    }

    /**
     * 切换到升级服务，升级通知注册成功后回调
     */
    public void modifyService(MessageCallBack messageCallBack) {
        serviceCallBack = messageCallBack;
        BLERxManager.getInstance().setOtaMessageCallback(otaMessageCallback);
        BLERxManager.getInstance().otaBLEService();
    }

    /**
     * 升级：准备、发送升级包、完成
     */
    public void otaUpgrade(byte[] data) {
        total = data.length;
        received = 0;
        // Nothing in the code gives a source for the two values of the ready command (check and
        // type in UsbController.deviceOTAReady, physicalAppearance and versionID in
        // DeviceOTAReadyReq); both are derived from the firmware bytes: a 16-bit sum of the bytes
        // as the check and the length in bytes.
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        deviceOTAReady(sum & 0xFFFF, total, (code, rsp) -> {
            if (code != Constants.SUCCESS) {
                upgradeFail();
                return;
            }
            BLERxManager.getInstance().writeOtaUpgrade(data, status -> {
                if (status != Constants.SUCCESS) {
                    upgradeFail();
                } else if (received >= total) {
                    deviceOTAComplete((result, completeRsp) -> {
                        if (result != Constants.SUCCESS) {
                            upgradeFail();
                        } else if (upgradeCallBack != null) {
                            upgradeCallBack.upgradeSuccess();
                        }
                    });
                }
            });
        });
    }

    private void upgradeFail() {
        if (upgradeCallBack != null) {
            upgradeCallBack.upgradeFail(total);
        }
    }

    private final OtaMessageCallback otaMessageCallback = new OtaMessageCallback() {
        @Override
        public void notification() {
            MessageCallBack callBack = serviceCallBack;
            serviceCallBack = null;
            if (callBack != null) {
                callBack.complete();
            }
        }

        @Override
        public void upgradeRate(int count) {
            received = count;
            if (upgradeCallBack != null) {
                upgradeCallBack.upgradeProgress(count, total);
            }
        }

        @Override
        public void onError(int code) {
            // A dropped link reaches the app through the connect state listener (-1).
            Log.e("CommunicateController", "升级通道异常 " + code);
        }
    };
}

/*
 * Exposes an over-the-air firmware upgrade to Flutter over a method channel. A "startOta" call
 * registers upgrade callbacks, reads the firmware file into memory, then connects to the device by
 * its identifier. When the connection reports status 1, the code waits 500 ms, switches the
 * service and pushes the bytes. Progress, failure, success and errors flow back to Dart as channel
 * invocations. The firmware bytes and the busy flag are shared between the callbacks and are
 * cleared on success or on disconnect.
 */
package com.prinevel.kz_ota.kz_ota;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.quavetro.platform.controller.CommunicateController;
import com.quavetro.platform.listener.BluetoothStateListener;
import com.quavetro.platform.listener.MessageCallBack;
import com.quavetro.platform.listener.UpgradeCallBack;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class KzOtaPlugin implements FlutterPlugin, MethodCallHandler {

  private MethodChannel channel;

  private Context context;

  /**
   * Firmware image read by startOta; the connection callback checks it, so null means no upgrade
   * is sent when the device connects.
   */
  byte[] otaData;
  /**
   * Set by the first progress report and cleared by fail, success or disconnect; it decides
   * whether a disconnect is reported to Dart as failure code 99.
   */
  private boolean busy = false;


  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // Dart must create its channel with this same name for calls to reach this handler.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "kz_ota");
    channel.setMethodCallHandler(this);
    context = flutterPluginBinding.getApplicationContext();
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    if (call.method.equals("startOta")) {
      // Registered before the file is read and the device connected, so progress from this upgrade
      // reaches Dart.
      CommunicateController.getInstance().registerUpgradeListener(new UpgradeCallBack() {

        @Override
        public void upgradeProgress(int current, int total) {
          busy = true;
          // The float cast avoids integer division. For example, current 50 of total 200 gives
          // 0.25 × 100 = 25.0.
          float progress = ((float) current / total) * 100;
          Log.d("升级进度", progress + "%");
          if (channel != null) {
            channel.invokeMethod("onProgress", progress);
          }
        }

        @Override
        public void upgradeFail(int total) {
          busy = false;
          if(channel != null) {
            channel.invokeMethod("onFail", total);
          }
        }

        @Override
        public void upgradeSuccess() {
          busy = false;
          otaData = null;
          if(channel != null){
            channel.invokeMethod("onSuccess", null);
          }
        }
      });

      String filePath = call.argument("filePath");
      String remoteId = call.argument("remoteId");
      startOta(remoteId, filePath);
      // Replies at once. The outcome arrives later through onProgress, onFail, onSuccess or
      // onError, and a bad file path sends onError while this result still succeeds.
      result.success(null);

    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  /**
   * Stops silently when the device identifier is null or empty. For a bad file, checkFile or
   * convertFileByte has already sent onError.
   */
  void startOta(String mac, String filePath) {
    if (checkFile(filePath)) {
      otaData = convertFileByte(filePath);
    } else {
      otaData = null;
    }

    if (otaData == null) {
      return;
    }
    if (mac == null || mac.isEmpty()) {
      return;
    }
    connectDevice(mac);
  }

  /**
   * Each rejection sends onError with a message before returning false.
   */
  private boolean checkFile(String filePath) {

      if (filePath == null || filePath.isEmpty()) {
          handleError("文件路径为空");
          return false;
      }

      File f = new File(filePath);
      if (!f.exists()) {
          handleError("文件不存在: " + filePath);
          return false;
      }

      if (!f.canRead()) {
          handleError("文件无法读取: " + filePath);
          return false;
      }

      return true;
  }

  void connectDevice(String mac) {
    CommunicateController.getInstance().registerConnectStateListener(new BluetoothStateListener() {
      @Override
      public void connectStatus(String remoteId, int status) {
        // Connected: switch the service after a short delay, then push the firmware
        if (status == 1 && otaData != null) {
          // Posting to the main looper runs the service switch on the main thread, 500 ms after
          // the connect report.
          new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
              CommunicateController.getInstance().modifyService(new MessageCallBack() {
                @Override
                public void complete() {
                  // Reads the field when the service switch completes, not when the connect was
                  // reported.
                  CommunicateController.getInstance().otaUpgrade(otaData);
                }
              });
            }
          }, 500);
        }
        // Disconnected: report a failure if an upgrade was in progress
        if (status == -1) {
            if (busy) {
              channel.invokeMethod("onFail", 99);
            }
            otaData = null;
            busy = false;
        }
      }
    });

    // Set before connect so the timeout applies to this attempt.
    CommunicateController.getInstance().setConnectTimeOut(20);
    CommunicateController.getInstance().connect(context, mac);
  }

  private void handleError(String message) {
       if (channel != null) {
           channel.invokeMethod("onError", message);
       }
   }

  public byte[] convertFileByte(String filePath){
      try {
          InputStream inputStream = new FileInputStream(filePath);
          ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
          byte[] bytes = new byte[1024];
          int n;
          // Reads 1024-byte chunks until read returns -1 at end of stream, writing only the n
          // bytes actually read, so the last partial chunk is not padded.
          while ((n = inputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, n);
          }
          inputStream.close();
          byte[] data = byteArrayOutputStream.toByteArray();
          byteArrayOutputStream.close();
           return data;
      }catch (IOException e) {
           // Returning null makes startOta return before connecting.
           handleError("File read error: " + e.getMessage());
           return null;
      }
  }

}

/*
 * Keeps one Bluetooth LE link to a device through a single shared instance built on RxAndroidBle
 * and RxJava. connect opens the link and reports its states; once its callback fires,
 * msgBLEService or otaBLEService finds the service and subscribes to its notifications.
 * communication splits a request into 20-byte chunks and writes them one after another, each write
 * waiting for the last one to finish. Each reply is offered first to the special-event handler,
 * then to the mode-event handler, and only then to the current request. A 3-second timer and the
 * isLoading flag allow just one request at a time, and firmware data is written in 20-byte packets
 * spaced by delayTime.
 */
package com.quavetro.platform.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.quavetro.platform.kr.request.BaseReq;
import com.quavetro.platform.kr.request.DeviceOTACompleteReq;
import com.quavetro.platform.kr.request.ReqFactory;
import com.quavetro.platform.kr.request.SetDataSendReq;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.listener.BluetoothStateListener;
import com.quavetro.platform.listener.LogInfoListener;
import com.quavetro.platform.listener.MessageCallBack;
import com.quavetro.platform.listener.MessageErrorListener;
import com.quavetro.platform.listener.OnEscalationListener;
import com.quavetro.platform.listener.OnMessageListener;
import com.quavetro.platform.listener.OnSpecialListener;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.util.BleModeEvent;
import com.quavetro.platform.util.BleSpecialEvent;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.Utils;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Every public entry point works on this one instance, so its connection, its request in flight
 * and all its subscriptions are shared. A second call to connect replaces the link held from the
 * first.
 */
public class BLERxManager {
    private RxBleClient mClient;
    //待连接的蓝牙mac地址。
    private String macAddress;
    //主通信
    private String serviceUUID;
    private String characteristicUUID;
    private String notificationUUID;
    //升级
    private String serviceOtaUUID;
    private String characteristicOtaUUID;
    private String characteristicSendUUID;
    /**
     * Only limitUpgrade reads this; when it is false, limitUpgrade writes nothing and the packet
     * chain stops.
     */
    private boolean send = true;
    //连接超时时间
    private long connectTimeOut = 20;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private volatile static BLERxManager instance;
    /**
     * Holds the write subscriptions. clear() cancels writes still pending but leaves the container
     * usable, so later writes can still be added.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private OnMessageListener callback;
    private Disposable subscription;
    private Disposable msgDisposable;
    private Disposable connectionDisposable;
    private Disposable otaDisposable;
    private Disposable outDisposable;
    private Disposable heartbeatDisposable;
    private Disposable connectTimeoutDisposable;
    private Disposable writeDisposable;
    private Disposable connectionStateDisposable;
    /**
     * The request that is waiting for a reply; notification bytes are handed to it. It is set by
     * communication, communicationOta and writeOtaUpgrade, and set back to null when the request
     * timer fires.
     */
    private BaseReq<? extends BaseRsp> currentReq = null;
    /**
     * Set to true by timeoutDispose and back to false by disposeClient, disposeConnectOutClient or
     * the timer firing. While it is true, communication and communicationOta refuse new requests
     * with LOADING.
     */
    private boolean isLoading = false;

    private RxBleConnection rxBleConnection;

    /**
     * Holds the 20-byte chunks of the current request. writeMessage rebuilds it and sendLimit
     * walks through it by index.
     */
    private final List<byte[]> byteLimits = new ArrayList<>();

    private final List<byte[]> upgradeLimits = new ArrayList<>();
    //下位机设置的延时时间 单位毫秒
    private int delayTime = 0;

    private BluetoothStateListener stateListener;

    private OnEscalationListener<? extends EscalationRsp> escalationListener;
    private OnSpecialListener<? extends EscalationRsp> specialListener;

    private MessageErrorListener errorListener;

    private OtaMessageCallback otaCallback;

    private LogInfoListener logInfoListener;

    public void setSend(boolean send) {
        this.send = send;
    }

    /**
     * 默认连接超时时间20秒
     */
    public void setConnectTimeOut(long connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    /**
     * Double-checked locking: the lock is taken only while the instance has not yet been created.
     */
    public static BLERxManager getInstance() {
        if (instance == null) {
            synchronized (BLERxManager.class) {
                if (instance == null) {
                    instance = new BLERxManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置蓝牙通信的uuid、
     *
     * @param serviceUUID        服务uuid
     * @param characteristicUUID 具体的通信uuid
     * @param notificationUUID   通知的uuid
     */
    public void setBluetoothUUID(String serviceUUID, String characteristicUUID, String notificationUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.notificationUUID = notificationUUID;
    }

    /**
     * 设置蓝牙通信升级的uuid、
     *
     * @param serviceOtaUUID        服务uuid
     * @param characteristicOtaUUID 升级指令及通知的uuid
     * @param characteristicSendUUID   升级包写入的uuid
     */
    public void setOtaBluetoothUUID(String serviceOtaUUID, String characteristicOtaUUID, String characteristicSendUUID) {
        this.serviceOtaUUID = serviceOtaUUID;
        this.characteristicOtaUUID = characteristicOtaUUID;
        this.characteristicSendUUID = characteristicSendUUID;
    }

    /**
     * 监听蓝牙连接的状态
     *
     * @param stateListener 回调
     */
    public void setBluetoothStateListener(BluetoothStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 监听蓝牙的模式事件
     */
    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> listener) {
        this.escalationListener = listener;
    }

    /**
     * 监听蓝牙的特殊事件
     */
    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> specialListener) {
        this.specialListener = specialListener;
    }

    /**
     * 通信中的异常回调
     *
     * @param errorListener 异常回调
     */
    public void registerErrorListener(MessageErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 监听升级进度和状态变化
     */
    public void setOtaMessageCallback(OtaMessageCallback callback) {
        this.otaCallback = callback;
    }

    /**
     * 日志监听
     */
    public void setLogInfoListener(LogInfoListener logInfoListener) {
        this.logInfoListener = logInfoListener;
    }

    /**
     * 返回地址
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * 判断主通信的uuid是否空
     */
    public boolean isInitService() {
        // Returns true when any of the three main UUIDs is null or empty, so true means the main
        // service is not fully set.
        return TextUtils.isEmpty(serviceUUID) || TextUtils.isEmpty(characteristicUUID) || TextUtils.isEmpty(notificationUUID);
    }

    /**
     * 判断升级的uuid是否空
     */
    public boolean isInitOtaService() {
        // Same check for the three upgrade UUIDs: true when any one of them is null or empty.
        return TextUtils.isEmpty(serviceOtaUUID) || TextUtils.isEmpty(characteristicOtaUUID) || TextUtils.isEmpty(characteristicSendUUID);
    }

    /**
     * 连接蓝牙主方法
     *
     * @param mac 地址
     */
    public void connect(Context context, String mac,MessageCallBack messageCallBack) {
        // The address is stored before it is checked, so the DISCONNECT callback reports the very
        // value that was passed in, even if it is empty or null.
        this.macAddress = mac;
        if (TextUtils.isEmpty(macAddress)) {
            //蓝牙mac地址为空，请传入蓝牙mac地址。
            if (stateListener != null) {
                stateListener.connectStatus(macAddress, Constants.DISCONNECT);
            }
            return;
        }
        // The client is created on the first call only; the context passed in later calls is not
        // used.
        if (mClient == null) {
            mClient = RxBleClient.create(context);
        }
        RxBleDevice bleDevice = mClient.getBleDevice(macAddress);
        if (bleDevice == null) {
            //找不到待连接的蓝牙设备，请启动设备。
            if (stateListener != null) {
                stateListener.connectStatus(macAddress, Constants.DISCONNECT);
            }
            return;
        }
        // The old state subscription is disposed first, so only one subscription at a time reports
        // states to stateListener.
        if (connectionStateDisposable != null) {
            connectionStateDisposable.dispose();
        }
        // A link still held from an earlier connect is let go first: the library keeps one
        // connection per device, and the field is about to be replaced.
        if (connectionDisposable != null) {
            connectionDisposable.dispose();
        }
        // On the main thread, CONNECTING and CONNECTED go straight to the listener, and
        // DISCONNECTED tears everything down. On a stream error the listener first gets
        // CONNECT_EXCEPTION from doOnError, then DISCONNECT from the error consumer.
        connectionStateDisposable = bleDevice.observeConnectionStateChanges()
                // States before CONNECTING are still those of the link let go above.
                .skipWhile(state -> state != RxBleConnection.RxBleConnectionState.CONNECTING)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    showLog("连接状态发生异常 connectionState doOnError= " + throwable.toString());
                    if (stateListener != null) {
                        stateListener.connectStatus(macAddress, Constants.CONNECT_EXCEPTION);
                    }
                })
                .subscribe(connectionState -> {
                    showLog("连接状态 == " + connectionState);
                    if (connectionState == RxBleConnection.RxBleConnectionState.CONNECTED) {
                        if (stateListener != null) {
                            stateListener.connectStatus(macAddress, Constants.CONNECTED);
                        }
                    }
                    if (connectionState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                        // dispose(true) also disposes this state subscription and reports
                        // DISCONNECT, so no more states are seen until connect is called again.
                        dispose(true);
                        if (connectionDisposable != null) {
                            connectionDisposable.dispose();
                        }
                    }
                    if (connectionState == RxBleConnection.RxBleConnectionState.CONNECTING) {
                        if (stateListener != null) {
                            stateListener.connectStatus(macAddress, Constants.CONNECTING);
                        }
                    }
                }, throwable -> {
                    showLog("连接状态错误 connectionState == " + throwable.toString());
                    if (stateListener != null) {
                        stateListener.connectStatus(macAddress, Constants.DISCONNECT);
                    }
                });
        // This replaces the process-wide RxJava error handler on every connect. It gets errors
        // that can no longer reach a subscriber; only BleDisconnectedException is reported, as
        // CONNECT_EXCEPTION, and all others are just logged.
        RxJavaPlugins.setErrorHandler(throwable -> {
            showLog("连接异常 RxJavaPlugins== " + throwable.toString());
            if (throwable instanceof BleDisconnectedException) {
                if (stateListener != null) {
                    stateListener.connectStatus(macAddress, Constants.CONNECT_EXCEPTION);
                }
            }
        });
        // autoConnect is false and the library gives up on setting up the link after 15 s; this
        // limit is separate from connectTimeOut. The link stays open while this subscription
        // lives. messageCallBack.complete() tells the caller that the service methods can now run,
        // and a failure is reported as -1.
        connectionDisposable = bleDevice.establishConnection(false, new Timeout(15, TimeUnit.SECONDS))
                .subscribe(rxBleConnection -> {
                    BLERxManager.this.rxBleConnection = rxBleConnection;
                    if (messageCallBack != null){
                        messageCallBack.complete();
                    }
                }, throwable -> {
                    showLog("连接异常 connectionDisposable == " + throwable.toString());
                    if (errorListener != null) {
                        errorListener.onError(-1);
                    }
                });
    }

    /**
     * 蓝牙主通信服务
     */
    public void msgBLEService() {
        // Needs the link made by connect; without it the method returns and no callback fires.
        if (rxBleConnection == null) {
            return;
        }
        if (subscription != null) {
            subscription.dispose();
        }
        // Notifications are registered only after the service is found. This subscription field is
        // shared with otaBLEService, so calling either method cancels the other's discovery if it
        // is still running.
        subscription = rxBleConnection.discoverServices().flatMap(serviceList -> serviceList.getService(UUID.fromString(serviceUUID)))
                .subscribe(gattService -> {
                    if (null != gattService) {
                        write_notification();
                    }
                });
    }

    /**
     * 蓝牙升级通信服务
     */
    public void otaBLEService() {
        if (rxBleConnection == null) {
            return;
        }
        if (subscription != null) {
            subscription.dispose();
        }
        // Same flow as msgBLEService, but with the upgrade service, and it ends in
        // modify_notification.
        subscription = rxBleConnection.discoverServices().flatMap(serviceList -> serviceList.getService(UUID.fromString(serviceOtaUUID)))
                .subscribe(gattService -> {
                    if (null != gattService) {
                        modify_notification();
                    }
                });
    }

    /**
     * 主通信监听
     */
    private void write_notification() {
        if (rxBleConnection == null) {
            return;
        }
        if (msgDisposable != null) {
            msgDisposable.dispose();
        }
        // The outer stream emits once, when the notification is set up. At that point doOnNext
        // stops the connect timer, reports COMPLETE_CONNECT and starts the heartbeat. flatMap then
        // turns the stream into the raw replies, which are delivered on the main thread.
        msgDisposable = rxBleConnection.setupNotification(UUID.fromString(notificationUUID))
                .doOnNext(notificationObservable -> {
                    showLog("SDK-Version == 1.1.8");
                    showLog("注册通信通知成功");
                    if (otaCallback != null) {
                        otaCallback.notification();
                    }
                    disposeConnectOutClient();
                    if (stateListener != null) {
                        //通信稳定 标注已连接
                        stateListener.connectStatus(macAddress, Constants.COMPLETE_CONNECT);
                    }
                    startHeartbeat();
                })
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                            // Each reply stops the request timer and clears isLoading before it is
                            // examined. A reply taken as a special or mode event never reaches
                            // currentReq.
                            showLog("通信返回数据：" + Utils.hexToString(bytes));
                            //数据返回收销毁定时器
                            disposeClient();
                            //特殊事件
                            if (specialMessage(bytes)) {
                                return;
                            }
                            //模式事件
                            if (modeMessage(bytes)) {
                                return;
                            }
                            // With no request in flight, or when setResponse returns true, the
                            // bytes are used up without a callback; only when setResponse returns
                            // false does the listener get getResult().
                            if (null == currentReq || currentReq.setResponse(bytes)) {
                                return;
                            }
                            if (callback != null) {
                                callback.messageStatus(currentReq.getResult());
                            }
                        },
                        throwable -> {
                            // The handler registers the notification again by calling
                            // write_notification, then reports -2. The early return in
                            // write_notification on a null connection ends this loop after a
                            // teardown.
                            disposeClient();
                            //重新注册
                            write_notification();
                            showLog(throwable.getMessage(), Constants.LOG_ERROR);
                            throwable.printStackTrace();
                            if (errorListener != null) {
                                errorListener.onError(-2);
                            }
                        });
    }

    /**
     * 蓝牙升级监听
     */
    private void modify_notification() {
        if (rxBleConnection == null) {
            return;
        }
        if (otaDisposable != null) {
            otaDisposable.dispose();
        }
        // Unlike write_notification, setting up this notification neither stops the connect timer
        // nor starts the heartbeat; it only calls otaCallback.notification().
        otaDisposable = rxBleConnection.setupNotification(UUID.fromString(characteristicOtaUUID))
                .doOnNext(notificationObservable -> {
                    showLog("注册升级通知成功");
                    if (otaCallback != null) {
                        otaCallback.notification();
                    }
                })
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                            showLog("升级返回数据：" + Utils.hexToString(bytes));
                            disposeClient();
                            // When currentReq is a DeviceOTACompleteReq whose setResponse returned
                            // true, this is reported through onError with code 100. A null
                            // currentReq never matches instanceof, so that case just returns.
                            if (null == currentReq || currentReq.setResponse(bytes)) {
                                if (otaCallback != null && currentReq instanceof DeviceOTACompleteReq) {
                                    otaCallback.onError(100);
                                }
                                return;
                            }
                            //不处理升级存在模式事件
                            int result = currentReq.getResult();
                            // For a SetDataSendReq, getCount() is passed to upgradeRate before the
                            // listener gets the result.
                            if (otaCallback != null && currentReq instanceof SetDataSendReq) {
                                int count = ((SetDataSendReq) currentReq).getCount();
                                otaCallback.upgradeRate(count);
                            }
                            if (callback != null) {
                                callback.messageStatus(result);
                            }
                        },
                        throwable -> {
                            // The handler registers again by calling modify_notification. The
                            // error is logged and reported as -1 only when otaCallback is set.
                            disposeClient();
                            //重新注册
                            modify_notification();
                            if (otaCallback != null) {
                                showLog(throwable.getMessage(), Constants.LOG_ERROR);
                                otaCallback.onError(-1);
                            }
                        });
    }

    /**
     * 蓝牙写入
     *
     * @param uuid  具体的uuid
     * @param bytes 写入的byte数据
     */
    private void write(UUID uuid, byte[] bytes, MessageCallBack messageCallBack) {
        if (rxBleConnection == null) {
            return;
        }
        // writeDisposable is overwritten on every write, and the heartbeat writes too. Each write
        // also goes into compositeDisposable, so a new request cancels writes still pending.
        // complete() moves a chunk chain on to its next step; on failure the chain stops, -3 is
        // reported, and the request timer is cancelled.
        writeDisposable = rxBleConnection.writeCharacteristic(uuid, bytes)
                .subscribe(characteristicValue -> {
                            showLog("发送数据：" + Utils.hexToString(characteristicValue));
                            if (messageCallBack != null) {
                                messageCallBack.complete();
                            }
                        },
                        throwable -> {
                            showLog("发送数据错误= " + throwable.getMessage());
                            if (errorListener != null) {
                                errorListener.onError(-3);
                            }
                            disposeClient();
                        });
        compositeDisposable.add(writeDisposable);
    }


    /**
     * 蓝牙返回数据，模式事件
     *
     * @return 是否处理
     */
    private boolean modeMessage(byte[] bytes) {
        // Needs at least two bytes, or three when a sub mode is read. Any result other than null
        // counts as handled, even if no listener is set.
        BleModeEvent.initData();
        //下标1的字节为模式事件
        int mode = bytes[1] & 0xFF;
        int subMode = 0;
        // The sub mode is read from index 2 only when the mode is not 7 and the current request
        // says it has sub modes; in every other case it stays 0.
        if (7 != mode && null != currentReq && currentReq.isContainSub()) {
            subMode = bytes[2] & 0xFF;
        }
        // A null result means the bytes are not a mode event, and they go on to currentReq.
        EscalationRsp response = BleModeEvent.getModeInfo(mode, subMode);
        if (response == null) {
            return false;
        }
        response.setData(bytes);
        if (escalationListener != null) {
            escalationListener.message(response);
        }
        return true;
    }

    /**
     * 特殊事件
     *
     * @return 是否处理
     */
    private boolean specialMessage(byte[] bytes) {
        BleSpecialEvent.initData();
        // Reads indexes 1 and 2 every time, so a reply must be at least three bytes long. This
        // check runs before modeMessage.
        EscalationRsp response = BleSpecialEvent.getModeInfo(bytes[1] & 0xFF, bytes[2] & 0xFF);
        if (response == null) {
            return false;
        }
        response.setData(bytes);
        if (specialListener != null) {
            specialListener.receive(response);
        }
        return true;
    }

    /**
     * 蓝牙写入主要通信
     */
    public void writeNote(byte[] bytes, MessageCallBack messageCallBack) {
        // Writes to the main characteristic; messageCallBack runs once the write completes.
        write(UUID.fromString(characteristicUUID), bytes, messageCallBack);
    }

    /**
     * 蓝牙写入升级指令
     */
    public void writeNote(byte[] bytes) {
        // Starts the 3-second request timer before the upgrade command is written. No completion
        // callback is passed.
        timeoutDispose();
        write(UUID.fromString(characteristicOtaUUID), bytes, null);
    }

    /**
     * 蓝牙写入升级通信
     */
    public void writeOtaNote(byte[] bytes, MessageCallBack messageCallBack) {
        // Writes a firmware packet to the upgrade send characteristic.
        write(UUID.fromString(characteristicSendUUID), bytes, messageCallBack);
    }

    /**
     * 发送请求
     *
     */
    public void communication(BaseReq<? extends BaseRsp> baseReq, OnMessageListener callback) {
        // A null request or one already in flight is turned away with a status code, and the state
        // of the request in flight is left unchanged.
        if (baseReq == null) {
            if (callback != null) {
                showLog("请求体为空");
                callback.messageStatus(Constants.REQ_NUll);
            }
            return;
        }
        if (isLoading) {
            if (callback != null) {
                showLog("正在发送中,请等待数据返回后在发送");
                callback.messageStatus(Constants.LOADING);
            }
            return;
        }
        // Cancels writes still queued from the previous request, once this one is taken.
        compositeDisposable.clear();
        this.callback = callback;
        // callback and currentReq are set before the timer starts and the write begins, so any
        // reply is matched against this request.
        this.currentReq = baseReq;
        // Cancels any old timer, sets isLoading to true and starts a new 3-second timeout.
        timeoutDispose();
        writeMessage(baseReq.getData());
    }


    /**
     * 发送升级
     */
    public void communicationOta(BaseReq<? extends BaseRsp> baseReq, OnMessageListener callback) {
        if (baseReq == null) {
            if (callback != null) {
                callback.messageStatus(Constants.REQ_NUll);
            }
            return;
        }
        if (isLoading) {
            if (callback != null) {
                callback.messageStatus(Constants.LOADING);
            }
            return;
        }
        // Uses the same gate as communication. The OTA data goes out in one write without
        // chunking, and writeNote(byte[]) starts the timer itself.
        compositeDisposable.clear();
        this.callback = callback;
        this.currentReq = baseReq;
        writeNote(baseReq.getOTAData());
    }

    /**
     * 发送升级包
     *
     * @param callback 状态回调
     */
    public void writeOtaUpgrade(byte[] data, OnMessageListener callback) {
        // Has no isLoading gate and no timeout. The fresh SetDataSendReq lets modify_notification
        // report upgradeRate for each reply.
        currentReq = ReqFactory.getInstance().newSetDataSendReq();
        this.callback = callback;
        compositeDisposable.clear();
        // Example: 45 bytes are sent as packets of 20, 20 and 5 bytes.
        Log.i("BleManager", "数据长度 = " + data.length);
        writeUpgrade(data, 20);
    }


    /**
     * 设置slave下位机设置的延时时间 单位毫秒
     *
     * @param delayTime 时长
     */
    public void setLevelTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 通信超时3秒
     */
    public void timeoutDispose() {
        disposeClient();
        isLoading = true;
        // Runs on an io thread and is observed on the main thread; disposeClient cancels it
        // through outDisposable.
        outDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Fires 3 s after the last timeoutDispose unless disposeClient cancels it
                    // first. It then drops the pending request, restarts the heartbeat and reports -3
                    // on the main thread.
                    synchronized (Objects.requireNonNull(currentReq)) {
                        isLoading = false;
                        currentReq = null;
                        startHeartbeat();
                        if (callback != null) {
                            callback.messageStatus(Constants.TIMEOUT);
                        }
                    }
                });
    }

    /**
     * 连接超时
     */
    public void connectTimeoutDispose() {
        disposeConnectOutClient();
        // Any earlier connect timer is cancelled first. write_notification stops this timer once
        // notifications are set up; if it runs out, dispose(false) reports CONNECT_TIMEOUT.
        connectTimeoutDisposable = Observable.timer(connectTimeOut, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> dispose(false));
    }

    /**
     * 结束连接超时监听
     */
    public void disposeConnectOutClient() {
        // Also clears isLoading, so a request in flight can be replaced once the link is set up.
        isLoading = false;
        if (connectTimeoutDisposable != null && !connectTimeoutDisposable.isDisposed()) {
            connectTimeoutDisposable.dispose();
            connectTimeoutDisposable = null;
        }
    }

    /**
     * 发送请求超过20字节处理
     */
    public void writeMessage(byte[] bytes) {
        // Example: 45 bytes make chunks at index 0, 20 and 40, of lengths 20, 20 and 5. An empty
        // array makes no chunks, and sendLimit(0) goes straight to its end branch.
        byteLimits.clear();
        int remainingBytes = bytes.length;
        int index = 0;

        while (remainingBytes > 0) {
            int chunkSize = Math.min(remainingBytes, 20);
            remainingBytes -= chunkSize;

            byte[] chunk = new byte[chunkSize];
            System.arraycopy(bytes, index, chunk, 0, chunkSize);

            byteLimits.add(chunk);
            index += chunkSize;
        }
        sendLimit(0);
    }

    /**
     * 连续发送分包
     */
    private void sendLimit(int index) {
        // After the last chunk, a request whose getType() is 2 has its timer cancelled at once, so
        // no TIMEOUT is reported. Requests of other types keep waiting for a reply or for the
        // timer.
        if (byteLimits.size() <= index) {
            if (2 != currentReq.getType()) {
                return;
            }
            disposeClient();
            return;
        }

        // Each chunk is written only after the previous write completes, through the completion
        // callback. A failed write stops the chain.
        writeNote(byteLimits.get(index), () -> sendLimit(index + 1));
    }

    // 发送升级资源
    public void writeUpgrade(byte[] data, int max) {
        List<byte[]> limits = new ArrayList<>();
        int length = data.length;
        for (int start = 0; start < length; start += max) {
            // Example with 45 bytes and max 20: start takes 0, 20 and 40, and Math.min trims the
            // last slice to 5 bytes.
            limits.add(Arrays.copyOfRange(data, start, start + Math.min(max, length - start)));
        }
        Queue<byte[]> packets = new ArrayDeque<>(limits);
        sendPacketsWithDelay(packets);
    }

    private void sendPacketsWithDelay(Queue<byte[]> packets) {
        if (packets.isEmpty()) {
            return;
        }
        // poll removes the head, so each packet is sent once and in order. The next packet is
        // posted to the main looper delayTime ms after the write completes, and a failed write
        // ends the chain because complete() is never called.
        byte[] packet = packets.poll();
        writeOtaNote(packet, () -> new Handler(Looper.getMainLooper()).postDelayed(
                () -> sendPacketsWithDelay(packets), delayTime));
    }

    /**
     * 连续发送升级包
     *
     */
    private void limitUpgrade(int index) {
        // When the list runs out, the 3-second request timer starts, but only if a callback is
        // set. Thread.sleep holds the thread that delivers the write completion for delayTime ms.
        if (upgradeLimits.size() <= index) {
            if (callback != null) {
                timeoutDispose();
            }
            return;
        }
        byte[] bytes = upgradeLimits.get(index);
        if (send) {
            writeOtaNote(bytes, () -> {
                int num = index + 1;
                if (delayTime == 0) {
                    //延时0
                } else {
                    try {
                        Thread.sleep(delayTime);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                limitUpgrade(num);
            });
        }
    }

    /**
     * 蓝牙客户端心跳包
     */
    private void startHeartbeat() {
        disposeBeatClient();
        // Starts after 1 s and then repeats every second, writing a fixed four-byte frame to the
        // main characteristic. It is started when main notifications are set up and again after a
        // request times out.
        heartbeatDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(aLong -> writeNote(new byte[]{0x04, (byte) 0x88, 0x01, 0x02}, null));
    }

    /**
     * 结束心跳包
     */
    public void disposeBeatClient() {
        // The field is set to null after disposing, so the next startHeartbeat sees no running
        // timer.
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
            heartbeatDisposable = null;
        }
    }

    /**
     * 结束超时监听
     */
    public void disposeClient() {
        // isLoading is cleared even when no timer is running.
        isLoading = false;
        if (outDisposable != null && !outDisposable.isDisposed()) {
            outDisposable.dispose();
            outDisposable = null;
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Stops the timers and releases the link. The notification subscriptions and
        // rxBleConnection are left for the DISCONNECTED branch of the state subscription made in
        // connect.
        disposeClient();
        disposeBeatClient();
        disposeConnectOutClient();
        if (connectionDisposable != null) {
            connectionDisposable.dispose();
        }
    }


    /**
     * Full teardown. true reports DISCONNECT, and false (from the connect timer) reports
     * CONNECT_TIMEOUT. After it, rxBleConnection is null, so the service and write methods return
     * early until the next connect.
     */
    private void dispose(boolean disconnected) {
        disposeClient();
        disposeBeatClient();
        disposeConnectOutClient();
        if (subscription != null) {
            subscription.dispose();
        }
        if (msgDisposable != null) {
            msgDisposable.dispose();
        }
        if (otaDisposable != null) {
            otaDisposable.dispose();
        }
        // Cancels pending writes, heartbeat writes included; the container can still be used after
        // clear().
        compositeDisposable.clear();
        if (rxBleConnection != null) {
            rxBleConnection = null;
        }
        if (connectionStateDisposable != null) {
            connectionStateDisposable.dispose();
        }
        // Also ends a connection still being set up when the connect timer fires.
        if (connectionDisposable != null) {
            connectionDisposable.dispose();
        }
        if (stateListener != null) {
            showLog("断开回调 dis = " + disconnected);
            stateListener.connectStatus(macAddress, disconnected ? Constants.DISCONNECT : Constants.CONNECT_TIMEOUT);
        }
    }

    /**
     * 日志输出
     *
     * @param content 内容
     */
    private void showLog(String content, int level) {
        // A level other than LOG_INFO or LOG_ERROR skips logcat but still goes to logInfoListener.
        if (level == Constants.LOG_INFO) {
            Log.i("BleManager:", content);
        } else if (level == Constants.LOG_ERROR) {
            Log.e("BleManager throwable", content);
        }
        if (logInfoListener != null) {
            logInfoListener.logInfo(content);
        }
    }

    /**
     * 日志输出
     *
     * @param content 内容
     */
    private void showLog(String content) {
        // Logs at LOG_INFO.
        showLog(content, Constants.LOG_INFO);
    }

}

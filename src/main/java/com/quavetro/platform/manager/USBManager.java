/*
 * Links Android to one USB device over interrupt endpoints: it finds a device, optionally filtered
 * by vendor and product id, gets permission through a broadcast, claims an IN and an OUT endpoint,
 * then sends request bytes and reads replies in a loop. init must run first, because it creates
 * the UsbManager handle, the five-thread pool and the receiver that every later step uses. Sends,
 * searches and the read loop all run on that pool, while each packet read is posted to a
 * main-thread Handler that passes it to loadData. loadData offers a packet to the special and mode
 * event listeners first, and only then to the single current request and its callback, which
 * communication, communicationOta and writeOtaUpgrade replace on each call.
 */
package com.quavetro.platform.manager;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quavetro.platform.kr.request.BaseReq;
import com.quavetro.platform.kr.request.ReqFactory;
import com.quavetro.platform.kr.request.SetDataSendReq;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.listener.MessageCallBack;
import com.quavetro.platform.listener.OnEscalationListener;
import com.quavetro.platform.listener.OnMessageListener;
import com.quavetro.platform.listener.OnSpecialListener;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.listener.UsbConnectListener;
import com.quavetro.platform.util.BleModeEvent;
import com.quavetro.platform.util.BleSpecialEvent;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * USB通信管理类
 *
 **/
public class USBManager extends Agreement {
    private final String TAG = USBManager.class.getSimpleName();
    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built instance.
     */
    private volatile static USBManager instance;
    /**
     * Codes passed to UsbConnectListener.connectState: ATTACHED on the attach broadcast, FAIL when
     * no IN/OUT endpoint pair is found, COMPLETED after both are found, PERMISSION_FAIL when the
     * permission reply is negative, DETACHED from close.
     */
    public final static int CONNECT_ATTACHED = 0;
    public final static int CONNECT_FAIL = 1;
    public final static int CONNECT_COMPLETED = 2;
    public final static int CONNECT_PERMISSION_FAIL = 3;
    public final static int CONNECT_DETACHED = -1;

    private UsbManager mUsbManager;
    private UsbInterface mUsbInterface;
    private UsbEndpoint mUsbEndpointIn;
    private UsbEndpoint mUsbEndpointOut;
    private UsbDeviceConnection mUsbDeviceConnection;
    private Context mContext;
    /**
     * A value of -1 in either id turns off filtering in searchUsbDevice, so every attached device
     * is tried.
     */
    private int vendorID = -1, productID = -1;
    /**
     * Set true only in connectDevice once both endpoints exist, and set false in close; the read
     * loop runs while it is true.
     */
    private boolean isConnect = false;
    /**
     * Created in init and shared by searches, sends and the read loop, which holds one thread for
     * the whole connection.
     */
    private ExecutorService mThreadPool;
    private PendingIntent mPermissionIntent;

    private final String ACTION_USB_PERMISSION = "sample-dev.usb.permission";
    /**
     * Callback of the latest request; each new request overwrites it, so a reply to an older
     * request is reported to the newer callback.
     */
    private OnMessageListener callback;
    private boolean showAllLog = false;
    private UsbConnectListener usbConnectListener;
    private OnEscalationListener<? extends EscalationRsp> escalationListener;
    private OnSpecialListener<? extends EscalationRsp> specialListener;
    private OnSpecialListener<? extends EscalationRsp> recordKeyListener;
    private OtaMessageCallback otaCallback;

    /**
     * Permission replies and attach broadcasts both lead to verify; detach tears the link down
     * through close, and the accessory action is received but ignored.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                //接收到自定义广播
                boolean hasPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                // A denied permission is only reported; no new request is made here.
                if (!hasPermission) {
                    if (usbConnectListener != null)
                        usbConnectListener.connectState(CONNECT_PERMISSION_FAIL);
                } else {
                    verify(intent);
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                //USB插入
                if (usbConnectListener != null) usbConnectListener.connectState(CONNECT_ATTACHED);
                // The attach intent goes through verify, so unless it carries a true granted flag,
                // verify starts a new search, which either connects or asks for permission.
                verify(intent);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                //USB拔出
                close();
            } else if (UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(action)) {
                //USB附加
            }
        }
    };

    /**
     * Double-checked locking: after the first creation, callers skip the lock and get the same
     * instance.
     */
    public static USBManager getInstance() {
        if (instance == null) {
            synchronized (USBManager.class) {
                if (instance == null) {
                    instance = new USBManager();
                }
            }
        }
        return instance;
    }

    public void setShowAllLog(boolean showAllLog) {
        this.showAllLog = showAllLog;
    }

    public void setUsbConnectListener(UsbConnectListener usbConnectListener) {
        this.usbConnectListener = usbConnectListener;
    }

    public void setRecordKeyListener(OnSpecialListener<? extends EscalationRsp> recordKeyListener) {
        this.recordKeyListener = recordKeyListener;
    }

    /**
     * 注册升级通知监听器
     *
     * @param listener
     */
    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> listener) {
        this.escalationListener = listener;
    }

    /**
     * 注册OTA回调器
     *
     * @param callback
     */
    public void setOtaMessageCallback(OtaMessageCallback callback) {
        this.otaCallback = callback;
    }

    /**
     * 注册特殊消息监听器
     *
     * @param listener
     */
    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> listener) {
        this.specialListener = listener;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Passing -1 for both ids makes any attached device eligible.
        init(context, -1, -1);
    }


    /**
     * 初始化
     *
     * @param context
     * @param productIdentification 商品识别号码
     * @param vendor                供应商ID码
     */
    public void init(Context context, int productIdentification, int vendor) {
        // These fields must be set before registerReceiver and searchUsbDevice, which read the
        // context, ids, manager and pool.
        mContext = context;
        productID = productIdentification;
        vendorID = vendor;
        //搜索设置USB设备
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        mThreadPool = Executors.newFixedThreadPool(5);

        //注册广播接收器
        registerReceiver();

        //连接USB设备
        searchUsbDevice();

    }

    /**
     * 注册BroadcastReceiver
     */
    private void registerReceiver() {
        // Listens for the three system USB actions plus the custom permission action, which comes
        // back through mPermissionIntent.
        IntentFilter filter = new IntentFilter();

        //连接时，拔出时
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction(ACTION_USB_PERMISSION);      //广播对应自定义action

        // The export flag argument only exists from API 33. Not exported, the receiver still gets
        // the system's USB broadcasts and the permission reply sent through this app's own
        // PendingIntent, but no other app can send it a permission reply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(usbReceiver, filter);
        }
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(mContext.getPackageName());
        // The PendingIntent must use the same action as the filter above, or permission replies
        // never arrive. API 31 and later require a mutability flag; it must be mutable (and so
        // explicit), or the system cannot add the device and the granted flag to the reply.
        mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Called on the main thread from the receiver; the lock only keeps two verify calls from
     * overlapping, as no other method here locks on this.
     */
    private void verify(Intent intent) {
        //权限
        synchronized (this) {
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                if (usbDevice != null) {
                    connectDevice(usbDevice);
                } else {
                    Log.i(TAG, "...USB外设意外消失...");
                }
            } else {
                Log.i(TAG, "usb permission granted fail.");
                // A missing or false granted flag starts a new search, which connects to devices
                // that already have permission and asks again for the rest.
                searchUsbDevice();
            }
        }
    }

    /**
     * Clearing isConnect first ends the read loop after its current read, which waits at most 1000
     * ms. The cleared endpoints make later sendHidData calls do nothing, and removing handler
     * messages drops packets already read but not yet given to loadData.
     */
    public void close() {
        isConnect = false;
        if (mUsbDeviceConnection != null) {
            mUsbDeviceConnection.releaseInterface(mUsbInterface);
            mUsbDeviceConnection.close();
        }
        mUsbEndpointOut = null;
        mUsbEndpointIn = null;
        if (usbConnectListener != null) {
            usbConnectListener.connectState(CONNECT_DETACHED);
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 搜索连接USB
     */
    public boolean searchUsbDevice() {
        // Runs on the pool, so the device scan and permission requests do not block the caller.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
                Collection<UsbDevice> values = deviceList.values();
                if (!values.isEmpty()) {
                    for (UsbDevice usbDevice : values) {
                        if (usbDevice == null) continue;
                        int vendorId = usbDevice.getVendorId();
                        int productId = usbDevice.getProductId();
                        // With init(context) both ids are -1, so every device matches; with vendor
                        // 100 and product 200, only a device reporting exactly those two ids
                        // matches.
                        if (-1 == vendorID || -1 == productID || (vendorID == vendorId && productID == productId)) {
                            //有权限
                            if (mUsbManager.hasPermission(usbDevice)) {
                                Log.i(TAG, "...设备有权限 开始连接...");
                                connectDevice(usbDevice);
                            } else {
                                //无权限
                                mUsbManager.requestPermission(usbDevice, mPermissionIntent);
                            }
                        }
                    }
                } else {
                    Log.i(TAG, "...没有USB设备...");
                }
            }
        });
        return isConnect;
    }

    /**
     * Called from a pool thread by searchUsbDevice, or from the main thread by verify.
     */
    public void connectDevice(UsbDevice device) {
        Log.i(TAG, "...开始连接...   ProductId == " + device.getProductId() + " VendorId == " + device.getVendorId());
        // When the device cannot be opened, nothing is stored and no state is reported.
        UsbDeviceConnection connection = mUsbManager.openDevice(device);
        if (connection != null) {
            int count = device.getInterfaceCount();
            for (int i = 0; i < count; i++) {
                // mUsbInterface ends as the last interface looped over, and that is the interface
                // close later releases.
                mUsbInterface = device.getInterface(i);
                // Force true lets Android detach a kernel driver that holds the interface; the
                // connection is kept only once a claim succeeds.
                if (connection.claimInterface(mUsbInterface, true)) {
                    mUsbDeviceConnection = connection;
                    int endpoints = mUsbInterface.getEndpointCount();
                    // Only interfaces with at least two endpoints are searched, and only interrupt
                    // endpoints are taken. A later match overwrites an earlier one, so the last IN
                    // and the last OUT found across all interfaces win.
                    if (endpoints >= 2) {
                        for (int j = 0; j < endpoints; j++) {
                            UsbEndpoint endpoint = mUsbInterface.getEndpoint(j);
                            Log.e(TAG, "Type: " + endpoint.getType());
                            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                                if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                                    mUsbEndpointOut = endpoint;
                                } else if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                                    mUsbEndpointIn = endpoint;
                                }
                            }
                        }
                    }
                }
            }
            // Endpoints left from an earlier connection stay set unless close has run in between.
            if (mUsbEndpointOut != null && mUsbEndpointIn != null) {
                //USB连接完成
                Log.i(TAG, "connected success");
                isConnect = true;
                if (usbConnectListener != null) usbConnectListener.connectState(CONNECT_COMPLETED);
                // The loop starts only after isConnect is true; started earlier, it would exit at
                // once.
                receivedHidNewData();  //开始接收数据
            } else {
                if (usbConnectListener != null) usbConnectListener.connectState(CONNECT_FAIL);
            }
        }
    }

    /**
     * 命令通信接口
     * 功能指令
     *
     * @param request  请求对象
     * @param callback 消息回调对象
     */
    public void communication(BaseReq<? extends BaseRsp> request, OnMessageListener callback) {
        if (request == null) {
            if (callback != null) callback.messageStatus(Constants.REQ_NUll);
            return;
        }
        // Request and callback are stored before any bytes go out, so a reply that arrives during
        // the send is matched to this request.
        this.callback = callback;
        currentReq = request;
        writeMessage(request.getUsbData());

    }

    /**
     * 命令通信-OTA升级
     *
     * @param req
     * @param callback
     */
    public void communicationOta(BaseReq<? extends BaseRsp> req, OnMessageListener callback) {
        if (req == null) {
            if (callback != null) callback.messageStatus(Constants.REQ_NUll);
            return;
        }
        // While isLoading is set, the OTA request is refused with the LOADING status and nothing
        // is sent.
        if (isLoading) {
            if (callback != null) callback.messageStatus(Constants.LOADING);
            return;
        }
        this.callback = callback;
        currentReq = req;
        // OTA data goes out as one transfer, not split into chunks.
        writeNote(req.getUsbOTAData());
    }

    /**
     * 分成多份指令通信
     *
     * @param bytes
     */
    public void writeMessage(byte[] bytes) {
        // Splits the payload into 20-byte chunks, for example 45 bytes become 20, 20 and 5. An
        // empty array gives no chunks, so nothing is sent.
        byteLimits.clear();
        int size = bytes.length;
        int srcPos = 0;
        int singleLength = 20;
        while (size > 0) {
            int findLength = Math.min(size, singleLength);
            size -= findLength;
            byte[] tmpBytes = new byte[findLength];
            System.arraycopy(bytes, srcPos, tmpBytes, 0, findLength);
            byteLimits.add(tmpBytes);
            srcPos += findLength;
        }
        sendLimit(0);
    }

    private void sendLimit(int index) {
        // The chain ends past the last chunk. The next chunk is queued only from the previous
        // one's complete callback, so chunks leave in order and a failed transfer stops the rest.
        if (byteLimits.size() <= index) return;
        writeNote(byteLimits.get(index), () -> sendLimit(index + 1));
    }

    /**
     * 带有数量位置
     *
     * @param bytes
     * @param callback
     */
    public void writeOtaUpgrade(byte[] bytes, OnMessageListener callback) {
        // With a SetDataSendReq as current request, loadData skips event matching and reports its
        // count to otaCallback.
        currentReq = ReqFactory.getInstance().newSetDataSendReq();
        this.callback = callback;
        writeUpgrade(bytes, 20);
    }


    /**
     * Same split as writeMessage, but with a caller-chosen unit and its own list, so starting an
     * upgrade does not clear a command chain held in byteLimits.
     */
    public void writeUpgrade(byte[] bytes, int unit) {
        upgradeLimits.clear();
        int size = bytes.length;
        int srcPos = 0;
        while (size > 0) {
            int findLength = Math.min(size, unit);
            size -= findLength;
            byte[] tmpBytes = new byte[findLength];
            System.arraycopy(bytes, srcPos, tmpBytes, 0, findLength);
            upgradeLimits.add(tmpBytes);
            srcPos += findLength;
        }
        limitUpgrade(0);
    }

    private void limitUpgrade(int index) {
        if (upgradeLimits.size() <= index) return;
        writeNote(upgradeLimits.get(index), () -> limitUpgrade(index + 1));
    }

    /**
     * Variant that runs callBack after a successful transfer; chunk chains depend on it to move
     * forward.
     */
    public void writeNote(byte[] bytes, MessageCallBack callBack) {
        sendHidData(bytes, callBack);
    }

    /**
     * 发送通信内容
     *
     * @param bytes
     */
    public void writeNote(byte[] bytes) {
        sendHidData(bytes, null);
    }


    /**
     * 发送USB数据
     *
     * @param contentBytes:需要发送的数据（字节数组）
     */
    public boolean sendHidData(final byte[] contentBytes, MessageCallBack callBack) {
        // One-element array so the pool task can write the flag from inside the anonymous class.
        final boolean[] sendFlag = {false};
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // With no open connection or OUT endpoint, the data is dropped and callBack never
                // runs.
                if (mUsbDeviceConnection != null && mUsbEndpointOut != null) {
                    // bulkTransfer returns the byte count sent or a negative value on failure,
                    // waiting at most 2000 ms.
                    int ret = mUsbDeviceConnection.bulkTransfer(mUsbEndpointOut, contentBytes, contentBytes.length, 2000);
                    if (ret > 0) {
                        if (callBack != null) callBack.complete();
                        Log.i(TAG, "发 ==> ◇: " + Utils.bytesToHexString(contentBytes) + "\r\n");
                        sendFlag[0] = true;
                    } else {
                        Log.i(TAG, "...数据发送失败...");
                    }
                }
            }
        });
        return sendFlag[0];
    }


    /**
     * 加载通信数据
     *
     * @param bytes
     */
    public void loadData(byte[] bytes) {
        // An empty array arrives when the length byte of a read is 0.
        if (bytes.length == 0) return;
        if (showAllLog) {
            Log.i(TAG, "通信数据：" + Utils.hexToString(bytes));
        } else {
            String dataStr = Utils.hexToString(bytes);
            // Packets whose hex text starts with this prefix are logged only when showAllLog is
            // set.
            if (!dataStr.startsWith("0E74")) {
                Log.i(TAG, "通信数据：" + Utils.hexToString(bytes));
            }
        }
        // Answers to the data request (id 82, also the macro key event's id) are not events, as on
        // BLERxManager's OTA channel.
        boolean upgrading = currentReq instanceof SetDataSendReq;
        //特殊消息
        if (!upgrading && specialMessage(bytes)) return;
        //模式消息
        if (!upgrading && modeMessage(bytes)) return;
        //外围功能消息指令
        if (currentReq == null) return;
        // When setResponse returns true, this packet produces no status, progress or callback.
        if (currentReq.setResponse(bytes)) return;
        int result = currentReq.getResult();
        // Upgrade progress goes to otaCallback before the status goes to the request callback.
        if (otaCallback != null && this.currentReq instanceof SetDataSendReq) {
            int count = ((SetDataSendReq) this.currentReq).getCount();
            otaCallback.upgradeRate(count);
        }
        if (this.callback != null) callback.messageStatus(result);
    }

    private final List<byte[]> byteLimits = new ArrayList<>();
    private final List<byte[]> upgradeLimits = new ArrayList<>();
    private BaseReq<? extends BaseRsp> currentReq = null;
    private boolean isLoading = false;

    /**
     * Bound to the main looper, so loadData, the listeners and request callbacks all run on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                loadData((byte[]) msg.obj);
            }

        }
    };

    /**
     * USB消息接收线程接收数据
     */
    public void receivedHidNewData() {
        // Reads in a loop on a pool thread and passes each non-empty read to the handler as
        // message 0.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The task ends once close() clears isConnect, so each connection holds one of the
                // five pool threads only while it lasts.
                while (isConnect) {
                    if (mUsbDeviceConnection != null && mUsbEndpointIn != null && isConnect) {
                        byte[] resp = new byte[1024];
                        // Reads at most 64 bytes. The 1000 ms timeout lets the loop check
                        // isConnect again even when the device is silent.
                        int ret = mUsbDeviceConnection.bulkTransfer(mUsbEndpointIn, resp, 64, 1000);
                        if (ret > 0) {
                            // Byte 0 of each read is skipped, and byte 1 gives the length of the
                            // copied part, which begins with that length byte. For a read of [x,
                            // 4, a, b, c], the copy is [4, a, b, c]. The largest length, 255,
                            // still fits inside the 1024-byte buffer.
                            int resp_length = resp[1] & 0xff;
                            byte[] bytes = new byte[resp_length];
                            System.arraycopy(resp, 1, bytes, 0, resp_length);
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = bytes;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * 模式消息
     *
     * @param bytes
     * @return
     */
    private boolean modeMessage(byte[] bytes) {
        // Looks the packet up by its main code (byte 1) and an optional sub code; on a match it
        // fills the event with the packet and hands it to escalationListener.
        BleModeEvent.initData();
        int mainCode = bytes[1] & 0xFF;
        int subCode = 0;
        // The sub code (byte 2) is used only when the main code is not 7 and the current request
        // reports sub codes; otherwise 0 is looked up.
        if (mainCode != 7 && null != currentReq && currentReq.isContainSub())
            subCode = bytes[2] & 0xFF;
        EscalationRsp modeInfo = BleModeEvent.getModeInfo(mainCode, subCode);
        if (modeInfo != null) {
            modeInfo.setData(bytes);
            if (escalationListener != null) escalationListener.message(modeInfo);
            return true;
        }
        return false;
    }

    /**
     * 特殊消息
     *
     * @param bytes
     * @return
     */
    private boolean specialMessage(byte[] bytes) {
        // Always uses bytes 1 and 2 as main and sub code; a match is filled with the packet, goes
        // to specialListener and ends loadData.
        BleSpecialEvent.initData();
        int mainCode = bytes[1] & 0xFF;
        int subCode = bytes[2] & 0xFF;
        EscalationRsp modeInfo = BleSpecialEvent.getModeInfo(mainCode, subCode);
        if (modeInfo != null) {
            modeInfo.setData(bytes);
            if (specialListener != null) specialListener.receive(modeInfo);
            return true;
        }
        return false;
    }


    /**
     * 断开连接
     */
    public void disconnect() {
        // After shutdown, queued tasks still finish but new ones are refused, so init must run
        // again before searching or sending.
        mContext.unregisterReceiver(usbReceiver);
        if (null != mThreadPool) mThreadPool.shutdown();
    }
}

/*
 * Turns each device operation into a request object from ReqFactory, fills its payload through a
 * setter such as setContent, and passes the request to BLERxManager with a completion lambda. When
 * that lambda runs, it hands the error code it received and req.getBeanRsp() to the caller's
 * OnMessageCallback. Each callback is typed to the response class of its operation. Three OTA
 * operations go through communicationOta and the others use communication. Many methods put fixed
 * leading values into the payload, so callers supply only the trailing fields, and the lazily
 * created singleton is the only state shared between calls.
 */
package com.quavetro.platform.controller;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.model.MacroRockerLinear;
import com.quavetro.platform.kr.model.MacroTrigger;
import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.request.AlignBeginGyroscopeReq;
import com.quavetro.platform.kr.request.AlignBeginRockerOrTriggerReq;
import com.quavetro.platform.kr.request.AlignCompleteGyroscopeReq;
import com.quavetro.platform.kr.request.AlignCompleteRockerOrTriggerReq;
import com.quavetro.platform.kr.request.AlignEndGyroscopeReq;
import com.quavetro.platform.kr.request.AlignEndRockerOrTriggerReq;
import com.quavetro.platform.kr.request.AlignHandleKeyReq;
import com.quavetro.platform.kr.request.BluetoothHostStateReq;
import com.quavetro.platform.kr.request.DeviceInfoReq;
import com.quavetro.platform.kr.request.DeviceOTACompleteReq;
import com.quavetro.platform.kr.request.DeviceOTAReadyReq;
import com.quavetro.platform.kr.request.DeviceTypePlatformReq;
import com.quavetro.platform.kr.request.DonglePairingReq;
import com.quavetro.platform.kr.request.ForceVibrationTestReq;
import com.quavetro.platform.kr.request.KeyBoardEditionReq;
import com.quavetro.platform.kr.request.KeyMappingEndReq;
import com.quavetro.platform.kr.request.MotionHorizontalAxialReq;
import com.quavetro.platform.kr.request.PhysicalAppearanceReq;
import com.quavetro.platform.kr.request.QueryBurstSupportReq;
import com.quavetro.platform.kr.request.QueryChargingDockReq;
import com.quavetro.platform.kr.request.QueryCurrentLightingEffectReq;
import com.quavetro.platform.kr.request.QueryDefaultPageReq;
import com.quavetro.platform.kr.request.QueryElectricQuantityReq;
import com.quavetro.platform.kr.request.QueryHandleInfoReq;
import com.quavetro.platform.kr.request.QueryHandleModeReq;
import com.quavetro.platform.kr.request.QueryHandleTimeReq;
import com.quavetro.platform.kr.request.QueryKinectMappingModeReq;
import com.quavetro.platform.kr.request.QueryKinectTriggerSupportReq;
import com.quavetro.platform.kr.request.QueryLightingEffect2Req;
import com.quavetro.platform.kr.request.QueryLightingEffectReq;
import com.quavetro.platform.kr.request.QueryLightingPositionEffectReq;
import com.quavetro.platform.kr.request.QueryLightingPositionGroupReq;
import com.quavetro.platform.kr.request.QueryMacroConfigInfoReq;
import com.quavetro.platform.kr.request.QueryMacroConfigReq;
import com.quavetro.platform.kr.request.QueryMacroHandleInfoReq;
import com.quavetro.platform.kr.request.QueryMacroHandleReq;
import com.quavetro.platform.kr.request.QueryMacroInfoReq;
import com.quavetro.platform.kr.request.QueryMacroKeyNumRep;
import com.quavetro.platform.kr.request.QueryMacroKeyReq;
import com.quavetro.platform.kr.request.QueryMacroProfileNumReq;
import com.quavetro.platform.kr.request.QueryMacroRockerReq;
import com.quavetro.platform.kr.request.QueryMacroSubReq;
import com.quavetro.platform.kr.request.QueryMacroSupportReq;
import com.quavetro.platform.kr.request.QueryMapperSettingReq;
import com.quavetro.platform.kr.request.QueryMapperSupportReq;
import com.quavetro.platform.kr.request.QueryMappingKeyReq;
import com.quavetro.platform.kr.request.QueryMotionHorizontalAxialReq;
import com.quavetro.platform.kr.request.QueryMotionMappingTypeReq;
import com.quavetro.platform.kr.request.QueryMotionOuterDeadZoneReq;
import com.quavetro.platform.kr.request.QueryMotionXYAxisRatioReq;
import com.quavetro.platform.kr.request.QueryMultiMappingByKeyReq;
import com.quavetro.platform.kr.request.QueryMultiMappingKeyReq;
import com.quavetro.platform.kr.request.QueryParamReq;
import com.quavetro.platform.kr.request.QueryRateOfReturnReq;
import com.quavetro.platform.kr.request.QueryRecordSupportReq;
import com.quavetro.platform.kr.request.QueryRockerCrossReq;
import com.quavetro.platform.kr.request.QuerySwitchSettingReq;
import com.quavetro.platform.kr.request.QueryTriggerSettingReq;
import com.quavetro.platform.kr.request.QueryTriggerTestVibrationReq;
import com.quavetro.platform.kr.request.QueryTriggerTripReq;
import com.quavetro.platform.kr.request.QueryTriggerVibrationReq;
import com.quavetro.platform.kr.request.QueryVibrateSettingReq;
import com.quavetro.platform.kr.request.ReqFactory;
import com.quavetro.platform.kr.request.ResetKeyBoardReq;
import com.quavetro.platform.kr.request.SendBytesNumberReq;
import com.quavetro.platform.kr.request.SetChargingDockReq;
import com.quavetro.platform.kr.request.SetKeyBoardModeReq;
import com.quavetro.platform.kr.request.SetKeyMappingReq;
import com.quavetro.platform.kr.request.SetKinectConfigReq;
import com.quavetro.platform.kr.request.SetLightGroupColorReq;
import com.quavetro.platform.kr.request.SetLightGroupEffectReq;
import com.quavetro.platform.kr.request.SetLightingEffectReq;
import com.quavetro.platform.kr.request.SetLightingModeReq;
import com.quavetro.platform.kr.request.SetMacroBurstRateReq;
import com.quavetro.platform.kr.request.SetMacroCycleTimeReq;
import com.quavetro.platform.kr.request.SetMacroKeyKeyboardReq;
import com.quavetro.platform.kr.request.SetMacroKeyMappingReq;
import com.quavetro.platform.kr.request.SetMacroKeyMouseReq;
import com.quavetro.platform.kr.request.SetMacroKeyReq;
import com.quavetro.platform.kr.request.SetMacroKeyTriggerReq;
import com.quavetro.platform.kr.request.SetMacroPlatformReq;
import com.quavetro.platform.kr.request.SetMacroProfileEndReq;
import com.quavetro.platform.kr.request.SetMacroRockerLinearReq;
import com.quavetro.platform.kr.request.SetMacroRockerPointReq;
import com.quavetro.platform.kr.request.SetMacroSubKeysReq;
import com.quavetro.platform.kr.request.SetMacroTerminationKeyReq;
import com.quavetro.platform.kr.request.SetMacroTriggerPointReq;
import com.quavetro.platform.kr.request.SetMacroTriggerReq;
import com.quavetro.platform.kr.request.SetMotionDeadZoneCompensateReq;
import com.quavetro.platform.kr.request.SetMotionMappingTypeReq;
import com.quavetro.platform.kr.request.SetMotionOuterDeadZoneReq;
import com.quavetro.platform.kr.request.SetMotionPointReq;
import com.quavetro.platform.kr.request.SetMotionSecondarySensitivityReq;
import com.quavetro.platform.kr.request.SetMotionXYAxisRatioReq;
import com.quavetro.platform.kr.request.SetMotionXYReversalReq;
import com.quavetro.platform.kr.request.SetMultiKeyMappingReq;
import com.quavetro.platform.kr.request.SetQuickTriggerSwitchReq;
import com.quavetro.platform.kr.request.SetRateOfReturnReq;
import com.quavetro.platform.kr.request.SetRecordMacroStartReq;
import com.quavetro.platform.kr.request.SetRecordMacroStopReq;
import com.quavetro.platform.kr.request.SetRockerAdditionalReq;
import com.quavetro.platform.kr.request.SetRockerDeadBackCompensateReq;
import com.quavetro.platform.kr.request.SetRockerDeadCompensateReq;
import com.quavetro.platform.kr.request.SetRockerMethodAndKeyReq;
import com.quavetro.platform.kr.request.SetRockerOutputTrajectoryReq;
import com.quavetro.platform.kr.request.SetScreenSizeReq;
import com.quavetro.platform.kr.request.SetSettingSwitchReq;
import com.quavetro.platform.kr.request.SetSleepTimeReq;
import com.quavetro.platform.kr.request.SetTriggerCurveReq;
import com.quavetro.platform.kr.request.SetTriggerOrRockerReq;
import com.quavetro.platform.kr.request.SetTriggerTestVibrationReq;
import com.quavetro.platform.kr.request.SetTriggerTripReq;
import com.quavetro.platform.kr.request.SetTriggerVibrationReq;
import com.quavetro.platform.kr.request.SetVibrationLevelReq;
import com.quavetro.platform.kr.request.SleepTimeReq;
import com.quavetro.platform.kr.request.StartMacroProfileReq;
import com.quavetro.platform.kr.request.StartSelfCalibrationReq;
import com.quavetro.platform.kr.request.StartTriggerRockerReq;
import com.quavetro.platform.kr.request.StopSelfCalibrationReq;
import com.quavetro.platform.kr.request.StopTriggerRockerReq;
import com.quavetro.platform.kr.response.AlignGyroscopeRsp;
import com.quavetro.platform.kr.response.AlignHandleKeyRsp;
import com.quavetro.platform.kr.response.AlignRockerOrTriggerRsp;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.BurstSupportRsp;
import com.quavetro.platform.kr.response.ChargingDocRsp;
import com.quavetro.platform.kr.response.DeviceInfoRsp;
import com.quavetro.platform.kr.response.DeviceTypePlatformRsp;
import com.quavetro.platform.kr.response.KinectMappingModeRsp;
import com.quavetro.platform.kr.response.MacroConfigInfoRsp;
import com.quavetro.platform.kr.response.MacroConfigRsp;
import com.quavetro.platform.kr.response.MacroHandleConfigRsp;
import com.quavetro.platform.kr.response.MacroHandleInfoRsp;
import com.quavetro.platform.kr.response.MacroMappingKeyRsp;
import com.quavetro.platform.kr.response.MacroRockerRsp;
import com.quavetro.platform.kr.response.MacroSubConfigRsp;
import com.quavetro.platform.kr.response.MacroSupportRsp;
import com.quavetro.platform.kr.response.MapperSettingRsp;
import com.quavetro.platform.kr.response.MapperSupportRsp;
import com.quavetro.platform.kr.response.MotionAxialRsp;
import com.quavetro.platform.kr.response.MotionMappingTypeRsp;
import com.quavetro.platform.kr.response.MotionOuterDeadZoneRsp;
import com.quavetro.platform.kr.response.MotionXYAxisRatioRsp;
import com.quavetro.platform.kr.response.MultiKeyMappingListRsp;
import com.quavetro.platform.kr.response.MultiKeyMappingRsp;
import com.quavetro.platform.kr.response.ParamRsp;
import com.quavetro.platform.kr.response.PhysicalAppearanceRsp;
import com.quavetro.platform.kr.response.QueryCurrentLightingEffectRsp;
import com.quavetro.platform.kr.response.QueryElectricQuantityRsp;
import com.quavetro.platform.kr.response.QueryHandleInfoRsp;
import com.quavetro.platform.kr.response.QueryHandleModeRsp;
import com.quavetro.platform.kr.response.QueryHandleTimeRsp;
import com.quavetro.platform.kr.response.QueryLightingEffect2Rsp;
import com.quavetro.platform.kr.response.QueryLightingEffectRsp;
import com.quavetro.platform.kr.response.QueryLightingPositionEffectRsp;
import com.quavetro.platform.kr.response.QueryLightingPositionGroupRsp;
import com.quavetro.platform.kr.response.QueryMacroInfoRsp;
import com.quavetro.platform.kr.response.QueryMacroKeyNumRsp;
import com.quavetro.platform.kr.response.QueryRateOfReturnRsp;
import com.quavetro.platform.kr.response.QuerySwitchSettingRsp;
import com.quavetro.platform.kr.response.QueryTriggerSettingRsp;
import com.quavetro.platform.kr.response.QueryVibrateSettingRsp;
import com.quavetro.platform.kr.response.RecordSupportRsp;
import com.quavetro.platform.kr.response.RockerCrossRsp;
import com.quavetro.platform.kr.response.SendBytesNumberRsp;
import com.quavetro.platform.kr.response.SleepTimeRsp;
import com.quavetro.platform.kr.response.TriggerTestVibrationRsp;
import com.quavetro.platform.kr.response.TriggerTripRsp;
import com.quavetro.platform.kr.response.TriggerVibrationRsp;
import com.quavetro.platform.listener.OnMessageCallback;
import com.quavetro.platform.manager.BLERxManager;

import java.util.List;

/**
 * Command facade over the device protocol. Every method builds one new request from ReqFactory,
 * fills in its payload, hands it to BLERxManager and forwards the outcome to the caller's
 * callback. No state is kept between calls apart from the singleton itself.
 */
public class KrCmdController {

    /**
     * Declared volatile so that the double-checked lock in getInstance is correct under the Java
     * memory model. A thread that reads a non-null reference outside the lock also sees a fully
     * constructed controller. Without volatile, that unsynchronized first read could observe an
     * object that is only partly published.
     */
    private volatile static KrCmdController instance;
    /**
     * Protected, so only classes in this package and subclasses can reach the shared controller
     * this way. The outer null test avoids taking the lock once the instance exists. The inner
     * test, inside the lock, stops two threads that both saw null from each building a controller.
     * Example: threads A and B both pass the outer check; A takes the lock and creates the object;
     * B then takes the lock, finds it non-null and returns A's instance.
     */
    protected static KrCmdController getInstance(){
        if (instance == null){
            synchronized (KrCmdController.class){
                if (instance == null){
                    // Runs at most once per class load: only the first thread to hold the lock
                    // while instance is still null gets here.
                    instance = new KrCmdController();
                }
            }
        }
        // Returned outside the synchronized block; the volatile read makes that safe once the
        // reference is set.
        return instance;
    }


    // 查询设备信息
    protected void queryDeviceInfo(OnMessageCallback<DeviceInfoRsp> callback){
        // No payload setter is called, so the request goes out with whatever content the factory
        // built in. The null check is inside the lambda, so a null callback still sends the
        // request and only the outcome is dropped.
        DeviceInfoReq req = ReqFactory.getInstance().newDeviceInfoReq();
        // The lambda captures the local req. The response is read through that same object when
        // the lambda runs, so the request and its result never pass through shared fields of this
        // controller.
        BLERxManager.getInstance().communication(req,(errorCode -> {
            if(callback != null){
                // getBeanRsp is read when BLERxManager calls the lambda, not when the request is
                // sent, so the callback gets the response held at completion time. errorCode is
                // passed on unchanged, and the response is forwarded whatever errorCode says, so
                // callers must check errorCode before relying on the response.
                callback.message(errorCode,req.getBeanRsp());
            }
        }));
    }

    // 查询蓝牙主机状态
    protected void queryBluetoothHostState(int cmd, OnMessageCallback<BaseRsp> callback){
        // The request is typed BluetoothHostStateReq, but the callback is typed to BaseRsp, so
        // callers get only the common response fields.
        BluetoothHostStateReq req = ReqFactory.getInstance().newBluetoothHostStateReq();
        // cmd is loaded through bluetoothHostStateQuery, a named setter, rather than setContent;
        // it must be called before communication so the value is in the request when it is sent.
        req.bluetoothHostStateQuery(cmd);
        BLERxManager.getInstance().communication(req,(errorCode -> {
            if(callback != null){
                callback.message(errorCode,req.getBeanRsp());
            }
        }));
    }

    // 蓝牙设备配对读取
    protected void donglePairing(OnMessageCallback<BaseRsp> callback){
        // Sent with no payload and no arguments; the pairing result reaches the caller only as a
        // BaseRsp together with the error code.
        DonglePairingReq req = ReqFactory.getInstance().newDonglePairingReq();
        BLERxManager.getInstance().communication(req,(errorCode -> {
            if(callback != null){
                callback.message(errorCode,req.getBeanRsp());
            }
        }));
    }

    // 按键映射设置开始设备锁定
    protected void keyBoardEdition(int cmd, OnMessageCallback<DeviceInfoRsp> callback) {
        // The callback is typed DeviceInfoRsp, not BaseRsp. For this to compile, the response this
        // request carries must be usable as a DeviceInfoRsp, so changing either type means
        // changing both.
        KeyBoardEditionReq req = ReqFactory.getInstance().newKeyBoardEditionReq();
        // cmd is the only payload value and is written before the request is handed to
        // BLERxManager.
        req.keyBoardEdition(cmd);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 按钮映射设置结束设备锁定
    protected void keyMappingEnd(int cmd, int switchId, OnMessageCallback<BaseRsp> callback) {
        // Takes two values, passed in the order cmd then switchId. Both are int, so swapping them
        // at a call site compiles without warning.
        KeyMappingEndReq req = ReqFactory.getInstance().newKeyMappingEndReq();
        req.setMappingEnd(cmd, switchId);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询默认页面
    protected void queryDefaultPage(int cmd, OnMessageCallback<BaseRsp> callback) {
        // cmd is written through the request's own queryDefaultPage setter before the send; the
        // outcome is delivered as a BaseRsp.
        QueryDefaultPageReq req = ReqFactory.getInstance().newQueryDefaultPageReq();
        req.queryDefaultPage(cmd);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 平台查询设备类型
    protected  void deviceTypePlatform(OnMessageCallback<DeviceTypePlatformRsp> callback) {
        // Sent without a payload; the result arrives typed as DeviceTypePlatformRsp.
        DeviceTypePlatformReq req = ReqFactory.getInstance().newDeviceTypePlatformReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询手柄电量
    protected void queryElectricQuantity(OnMessageCallback<QueryElectricQuantityRsp> callback) {
        // A query with no arguments and no payload setter; the battery result is typed
        // QueryElectricQuantityRsp.
        QueryElectricQuantityReq req = ReqFactory.getInstance().newQueryElectricQuantityReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询实体外观
    protected void queryPhysicalAppearance(OnMessageCallback<PhysicalAppearanceRsp> callback) {
        // Like the other argument-free queries: no setter is called and the result comes back as
        // PhysicalAppearanceRsp.
        PhysicalAppearanceReq req = ReqFactory.getInstance().newPhysicalAppearanceReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    //  查询休眠时间
    protected void querySleepTime(OnMessageCallback<SleepTimeRsp> callback) {
        // The payload is the fixed value 0. Callers cannot pick another one, and setSleepTimeReq
        // sends the same 0 ahead of its own value.
        SleepTimeReq req = ReqFactory.getInstance().newSleepTimeReq();
        req.setContent(0);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置休眠时间
    protected void setSleepTimeReq(int cmd, OnMessageCallback<BaseRsp> callback) {
        // The parameter named cmd is the second payload value, after a fixed 0 that matches the
        // one querySleepTime sends. Example: a call with cmd = 10 produces setContent(0, 10).
        SetSleepTimeReq req = ReqFactory.getInstance().newSetSleepTimeReq();
        req.setContent(0, cmd);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询设备开关状态
    protected void querySwitchSetting(OnMessageCallback<QuerySwitchSettingRsp> callback) {
        // Argument-free query; the switch states come back as QuerySwitchSettingRsp.
        QuerySwitchSettingReq req = ReqFactory.getInstance().newQuerySwitchSettingReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询扳机设置
    protected void queryTriggerSetting(OnMessageCallback<QueryTriggerSettingRsp> callback) {
        // Argument-free query typed to QueryTriggerSettingRsp; no payload is written before the
        // send.
        QueryTriggerSettingReq req = ReqFactory.getInstance().newQueryTriggerSettingReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询震动设置
    protected void queryVibrateSetting(OnMessageCallback<QueryVibrateSettingRsp> callback) {
        // Argument-free query; the vibration settings are delivered as QueryVibrateSettingRsp.
        QueryVibrateSettingReq req = ReqFactory.getInstance().newQueryVibrateSettingReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询灯效
    protected void queryLightingEffect(OnMessageCallback<QueryLightingEffectRsp> callback) {
        // Takes no group or index, unlike queryLightingEffect2 and queryCurrentLightingEffect,
        // which each pass one int.
        QueryLightingEffectReq req = ReqFactory.getInstance().newQueryLightingEffectReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 键盘恢复出厂设置
    protected void resetKeyBoard(OnMessageCallback<BaseRsp> callback) {
        // The payload is a fixed 0 and the method has no parameters, so every call sends the same
        // request content.
        ResetKeyBoardReq req = ReqFactory.getInstance().newResetKeyBoardReq();
        req.setContent(0);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置键盘模式
    protected void setKeyBoardMode(int keyBoardMode, OnMessageCallback<BaseRsp> callback) {
        // keyBoardMode is passed straight to the request with no range check here.
        SetKeyBoardModeReq req = ReqFactory.getInstance().newSetKeyBoardModeReq();
        req.setKeyBoardMode(keyBoardMode);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询手柄模式
    public void queryHandleMode(OnMessageCallback<QueryHandleModeRsp> callback){
        // Declared public while most methods in this class are protected; narrowing it could break
        // callers outside the package.
        QueryHandleModeReq req = ReqFactory.getInstance().newQueryHandleModeReq();
        BLERxManager.getInstance().communication(req,(errorCode -> {
            if (callback != null){
                callback.message(errorCode,req.getBeanRsp());
            }
        }));
    }

    // 设置普通模式按键映射
    protected void setKeyMapping(int b, long mapping, int MappingType, int MacroMappingId, int MacroModeId, int MacroModeInterval
            , int MacroMappingInterval, int TrueInterval, int ReportingRate, int Interval, OnMessageCallback<BaseRsp> callback) {
        // Forwards ten values positionally in the declared order: b, mapping, MappingType,
        // MacroMappingId, MacroModeId, MacroModeInterval, MacroMappingInterval, TrueInterval,
        // ReportingRate, Interval. Only mapping is a long; the rest are int, so swapping two int
        // arguments at a call site compiles silently and sends the wrong fields.
        SetKeyMappingReq req = ReqFactory.getInstance().newSetKeyMappingReq();
        req.setKeyMapping(b, mapping, MappingType, MacroMappingId, MacroModeId, MacroModeInterval, MacroMappingInterval, TrueInterval, ReportingRate, Interval);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置颜色
    protected void setLightingEffect(int channel, int switchId, int cc, int lc, int lrf, OnMessageCallback<BaseRsp> callback) {
        // channel, switchId, cc, lc and lrf keep their parameter order in setContent; none are
        // checked here.
        SetLightingEffectReq req = ReqFactory.getInstance().newSetLightingEffectReq();
        req.setContent(channel, switchId, cc, lc, lrf);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置灯效模式
    protected void setLightModeEffect(int a, int b, int c, int d, int e, int dkp, OnMessageCallback<BaseRsp> callback) {
        // The six ints a, b, c, d, e and dkp reach setContent in the same order they are declared.
        SetLightingModeReq req = ReqFactory.getInstance().newSetLightingModeReq();
        req.setContent(a, b, c, d, e, dkp);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏开关QPS速率
    protected void setMacroBurstRate(int a, int b, int c, OnMessageCallback<BaseRsp> callback) {
        // Three ints forwarded unchanged as a, b, c; the response is only a BaseRsp.
        SetMacroBurstRateReq req = ReqFactory.getInstance().newSetMacroBurstRateReq();
        req.setContent(a, b, c);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏触发扳机组合键
    protected void setMacroSubKeys(int a, int groupId, int d, int macroScene, int sourceNum, int[] sourceKey, OnMessageCallback<BaseRsp> callback) {
        // sourceKey is handed to the request as it is. Nothing here checks that sourceNum matches
        // sourceKey.length or that the array is non-null; that is left to the request.
        SetMacroSubKeysReq req = ReqFactory.getInstance().newSetMacroSubKeysReq();
        req.setContent(a, groupId, d, macroScene, sourceNum, sourceKey);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏按键
    protected void setMacroKey(long index, int groupIndex, int Index
            , int macroKeyId, int value, int type
            , int macroModeInterval, int macroKeyInterval, int trueInterval, int reportingRate, OnMessageCallback<BaseRsp> callback) {
        // index (long) and Index (int) are different parameters because Java names are
        // case-sensitive. index is the first value passed and Index the third, so renaming either
        // needs care to keep that order.
        SetMacroKeyReq req = ReqFactory.getInstance().newSetMacroKeyReq();
        req.setMacroKey(index, groupIndex, Index, macroKeyId, value, type,
                macroModeInterval, macroKeyInterval, trueInterval, reportingRate);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    //设置宏映射的按键
    protected void setMacroKeyMapping(int a, int b, OnMessageCallback<BaseRsp> callback) {
        // Forwards a then b; the caller gets only the generic BaseRsp back.
        SetMacroKeyMappingReq req = ReqFactory.getInstance().newSetMacroKeyMappingReq();
        req.setContent(a, b);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏按键鼠标
    public void setMacroKeyMouse(int index, int dataByte, OnMessageCallback<BaseRsp> callback) {
        // Public like setMacroKeyKeyboard, which has the same shape; the two differ only in the
        // request class the factory returns.
        SetMacroKeyMouseReq req = ReqFactory.getInstance().newSetMacroKeyMouseReq();
        req.setContent(index, dataByte);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏按键键盘
    public void setMacroKeyKeyboard(int index, int dataByte, OnMessageCallback<BaseRsp> callback) {
        // index and dataByte are forwarded in the same order as in setMacroKeyMouse; only the
        // request type differs.
        SetMacroKeyKeyboardReq req = ReqFactory.getInstance().newSetMacroKeyKeyboardReq();
        req.setContent(index, dataByte);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏按键引用主键
    protected void setMacroKeyTrigger(long trigger, int sourceNum, OnMessageCallback<BaseRsp> callback) {
        // trigger is a long and sourceNum an int, forwarded in that order.
        SetMacroKeyTriggerReq req = ReqFactory.getInstance().newSetMacroKeyTriggerReq();
        req.setContent(trigger, sourceNum);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    //设置宏平台
    protected void setMacroPlatform(int cmd, int platForm, OnMessageCallback<BaseRsp> callback) {
        // cmd and platForm go to the request in that order with no validation here.
        SetMacroPlatformReq req = ReqFactory.getInstance().newSetMacroPlatformReq();
        req.setContent(cmd, platForm);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏结束
    protected void setMacroProfileEnd(OnMessageCallback<BaseRsp> callback) {
        // Sends with no payload. Nothing in this class checks that startMacroProfileReq or other
        // macro setters ran first; callers are responsible for the order of the macro steps.
        SetMacroProfileEndReq req = ReqFactory.getInstance().newSetMacroProfileEndReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏摇杆线性
    protected void setMacroRockerLinear(MacroRockerLinear rockerSetting, OnMessageCallback<BaseRsp> callback) {
        // Passes the MacroRockerLinear object whole; turning its fields into bytes is left to the
        // request's setContent.
        SetMacroRockerLinearReq req = ReqFactory.getInstance().newSetMacroRockerLinearReq();
        req.setContent(rockerSetting);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏终止码
    protected void setMacroTerminationKey(long terminationMode, long terminationKey, OnMessageCallback<BaseRsp> callback) {
        // Both values are long and are forwarded as terminationMode, terminationKey. Swapping them
        // still compiles.
        SetMacroTerminationKeyReq req = ReqFactory.getInstance().newSetMacroTerminationKeyReq();
        req.setContent(terminationMode, terminationKey);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    //设置宏扳机线性
    protected void setMacroTrigger(int cmd, int macroScene, int triggerPlane, int linearId, OnMessageCallback<BaseRsp> callback) {
        // Four ints forwarded in order cmd, macroScene, triggerPlane, linearId.
        SetMacroTriggerReq req = ReqFactory.getInstance().newSetMacroTriggerReq();
        req.setContent(cmd, macroScene, triggerPlane, linearId);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    //设置屏幕大小
    protected void setScreenSize(int cmd, int x, int y, OnMessageCallback<BaseRsp> callback) {
        // cmd, x and y are passed through in that order, with no bounds checked here.
        SetScreenSizeReq req = ReqFactory.getInstance().newSetScreenSizeReq();
        req.setContent(cmd, x, y);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置开关信息
    private void setSettingSwitch(int cmd, int switchId, int status, OnMessageCallback<BaseRsp> callback) {
        // Private, so only code inside this class can send this request; it forwards cmd, switchId
        // and status in order.
        SetSettingSwitchReq req = ReqFactory.getInstance().newSetSettingSwitchReq();
        req.setContent(cmd, switchId, status);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    //设置震动电机级别
    protected void setVibrationLevel(int cmd, int level, OnMessageCallback<BaseRsp> callback) {
        // cmd and level are forwarded unchanged; any range limit belongs to the request or the
        // device.
        SetVibrationLevelReq req = ReqFactory.getInstance().newSetVibrationLevelReq();
        req.setContent(cmd, level);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置录制宏开始
    protected void setRecordMacroStart(OnMessageCallback<BaseRsp> callback) {
        // The factory method is newSetMacroRecordStartReq, with the words in a different order
        // from the class SetRecordMacroStartReq; search for both spellings when tracing it.
        SetRecordMacroStartReq req = ReqFactory.getInstance().newSetMacroRecordStartReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 开始手柄自校准
    protected void startSelfCalibration(OnMessageCallback<BaseRsp> callback) {
        // No payload is written; the outcome is reported only through errorCode and a BaseRsp.
        StartSelfCalibrationReq req = ReqFactory.getInstance().newStartSelfCalibrationReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置录制宏结束
    protected void setRecordMacroStop(boolean cancel, OnMessageCallback<BaseRsp> callback) {
        // The boolean cancel is the only payload value and is handed to setContent as it is.
        SetRecordMacroStopReq req = ReqFactory.getInstance().newSetRecordMacroStopReq();
        req.setContent(cancel);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 停止手柄自校准
    protected void stopSelfCalibration(OnMessageCallback<BaseRsp> callback) {
        // Argument-free, like startSelfCalibration; the two calls are independent here, and this
        // class does not track whether a calibration is running.
        StopSelfCalibrationReq req = ReqFactory.getInstance().newStopSelfCalibrationReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 强制震动测试
    protected void forceVibrationTest(int cmd, int vibration, int number, OnMessageCallback<BaseRsp> callback) {
        // Forwards cmd, vibration and number in that order.
        ForceVibrationTestReq req = ReqFactory.getInstance().newForceVibrationTestReq();
        req.setContent(cmd, vibration, number);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏定义个数
    protected void queryMacroProfileNum(OnMessageCallback<BaseRsp> callback) {
        // Although this queries a count, the callback is typed only to BaseRsp, so callers reading
        // the count must use whatever BaseRsp exposes or cast.
        QueryMacroProfileNumReq req = ReqFactory.getInstance().newQueryMacroProfileNumReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 开始设置宏
    protected void startMacroProfileReq(int slotNum, OnMessageCallback<BaseRsp> callback) {
        // slotNum is the single payload value and is not range-checked here.
        StartMacroProfileReq req = ReqFactory.getInstance().newStartMacroProfileReq();
        req.setContent(slotNum);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询映射的按键
    protected void queryMappingKeyReq(int a, OnMessageCallback<MacroMappingKeyRsp> callback) {
        // a is written as the only payload value; the result comes back as MacroMappingKeyRsp.
        QueryMappingKeyReq req = ReqFactory.getInstance().newQueryMappingKeyReq();
        req.setContent(a);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏按键
    protected void queryMacroKeyReq(int index, OnMessageCallback<BaseRsp> callback) {
        // The callback is typed BaseRsp, unlike most other macro queries here, which use a
        // specific response class.
        QueryMacroKeyReq req = ReqFactory.getInstance().newQueryMacroKeyReq();
        // index is forwarded unchanged.
        req.setContent(index);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏配置信息
    protected void queryMacroConfigReq(int slotNum, OnMessageCallback<MacroConfigRsp> callback) {
        // slotNum is forwarded as the sole payload value; the result is typed MacroConfigRsp.
        QueryMacroConfigReq req = ReqFactory.getInstance().newQueryMacroConfigReq();
        req.setContent(slotNum);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏摇杆
    protected void queryMacroRockerReq(int rockerNum, OnMessageCallback<MacroRockerRsp> callback) {
        // rockerNum alone forms the payload; the reply is typed MacroRockerRsp.
        QueryMacroRockerReq req = ReqFactory.getInstance().newQueryMacroRockerReq();
        req.setContent(rockerNum);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询摇杆之间的关系
    protected void queryRockerCrossReq(int rockerNum, OnMessageCallback<RockerCrossRsp> callback) {
        // Same rockerNum argument as queryMacroRockerReq but a different request, and the result
        // is typed RockerCrossRsp.
        QueryRockerCrossReq req = ReqFactory.getInstance().newQueryRockerCrossReq();
        req.setContent(rockerNum);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 开始扳机与摇杆校准
    protected void startTriggerRockerReq(OnMessageCallback<BaseRsp> callback) {
        // No payload; this class does not pair it with stopTriggerRockerReq, and ordering is up to
        // the caller.
        StartTriggerRockerReq req = ReqFactory.getInstance().newStartTriggerRockerReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 停止扳机与摇杆校准
    protected void stopTriggerRockerReq(OnMessageCallback<BaseRsp> callback) {
        // Argument-free counterpart of startTriggerRockerReq; sent with the factory's default
        // content.
        StopTriggerRockerReq req = ReqFactory.getInstance().newStopTriggerRockerReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置扳机与摇杆开关
    protected void setTriggerOrRockerReq(int whetherRecord, int STduration, OnMessageCallback<BaseRsp> callback) {
        // whetherRecord and STduration are forwarded in that order as plain ints.
        SetTriggerOrRockerReq req = ReqFactory.getInstance().newSetTriggerOrRockerReq();
        req.setContent(whetherRecord, STduration);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏子配置信息
    protected void queryMacroSubReq(int index, OnMessageCallback<MacroSubConfigRsp> callback) {
        // The result is typed MacroSubConfigRsp, the sub-configuration counterpart of
        // queryMacroConfigReq.
        QueryMacroSubReq req = ReqFactory.getInstance().newQueryMacroSubReq();
        // index is forwarded unchanged.
        req.setContent(index);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏配置支持信息
    protected void queryMacroInfoReq(int profileNum, OnMessageCallback<QueryMacroInfoRsp> callback) {
        // The second payload value is always the literal 2, so callers choose only profileNum.
        // Example: profileNum = 3 gives setContent(3, 2).
        QueryMacroInfoReq req = ReqFactory.getInstance().newQueryMacroInfoReq();
        req.setContent(profileNum, 2);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询手柄配置数量
    protected void queryHandleInfoReq(OnMessageCallback<QueryHandleInfoRsp> callback) {
        // The payload is the fixed value 1 and the method takes no arguments, so the same request
        // content goes out on each call.
        QueryHandleInfoReq req = ReqFactory.getInstance().newQueryHandleInfoReq();
        req.setContent(1);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏按键数量信息
    protected void queryMacroKeyNumRep(OnMessageCallback<QueryMacroKeyNumRsp> callback) {
        // The request class is spelled QueryMacroKeyNumRep while its response is
        // QueryMacroKeyNumRsp; no payload is set.
        QueryMacroKeyNumRep req = ReqFactory.getInstance().newQueryMacroKeyNumRep();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏配置信息
    protected void queryMacroConfigInfoReq(int slotNum, OnMessageCallback<MacroConfigInfoRsp> callback) {
        // Takes slotNum like queryMacroConfigReq but uses a different request and returns
        // MacroConfigInfoRsp.
        QueryMacroConfigInfoReq req = ReqFactory.getInstance().newQueryMacroConfigInfoReq();
        req.setContent(slotNum);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏QPS连发信息
    protected void queryBurstSupportReq(int profileNum, OnMessageCallback<BurstSupportRsp> callback) {
        // profileNum is the only payload value; the result is typed BurstSupportRsp.
        QueryBurstSupportReq req = ReqFactory.getInstance().newQueryBurstSupportReq();
        req.setContent(profileNum);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏配置支持
    protected void queryMacroSupportReq(int profileNum, OnMessageCallback<MacroSupportRsp> callback) {
        // Same single-argument shape as queryBurstSupportReq; only the request and the
        // MacroSupportRsp result differ.
        QueryMacroSupportReq req = ReqFactory.getInstance().newQueryMacroSupportReq();
        req.setContent(profileNum);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询录制宏支持信息
    protected void queryRecordSupportReq(int profileNum, OnMessageCallback<RecordSupportRsp> callback) {
        // profileNum is forwarded alone; recording support comes back as RecordSupportRsp.
        QueryRecordSupportReq req = ReqFactory.getInstance().newQueryRecordSupportReq();
        req.setContent(profileNum);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询某个配置是否支持移位映射功能
    protected void queryMapperSupportReq(int profileNum, OnMessageCallback<MapperSupportRsp> callback) {
        // profileNum is the only input, and the answer is typed MapperSupportRsp.
        QueryMapperSupportReq req = ReqFactory.getInstance().newQueryMapperSupportReq();
        req.setContent(profileNum);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询映射配置信息
    protected void queryMapperSettingReq(int a, OnMessageCallback<MapperSettingRsp> callback) {
        // a is forwarded unchanged; the reply is MapperSettingRsp.
        QueryMapperSettingReq req = ReqFactory.getInstance().newQueryMapperSettingReq();
        req.setContent(a);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏摇杆附加参数
    protected void setRockerAdditionalReq(MacroRocker macroRocker, OnMessageCallback<BaseRsp> callback) {
        // The MacroRocker object is handed over whole, and the request decides which of its fields
        // are encoded.
        SetRockerAdditionalReq req = ReqFactory.getInstance().newSetRockerAdditionalReq();
        req.setContent(macroRocker);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置扳机曲线
    protected void setTriggerCurveReq(MacroTrigger macroTrigger, OnMessageCallback<BaseRsp> callback) {
        // Passes the MacroTrigger object whole to the request's setContent.
        SetTriggerCurveReq req = ReqFactory.getInstance().newSetTriggerCurveReq();
        req.setContent(macroTrigger);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置动捕配置
    protected void setKinectConfigReq(MacroKinect macroKinect, OnMessageCallback<BaseRsp> callback) {
        // The MacroKinect object goes to the request unchanged; no fields are read here.
        SetKinectConfigReq req = ReqFactory.getInstance().newSetKinectConfigReq();
        req.setContent(macroKinect);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏释放宏周期时间
    protected void setMacroCycleTimeReq(int cmd, int macroScene, int cycleTime, OnMessageCallback<BaseRsp> callback) {
        // Forwards cmd, macroScene and cycleTime in that order with no range check.
        SetMacroCycleTimeReq req = ReqFactory.getInstance().newSetMacroCycleTimeReq();
        req.setContent(cmd, macroScene, cycleTime);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏手柄扳机摇杆信息
    protected void queryMacroHandleReq(int a, int b, OnMessageCallback<MacroHandleConfigRsp> callback) {
        // a then b form the payload; the result is typed MacroHandleConfigRsp.
        QueryMacroHandleReq req = ReqFactory.getInstance().newQueryMacroHandleReq();
        req.setContent(a, b);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏摇杆曲线
    protected void setMacroRockerPointReq(int a, int mappingId, List<MacroPoint> points, OnMessageCallback<BaseRsp> callback) {
        // points is passed to the request as given. This method does not check its size or whether
        // it is null.
        SetMacroRockerPointReq req = ReqFactory.getInstance().newSetMacroRockerPointReq();
        req.setContent(a, mappingId, points);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置宏扳机曲线
    protected void setMacroTriggerPointReq(int a, int triggerId, List<MacroPoint> points, OnMessageCallback<BaseRsp> callback) {
        // Mirrors setMacroRockerPointReq with triggerId in place of mappingId; the points list is
        // forwarded unchanged.
        SetMacroTriggerPointReq req = ReqFactory.getInstance().newSetMacroTriggerPointReq();
        req.setContent(a, triggerId, points);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询手柄时间信息
    protected void queryHandleTimeReq(OnMessageCallback<QueryHandleTimeRsp> callback) {
        // Argument-free query; the result is typed QueryHandleTimeRsp.
        QueryHandleTimeReq req = ReqFactory.getInstance().newQueryHandleTimeReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 开始设置对齐扳机或摇杆
    protected void beginAlignRockerOrTrigger(int a, int cmd, OnMessageCallback<BaseRsp> callback) {
        // The first of three align steps for a rocker or trigger. Begin and complete report a
        // BaseRsp, while endAlignRockerOrTrigger reports an AlignRockerOrTriggerRsp. This class
        // does not enforce the order of the steps.
        AlignBeginRockerOrTriggerReq req = ReqFactory.getInstance().newBeginAlignRockerOrTriggerReq();
        req.setContent(a, cmd);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 结束设置对齐扳机或摇杆
    protected void endAlignRockerOrTrigger(int a, int cmd, OnMessageCallback<AlignRockerOrTriggerRsp> callback) {
        // Takes the same (a, cmd) pair as beginAlignRockerOrTrigger, but the callback gets an
        // AlignRockerOrTriggerRsp, the only one of the three steps with a specific result type.
        AlignEndRockerOrTriggerReq req = ReqFactory.getInstance().newEndAlignRockerOrTriggerReq();
        req.setContent(a, cmd);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置并保存对齐扳机或摇杆
    protected void completeAlignRockerOrTrigger(int a, int macroScene, int cmd, OnMessageCallback<BaseRsp> callback) {
        // Adds macroScene between a and cmd, so the argument order is a, macroScene, cmd, not the
        // (a, cmd) of the other two steps.
        AlignCompleteRockerOrTriggerReq req = ReqFactory.getInstance().newCompleteAlignRockerOrTriggerReq();
        req.setContent(a, macroScene, cmd);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 开始设置对齐陀螺仪
    protected void beginAlignGyroscope(int dir, int a, OnMessageCallback<BaseRsp> callback) {
        // The parameters here are dir then a, while endAlignGyroscope takes a then cmd; keep the
        // positions straight when calling the pair.
        AlignBeginGyroscopeReq req = ReqFactory.getInstance().newAlignBeginGyroscopeReq();
        req.setContent(dir, a);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 结束设置对齐陀螺仪
    protected void endAlignGyroscope(int a, int cmd, OnMessageCallback<AlignGyroscopeRsp> callback) {
        // The callback is typed AlignGyroscopeRsp, matching the rocker or trigger flow, where only
        // the end step returns a specific type.
        AlignEndGyroscopeReq req = ReqFactory.getInstance().newAlignEndGyroscopeReq();
        req.setContent(a, cmd);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置并保存对齐陀螺仪
    protected void completeAlignGyroscope(int a, int macroScene, int cmd, OnMessageCallback<BaseRsp> callback) {
        // Same argument shape as completeAlignRockerOrTrigger: a, macroScene, cmd.
        AlignCompleteGyroscopeReq req = ReqFactory.getInstance().newAlignCompleteGyroscopeReq();
        req.setContent(a, macroScene, cmd);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询对齐按钮
    protected void queryAlignHandleKey(int a, OnMessageCallback<AlignHandleKeyRsp> callback) {
        // a is the only payload value; the result is AlignHandleKeyRsp.
        AlignHandleKeyReq req = ReqFactory.getInstance().newAlignHandleKeyReq();
        req.setContent(a);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询灯光
    protected void queryLightingEffect2(int a, OnMessageCallback<QueryLightingEffect2Rsp> callback) {
        // a is written as the payload before the send, and the reply is typed
        // QueryLightingEffect2Rsp.
        QueryLightingEffect2Req req = ReqFactory.getInstance().newQueryLightingEffect2Req();
        req.setContent(a);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // OTA升级
    protected void deviceOTAReady(int a, int b, OnMessageCallback<BaseRsp> callback) {
        // Goes through communicationOta, not communication. The payload is loaded with
        // queryDeviceOTAWhetherReady(a, b) rather than setContent.
        DeviceOTAReadyReq req = ReqFactory.getInstance().newDeviceOTAReadyReq();
        req.queryDeviceOTAWhetherReady(a, b);
        // communicationOta takes the same kind of completion lambda as communication, so the
        // callback path is the same; only the BLERxManager entry point differs.
        BLERxManager.getInstance().communicationOta(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // OTA升级
    protected void getSendBytesNumber(OnMessageCallback<SendBytesNumberRsp> callback) {
        // Also routed through communicationOta, with no payload; the reply is typed
        // SendBytesNumberRsp.
        SendBytesNumberReq req = ReqFactory.getInstance().newSendBytesNumberReq();
        BLERxManager.getInstance().communicationOta(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // OTA升级
    protected void deviceOTAComplete(OnMessageCallback<BaseRsp> callback) {
        // The third OTA call; argument-free and routed through communicationOta like the other
        // two.
        DeviceOTACompleteReq req = ReqFactory.getInstance().newDeviceOTACompleteReq();
        BLERxManager.getInstance().communicationOta(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询扳机行程
    protected void queryTriggerTrip(int motor, OnMessageCallback<TriggerTripRsp> callback) {
        // The first two values are fixed at 0x05 and 0x00, and motor is appended. Example: motor =
        // 1 gives setContent(0x05, 0x00, 1).
        QueryTriggerTripReq req = ReqFactory.getInstance().newQueryTriggerTripReq();
        req.setContent(0x05, 0x00, motor);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置扳机行程
    protected void setTriggerTrip(int firstByte, int subByte, OnMessageCallback<BaseRsp> callback) {
        // The same fixed 0x05, 0x00 prefix as queryTriggerTrip, followed by firstByte then
        // subByte, so four values are sent in total.
        SetTriggerTripReq req = ReqFactory.getInstance().newSetTriggerTripReq();
        req.setContent(0x05, 0x00, firstByte, subByte);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询设备工作模式
    protected void queryDeviceWorkingMode(OnMessageCallback<ParamRsp> callback) {
        // All three payload values are fixed at 0x05, 0x00, 0x00, so callers cannot change this
        // request; the result is typed ParamRsp.
        QueryParamReq req = ReqFactory.getInstance().newQueryParamReq();
        req.setContent(0x05, 0x00, 0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置动捕俯仰轴向
    protected void setMotionHorizontalAxial(int axial, OnMessageCallback<BaseRsp> callback) {
        // A fixed 0x00 comes before axial; queryMotionHorizontalAxial sends the same 0x00 alone.
        MotionHorizontalAxialReq req = ReqFactory.getInstance().newMotionHorizontalAxialReq();
        req.setContent(0x00, axial);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询动捕俯仰轴向
    protected void queryMotionHorizontalAxial(OnMessageCallback<MotionAxialRsp> callback) {
        // The payload is only the fixed 0x00; the result is typed MotionAxialRsp.
        QueryMotionHorizontalAxialReq req = ReqFactory.getInstance().newQueryMotionHorizontalAxialReq();
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置扳机快速触发开关
    protected void SetQuickTriggerSwitchReq(int a, int duration, OnMessageCallback<BaseRsp> callback) {
        // The method name matches the request class name. Java allows this because methods and
        // types live in separate namespaces, but call sites can look like constructor calls.
        SetQuickTriggerSwitchReq req = ReqFactory.getInstance().newSetQuickTriggerSwitchReq();
        req.setContent(a, duration);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询动捕扳机支持信息
    protected void QueryKinectTriggerSupport(OnMessageCallback<BaseRsp> callback) {
        // The payload is the fixed 0x00; the callback is typed only to BaseRsp, so support flags
        // must be read from the generic response.
        QueryKinectTriggerSupportReq req = ReqFactory.getInstance().newQueryKinectTriggerSupportReq();
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询动捕扳机映射模式信息
    protected void QueryKinectMappingModeReq(OnMessageCallback<KinectMappingModeRsp> callback) {
        // Another method named like its request class. The payload is a fixed 0x00, and the result
        // is KinectMappingModeRsp.
        QueryKinectMappingModeReq req = ReqFactory.getInstance().newQueryKinectMappingModeReq();
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置左右摇杆X/Y轴向翻转开关
    protected void SetMotionXYReversal(int a, int b, OnMessageCallback<BaseRsp> callback) {
        // A fixed 0x00 comes before a and b, so three values reach the request.
        SetMotionXYReversalReq req = ReqFactory.getInstance().newSetMotionXYReversalReq();
        req.setContent(0x00, a, b);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置动捕死区补偿
    protected void SetMotionDeadZoneCompensate(int a, OnMessageCallback<BaseRsp> callback) {
        // A fixed 0x00, then a; no range check here.
        SetMotionDeadZoneCompensateReq req = ReqFactory.getInstance().newSetMotionDeadZoneCompensateReq();
        req.setContent(0x00, a);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置动捕
    protected void setMotionPointReq(List<MacroPoint> points, OnMessageCallback<BaseRsp> callback) {
        // The plain literal 0 is the same int value as the 0x00 used by the neighbouring motion
        // setters; points follows it unchanged.
        SetMotionPointReq req = ReqFactory.getInstance().newSetMotionPointReq();
        req.setContent(0, points);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置趋势检测灵敏度
    protected void SetMotionSecondarySensitivity(int a, int b, int c, int d, OnMessageCallback<BaseRsp> callback) {
        // A fixed 0x00 followed by a, b, c, d, five values in all.
        SetMotionSecondarySensitivityReq req = ReqFactory.getInstance().newSetMotionSecondarySensitivityReq();
        req.setContent(0x00, a, b, c, d);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置回报率
    protected void setRateOfReturn(int rateOfReturn, OnMessageCallback<BaseRsp> callback) {
        // Pairs with QueryRateOfReturn, which sends only the same leading 0x00.
        SetRateOfReturnReq req = ReqFactory.getInstance().newSetRateOfReturnReq();
        // Fixed 0x00, then rateOfReturn; this method does no range check.
        req.setContent(0x00, rateOfReturn);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询回报率
    protected void QueryRateOfReturn(OnMessageCallback<QueryRateOfReturnRsp> callback) {
        // The payload is just the fixed 0x00; the result is typed QueryRateOfReturnRsp.
        QueryRateOfReturnReq req = ReqFactory.getInstance().newQueryRateOfReturnReq();
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置摇杆死区补偿
    protected void setRockerDeadCompensate(int a, int b, OnMessageCallback<BaseRsp> callback) {
        // A fixed 0x00, then a, b; the same layout as setRockerDeadBackCompensate but a different
        // request.
        SetRockerDeadCompensateReq req = ReqFactory.getInstance().newSetRockerDeadCompensateReq();
        req.setContent(0x00, a, b);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置摇杆回正死区补偿
    protected void setRockerDeadBackCompensate(int a, int b, OnMessageCallback<BaseRsp> callback) {
        // A fixed 0x00 followed by a and b, forwarded unchanged.
        SetRockerDeadBackCompensateReq req = ReqFactory.getInstance().newSetRockerDeadBackCompensateReq();
        req.setContent(0x00, a, b);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置摇杆方向键模式和映射按键
    protected void setRockerMethodAndKey(int a, int b, int c, int d, OnMessageCallback<BaseRsp> callback) {
        // A fixed 0x00 followed by a, b, c, d in declared order.
        SetRockerMethodAndKeyReq req = ReqFactory.getInstance().newSetRockerMethodAndKeyReq();
        req.setContent(0x00, a, b, c, d);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置摇杆输出轨迹
    protected void setRockerOutputTrajectory(int a, int b, OnMessageCallback<BaseRsp> callback) {
        // A fixed 0x00, then a and b, three values in total.
        SetRockerOutputTrajectoryReq req = ReqFactory.getInstance().newSetRockerOutputTrajectoryReq();
        req.setContent(0x00, a, b);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询灯光分组
    protected void queryLightingPositionGroup(OnMessageCallback<QueryLightingPositionGroupRsp> callback) {
        // No payload setter is called, unlike queryCurrentLightingEffect, which sends a group
        // number.
        QueryLightingPositionGroupReq req = ReqFactory.getInstance().newQueryLightingPositionGroupReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询灯光分组LED
    protected void queryLightingPositionEffect(OnMessageCallback<QueryLightingPositionEffectRsp> callback) {
        // Argument-free; the result is typed QueryLightingPositionEffectRsp.
        QueryLightingPositionEffectReq req = ReqFactory.getInstance().newQueryLightingPositionEffectReq();
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询当前使用的灯效
    protected void queryCurrentLightingEffect(int group, OnMessageCallback<QueryCurrentLightingEffectRsp> callback) {
        // group is the only payload value; it is not checked against the groups that
        // queryLightingPositionGroup reports.
        QueryCurrentLightingEffectReq req = ReqFactory.getInstance().newQueryCurrentLightingEffectReq();
        req.setContent(group);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置分组颜色
    protected void setLightGroupColor(int group, int zone, int r, int g, int b, int brightness, OnMessageCallback<BaseRsp> callback) {
        SetLightGroupColorReq req = ReqFactory.getInstance().newSetLightGroupColorReq();
        // The parameter order is reordered on purpose: the method takes group, zone, r, g, b,
        // brightness, but setContent receives r, g, b, brightness, group, zone. Example: group =
        // 1, zone = 2, r = 255, g = 0, b = 0, brightness = 50 becomes setContent(255, 0, 0, 50, 1,
        // 2). Keep this mapping if either signature changes.
        req.setContent(r, g, b, brightness, group, zone);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置分组效果
    protected void setLightGroupEffect(int background, int group, int backgroundLight, int r, int g, int b, int intensity, OnMessageCallback<BaseRsp> callback) {
        SetLightGroupEffectReq req = ReqFactory.getInstance().newSetLightGroupEffectReq();
        // Unlike setLightGroupColor, no reordering here: background, group, backgroundLight, r, g,
        // b, intensity go through in declared order.
        req.setContent(background, group, backgroundLight, r, g, b, intensity);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询宏手柄
    protected void QueryMacroHandleInfo(OnMessageCallback<MacroHandleInfoRsp> callback) {
        QueryMacroHandleInfoReq req = ReqFactory.getInstance().newQueryMacroHandleInfoReq();
        // The payload is the fixed 0x00; the result is typed MacroHandleInfoRsp.
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置扳机测试震动
    protected void setTriggerTestVibration(int level, OnMessageCallback<BaseRsp> callback) {
        SetTriggerTestVibrationReq req = ReqFactory.getInstance().newSetTriggerTestVibrationReq();
        // A fixed 0x00, then level; queryTriggerTestVibration reads back with just the 0x00.
        req.setContent(0x00, level);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置扳机震动
    protected void setTriggerVibration(int level, OnMessageCallback<BaseRsp> callback) {
        SetTriggerVibrationReq req = ReqFactory.getInstance().newSetTriggerVibrationReq();
        // Same two-value layout as setTriggerTestVibration, but a different request class.
        req.setContent(0x00, level);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询扳机测试震动
    protected void queryTriggerTestVibration(OnMessageCallback<TriggerTestVibrationRsp> callback) {
        QueryTriggerTestVibrationReq req = ReqFactory.getInstance().newQueryTriggerTestVibrationReq();
        // The payload is only the fixed 0x00; the result is TriggerTestVibrationRsp.
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询扳机震动
    protected void queryTriggerVibration(OnMessageCallback<TriggerVibrationRsp> callback) {
        QueryTriggerVibrationReq req = ReqFactory.getInstance().newQueryTriggerVibrationReq();
        // Sends the fixed 0x00 alone; the result is TriggerVibrationRsp.
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置动捕xy轴比例
    protected void setMotionXYAxisRatio(int ratio, OnMessageCallback<BaseRsp> callback) {
        // queryMotionXYAxisRatio reads this value back using only the leading 0x00.
        SetMotionXYAxisRatioReq req = ReqFactory.getInstance().newSetMotionXYAxisRatioReq();
        // Fixed 0x00, then ratio.
        req.setContent(0x00, ratio);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询动捕xy轴比例
    protected void queryMotionXYAxisRatio(OnMessageCallback<MotionXYAxisRatioRsp> callback) {
        QueryMotionXYAxisRatioReq req = ReqFactory.getInstance().newQueryMotionXYAxisRatioReq();
        // The payload is the fixed 0x00; the result is MotionXYAxisRatioRsp.
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询动捕扳机映射模式
    protected void queryMotionMappingType(OnMessageCallback<MotionMappingTypeRsp> callback) {
        QueryMotionMappingTypeReq req = ReqFactory.getInstance().newQueryMotionMappingTypeReq();
        // Sends the fixed 0x00 alone; its result type differs from the one
        // QueryKinectMappingModeReq uses.
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置动捕扳机映射模式
    protected void setMotionMappingType(int mappingType, OnMessageCallback<BaseRsp> callback) {
        // queryMotionMappingType is the matching read and sends only the leading 0x00.
        SetMotionMappingTypeReq req = ReqFactory.getInstance().newSetMotionMappingTypeReq();
        // Fixed 0x00, then mappingType.
        req.setContent(0x00, mappingType);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询充电坞
    protected void queryChargingDock(OnMessageCallback<ChargingDocRsp> callback) {
        QueryChargingDockReq req = ReqFactory.getInstance().newQueryChargingDockReq();
        // The payload is only the fixed 0x00; the result is typed ChargingDocRsp.
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置充电坞
    protected void setChargingDock(int a, OnMessageCallback<BaseRsp> callback) {
        SetChargingDockReq req = ReqFactory.getInstance().newSetChargingDockReq();
        // A fixed 0x00, then a; the callback is the generic BaseRsp.
        req.setContent(0x00, a);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置xy轴外圈死区
    protected void setMotionOuterDeadZone(int deadZone, OnMessageCallback<BaseRsp> callback) {
        // queryMotionOuterDeadZone sends the same 0x00 alone to read the value back.
        SetMotionOuterDeadZoneReq req = ReqFactory.getInstance().newSetMotionOuterDeadZoneReq();
        // Fixed 0x00, then deadZone.
        req.setContent(0x00, deadZone);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询xy轴外圈死区
    protected void queryMotionOuterDeadZone(OnMessageCallback<MotionOuterDeadZoneRsp> callback) {
        QueryMotionOuterDeadZoneReq req = ReqFactory.getInstance().newQueryMotionOuterDeadZoneReq();
        // Sends the fixed 0x00 and gets a MotionOuterDeadZoneRsp.
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 设置组合按键
    protected void setMultiKeyMapping(MultiKeyMapping mapping, OnMessageCallback<BaseRsp> callback) {
        SetMultiKeyMappingReq req = ReqFactory.getInstance().newSetMultiKeyMappingReq();
        // A fixed 0x00 precedes the whole MultiKeyMapping object; encoding its fields is left to
        // the request.
        req.setContent(0x00, mapping);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询组合按键
    protected void queryMultiMappingByKey(int key, OnMessageCallback<MultiKeyMappingRsp> callback) {
        QueryMultiMappingByKeyReq req = ReqFactory.getInstance().newQueryMultiMappingByKeyReq();
        // Fixed 0x00, then key. The callback receives one MultiKeyMappingRsp.
        req.setContent(0x00, key);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

    // 查询所有组合健
    protected void queryAllMultiMappingKey(OnMessageCallback<MultiKeyMappingListRsp> callback) {
        // Sends only the fixed 0x00 and returns a MultiKeyMappingListRsp. Use
        // queryMultiMappingByKey to read a single entry.
        QueryMultiMappingKeyReq req = ReqFactory.getInstance().newQueryMultiMappingKeyReq();
        req.setContent(0x00);
        BLERxManager.getInstance().communication(req, (errorCode -> {
            if (callback != null) {
                callback.message(errorCode, req.getBeanRsp());
            }
        }));
    }

}

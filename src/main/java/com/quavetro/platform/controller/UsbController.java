/*
 * Wraps each controller command in a request object, sends it over USB and hands the reply back
 * through a callback. Every method follows the same path: the ReqFactory singleton builds a fresh
 * request, an optional setter writes the method's arguments into it, and the USBManager singleton
 * sends it. The three firmware-update commands go through communicationOta and every other method
 * through communication. When USBManager reports a state, a lambda passes that state and
 * req.getBeanRsp() to the caller's OnMessageCallback. Apart from the lazily created singleton the
 * class holds no state, so multi-step procedures such as calibration, macro recording, mapping
 * sessions and OTA updates must be ordered by the caller.
 */
package com.quavetro.platform.controller;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.model.MacroRockerLinear;
import com.quavetro.platform.kr.model.MacroTrigger;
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
import com.quavetro.platform.kr.request.PhysicalAppearanceReq;
import com.quavetro.platform.kr.request.QueryBurstSupportReq;
import com.quavetro.platform.kr.request.QueryDefaultPageReq;
import com.quavetro.platform.kr.request.QueryElectricQuantityReq;
import com.quavetro.platform.kr.request.QueryHandleInfoReq;
import com.quavetro.platform.kr.request.QueryHandleModeReq;
import com.quavetro.platform.kr.request.QueryHandleTimeReq;
import com.quavetro.platform.kr.request.QueryLightingEffect2Req;
import com.quavetro.platform.kr.request.QueryLightingEffectReq;
import com.quavetro.platform.kr.request.QueryMacroConfigInfoReq;
import com.quavetro.platform.kr.request.QueryMacroConfigReq;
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
import com.quavetro.platform.kr.request.QueryParamReq;
import com.quavetro.platform.kr.request.QueryRecordSupportReq;
import com.quavetro.platform.kr.request.QueryRockerCrossReq;
import com.quavetro.platform.kr.request.QuerySwitchSettingReq;
import com.quavetro.platform.kr.request.QueryTriggerSettingReq;
import com.quavetro.platform.kr.request.QueryTriggerTripReq;
import com.quavetro.platform.kr.request.QueryVibrateSettingReq;
import com.quavetro.platform.kr.request.ReqFactory;
import com.quavetro.platform.kr.request.ResetKeyBoardReq;
import com.quavetro.platform.kr.request.SendBytesNumberReq;
import com.quavetro.platform.kr.request.SetKeyBoardModeReq;
import com.quavetro.platform.kr.request.SetKeyMappingReq;
import com.quavetro.platform.kr.request.SetKinectConfigReq;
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
import com.quavetro.platform.kr.request.SetRecordMacroStartReq;
import com.quavetro.platform.kr.request.SetRecordMacroStopReq;
import com.quavetro.platform.kr.request.SetRockerAdditionalReq;
import com.quavetro.platform.kr.request.SetScreenSizeReq;
import com.quavetro.platform.kr.request.SetSettingSwitchReq;
import com.quavetro.platform.kr.request.SetTriggerCurveReq;
import com.quavetro.platform.kr.request.SetTriggerOrRockerReq;
import com.quavetro.platform.kr.request.SetTriggerTripReq;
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
import com.quavetro.platform.kr.response.DeviceInfoRsp;
import com.quavetro.platform.kr.response.DeviceTypePlatformRsp;
import com.quavetro.platform.kr.response.MacroConfigInfoRsp;
import com.quavetro.platform.kr.response.MacroConfigRsp;
import com.quavetro.platform.kr.response.MacroHandleConfigRsp;
import com.quavetro.platform.kr.response.MacroMappingKeyRsp;
import com.quavetro.platform.kr.response.MacroRockerRsp;
import com.quavetro.platform.kr.response.MacroSubConfigRsp;
import com.quavetro.platform.kr.response.MacroSupportRsp;
import com.quavetro.platform.kr.response.MapperSettingRsp;
import com.quavetro.platform.kr.response.MapperSupportRsp;
import com.quavetro.platform.kr.response.ParamRsp;
import com.quavetro.platform.kr.response.PhysicalAppearanceRsp;
import com.quavetro.platform.kr.response.QueryElectricQuantityRsp;
import com.quavetro.platform.kr.response.QueryHandleInfoRsp;
import com.quavetro.platform.kr.response.QueryHandleModeRsp;
import com.quavetro.platform.kr.response.QueryHandleTimeRsp;
import com.quavetro.platform.kr.response.QueryLightingEffect2Rsp;
import com.quavetro.platform.kr.response.QueryLightingEffectRsp;
import com.quavetro.platform.kr.response.QueryMacroInfoRsp;
import com.quavetro.platform.kr.response.QueryMacroKeyNumRsp;
import com.quavetro.platform.kr.response.QuerySwitchSettingRsp;
import com.quavetro.platform.kr.response.QueryTriggerSettingRsp;
import com.quavetro.platform.kr.response.QueryVibrateSettingRsp;
import com.quavetro.platform.kr.response.RecordSupportRsp;
import com.quavetro.platform.kr.response.RockerCrossRsp;
import com.quavetro.platform.kr.response.SendBytesNumberRsp;
import com.quavetro.platform.kr.response.SleepTimeRsp;
import com.quavetro.platform.kr.response.TriggerTripRsp;
import com.quavetro.platform.listener.OnMessageCallback;
import com.quavetro.platform.manager.USBManager;

import java.util.List;

/**
 * Has no instance fields. Each method keeps its request in a local variable captured by its own
 * lambda, so the reply a callback receives is read from the request object built by that same
 * call.
 */
public class UsbController {

    /**
     * Declared volatile so that a thread seeing a non-null reference also sees a fully constructed
     * object. The double-checked locking in getInstance depends on this.
     */
    private static volatile UsbController instance;

    /**
     * Lazily creates the shared controller using double-checked locking. The unsynchronized first
     * check skips the lock once the instance exists. The second check inside the lock stops two
     * threads that both saw null from each building an object. Because the method is protected,
     * only this package and subclasses can call it.
     */
    protected static UsbController getInstance() {
        if (instance == null) {
            synchronized (UsbController.class) {
                if (instance == null) {
                    instance = new UsbController();
                }
            }
        }
        return instance;
    }


    /**********************************************查询设备各项信息**********************************************/
    protected void queryDeviceInfo(OnMessageCallback<DeviceInfoRsp> callback) {
        // No setter is called, so the request is sent exactly as ReqFactory built it. The
        // callback's generic type fixes the reply type as DeviceInfoRsp.
        DeviceInfoReq req = ReqFactory.getInstance().newDeviceInfoReq();
        // The method returns nothing. The only way the outcome reaches the caller is through this
        // state listener.
        USBManager.getInstance().communication(req, state -> {
            // A null callback is accepted. The request is still sent and the reply is dropped,
            // which lets a caller send a command whose result it does not need.
            if (callback != null) {
                // getBeanRsp is read when the listener runs, not when the request is built. The
                // state is passed on unchanged, so the caller must check it before trusting the
                // fields of the response.
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************查询蓝牙双模时的手柄状态**********************************************/
    protected void queryBluetoothHostState(int channel, OnMessageCallback<BaseRsp> callback) {
        // Creates the request and then writes the channel into it. The channel is the only input
        // and is forwarded without a range check, so limits are left to the request class or the
        // device.
        BluetoothHostStateReq req = ReqFactory.getInstance().newBluetoothHostStateReq();
        req.bluetoothHostStateQuery(channel);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************蓝牙双模信道配对连接**********************************************/
    protected void donglePairing(OnMessageCallback<BaseRsp> callback) {
        // The pairing request takes no arguments. The result comes back only as a BaseRsp, so no
        // pairing-specific fields are typed here.
        DonglePairingReq req = ReqFactory.getInstance().newDonglePairingReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************键盘编辑配置**********************************************/
    protected void keyBoardEdition(int index, OnMessageCallback<DeviceInfoRsp> callback) {
        // index is written by keyBoardEdition before sending. The reply is delivered typed as
        // DeviceInfoRsp, the same type queryDeviceInfo uses.
        KeyBoardEditionReq req = ReqFactory.getInstance().newKeyBoardEditionReq();
        req.keyBoardEdition(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************键盘映射结束，保存映射信息**********************************************/
    protected void keyMappingEnd(int map, int profile, OnMessageCallback<BaseRsp> callback) {
        // map and profile are written together by setMappingEnd. This class keeps no record of
        // earlier setKeyMapping calls, so these two values are the only link between those calls
        // and this closing request.
        KeyMappingEndReq req = ReqFactory.getInstance().newKeyMappingEndReq();
        req.setMappingEnd(map, profile);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************查询手柄开机默认进入模式**********************************************/
    protected void queryDefaultPage(int paramType, OnMessageCallback<BaseRsp> callback) {
        // paramType is written by queryDefaultPage before the send. The reply is a plain BaseRsp,
        // so any mode value must be read from the base response fields.
        QueryDefaultPageReq req = ReqFactory.getInstance().newQueryDefaultPageReq();
        req.queryDefaultPage(paramType);

        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************查询设备平台类型**********************************************/
    protected void deviceTypePlatform(OnMessageCallback<DeviceTypePlatformRsp> callback) {
        // A query with no arguments. The request goes out unmodified and a DeviceTypePlatformRsp
        // comes back through the callback.
        DeviceTypePlatformReq req = ReqFactory.getInstance().newDeviceTypePlatformReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************查询电池电量信息**********************************************/
    protected void queryElectricQuantity(OnMessageCallback<QueryElectricQuantityRsp> callback) {
        // Same query shape as deviceTypePlatform, but the reply is typed as
        // QueryElectricQuantityRsp.
        QueryElectricQuantityReq req = ReqFactory.getInstance().newQueryElectricQuantityReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************查询设备外观信息**********************************************/
    protected void queryPhysicalAppearance(OnMessageCallback<PhysicalAppearanceRsp> callback) {
        // A query with no arguments whose reply is typed as PhysicalAppearanceRsp. Nothing is
        // cached, so each call queries the device again.
        PhysicalAppearanceReq req = ReqFactory.getInstance().newPhysicalAppearanceReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************查询系统休眠时间**********************************************/
    protected void querySleepTime(OnMessageCallback<SleepTimeRsp> callback) {
        // Sends the sleep-time query unmodified. No matching setter exists in this class, so
        // changing the value must go through another request.
        SleepTimeReq req = ReqFactory.getInstance().newSleepTimeReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************查询开关响应设置**********************************************/
    protected void querySwitchSetting(OnMessageCallback<QuerySwitchSettingRsp> callback) {
        // A query with no arguments. The switch settings come back as QuerySwitchSettingRsp.
        // setSettingSwitch in this class writes the matching values.
        QuerySwitchSettingReq req = ReqFactory.getInstance().newQuerySwitchSettingReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************查询扳机模式设置**********************************************/
    protected void queryTriggerSetting(OnMessageCallback<QueryTriggerSettingRsp> callback) {
        // A query with no arguments for the trigger settings. Trip distance is read separately
        // through queryTriggerTrip.
        QueryTriggerSettingReq req = ReqFactory.getInstance().newQueryTriggerSettingReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************查询震动设置**********************************************/
    protected void queryVibrateSetting(OnMessageCallback<QueryVibrateSettingRsp> callback) {
        // A query with no arguments for the vibration settings. setVibrationLevel and
        // forceVibrationTest write vibration values through separate requests.
        QueryVibrateSettingReq req = ReqFactory.getInstance().newQueryVibrateSettingReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************查询灯光效果**********************************************/
    protected void queryLightingEffect(OnMessageCallback<QueryLightingEffectRsp> callback) {
        // The first of two lighting queries. This one takes no side argument, while
        // queryLightingEffect2 does and returns a different response type.
        QueryLightingEffectReq req = ReqFactory.getInstance().newQueryLightingEffectReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************重置键盘**********************************************/
    protected void resetKeyBoard(OnMessageCallback<BaseRsp> callback) {
        ResetKeyBoardReq req = ReqFactory.getInstance().newResetKeyBoardReq();
        // The content is fixed to 0, so a caller cannot choose what the reset covers. Supporting
        // any other value would need a new parameter on this method.
        req.setContent(0);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置键盘模式**********************************************/
    protected void setKeyBoardMode(int type, OnMessageCallback<BaseRsp> callback) {
        SetKeyBoardModeReq req = ReqFactory.getInstance().newSetKeyBoardModeReq();
        // type is written by setKeyBoardMode and forwarded as given, with no check against a list
        // of allowed values.
        req.setKeyBoardMode(type);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //**********************************************查询手柄模式**********************************************
    public void queryHandleMode(OnMessageCallback<QueryHandleModeRsp> callback) {
        // Public, unlike most methods here, so code outside the package can call it. The request
        // path is the same as for the protected queries.
        QueryHandleModeReq req = ReqFactory.getInstance().newQueryHandleModeReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置键盘按键映射**********************************************/
    protected void setKeyMapping(int mapIndex, long mapId, int scale, int cycle, int step, int mapMain, int mapFun, int mapMouseKey, int mapMouseAction, int mapKeyType, OnMessageCallback<BaseRsp> callback) {
        // Builds the mapping request for a single key. mapId is the only long argument. The rest
        // are ints.
        SetKeyMappingReq req = ReqFactory.getInstance().newSetKeyMappingReq();
        // All ten values are passed in parameter order. Swapping two of the int arguments would
        // still compile, so this order must stay aligned with SetKeyMappingReq.setKeyMapping.
        req.setKeyMapping(mapIndex, mapId, scale, cycle, step, mapMain, mapFun, mapMouseKey, mapMouseAction, mapKeyType);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置灯光效果**********************************************/
    protected void setLightingEffect(int profile, int side, int effect, int color, int brightness, OnMessageCallback<BaseRsp> callback) {
        // Creates the lighting request. The next line writes profile, side, effect, color and
        // brightness into it.
        SetLightingEffectReq req = ReqFactory.getInstance().newSetLightingEffectReq();
        // The five ints are forwarded positionally. A caller that swaps, for example, color and
        // brightness gets no compile error, only a different command.
        req.setContent(profile, side, effect, color, brightness);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*****************************************************设置灯光模式**********************************************
    protected void setLightModeEffect(int status, int kbMode, int keyM, int keyType, int cycle, int speed, OnMessageCallback<BaseRsp> callback) {
        // The method name says light mode effect but the request it builds is SetLightingModeReq.
        // The six values are written in parameter order.
        SetLightingModeReq req = ReqFactory.getInstance().newSetLightingModeReq();
        req.setContent(status, kbMode, keyM, keyType, cycle, speed);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置连发键速率**********************************************/
    protected void setMacroBurstRate(int profile, int rate, int type, OnMessageCallback<BaseRsp> callback) {
        // profile, rate and type are written in one setContent call. rate is not range-checked
        // here.
        SetMacroBurstRateReq req = ReqFactory.getInstance().newSetMacroBurstRateReq();
        req.setContent(profile, rate, type);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置宏子按键**********************************************/
    protected void setMacroSubKeys(int profile, int macroId, int subMacroLevel, int noKey, int macroCycleClock, int[] macroIds, OnMessageCallback<BaseRsp> callback) {
        // Builds the sub-key request. The next line forwards the macro's profile, id, level,
        // no-key value, cycle clock and the list of sub-macro ids.
        SetMacroSubKeysReq req = ReqFactory.getInstance().newSetMacroSubKeysReq();
        // This method does not copy macroIds. A null or empty array is passed on unchanged, and
        // how it is handled rests with the request class.
        req.setContent(profile, macroId, subMacroLevel, noKey, macroCycleClock, macroIds);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /*************************************************开始录制宏**********************************************/
    protected void setRecordMacroStart(OnMessageCallback<BaseRsp> callback) {
        // The factory method is newSetMacroRecordStartReq although the request type is
        // SetRecordMacroStartReq. The class keeps no flag for an active recording, so every start
        // call is sent even if one is already running.
        SetRecordMacroStartReq req = ReqFactory.getInstance().newSetMacroRecordStartReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /*************************************************开始偏差自校准**********************************************/
    protected void startSelfCalibration(OnMessageCallback<BaseRsp> callback) {
        // Pairs with stopSelfCalibration. No state is tracked between them, so the caller decides
        // when to stop. Calling stop without a start still sends the request.
        StartSelfCalibrationReq req = ReqFactory.getInstance().newStartSelfCalibrationReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /*************************************************结束录制宏**********************************************/
    protected void setRecordMacroStop(boolean stopSave, OnMessageCallback<BaseRsp> callback) {
        // Ends the recording that setRecordMacroStart opened. stopSave is the only choice the
        // caller makes and is written as given.
        SetRecordMacroStopReq req = ReqFactory.getInstance().newSetRecordMacroStopReq();
        req.setContent(stopSave);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /*************************************************结束偏差自校准**********************************************/
    protected void stopSelfCalibration(OnMessageCallback<BaseRsp> callback) {
        // The closing half of startSelfCalibration, with no arguments. Like every method here, it
        // can be sent in any order.
        StopSelfCalibrationReq req = ReqFactory.getInstance().newStopSelfCalibrationReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /*************************************************手柄测试震动**********************************************/
    protected void forceVibrationTest(int level, int leftShock, int rightShock, OnMessageCallback<BaseRsp> callback) {
        // level, leftShock and rightShock are written together. Separate left and right values let
        // a single call drive the two sides differently.
        ForceVibrationTestReq req = ReqFactory.getInstance().newForceVibrationTestReq();
        req.setContent(level, leftShock, rightShock);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /*************************************************查询手柄内存宏配置文件数量**********************************************/
    protected void queryMacroProfileNum(OnMessageCallback<BaseRsp> callback) {
        // A query with no arguments whose reply is a plain BaseRsp. The profile count must be read
        // from the base response fields.
        QueryMacroProfileNumReq req = ReqFactory.getInstance().newQueryMacroProfileNumReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /*************************************************手柄开始使用的宏配置文件**********************************************/
    protected void startMacroProfileReq(int index, OnMessageCallback<BaseRsp> callback) {
        // index is written by setContent. Nothing here checks it against the count returned by
        // queryMacroProfileNum, so an out-of-range index reaches the request unchanged.
        StartMacroProfileReq req = ReqFactory.getInstance().newStartMacroProfileReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /*************************************************读取映射按键信息**********************************************/
    protected void queryMappingKeyReq(int index, OnMessageCallback<MacroMappingKeyRsp> callback) {
        // Reads one mapping entry chosen by index. Reading a whole set takes one call per index,
        // each with its own callback.
        QueryMappingKeyReq req = ReqFactory.getInstance().newQueryMappingKeyReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /*************************************************读取宏按键信息**********************************************/
    protected void queryMacroKeyReq(int index, OnMessageCallback<BaseRsp> callback) {
        // Reads one macro key chosen by index. Unlike the neighbouring reads, the reply is typed
        // only as BaseRsp.
        QueryMacroKeyReq req = ReqFactory.getInstance().newQueryMacroKeyReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************读取单个宏配置信息**********************************************
    protected void queryMacroConfigReq(int index, OnMessageCallback<MacroConfigRsp> callback) {
        // Reads one macro configuration as MacroConfigRsp. queryMacroConfigInfoReq sends a
        // different request and returns MacroConfigInfoRsp.
        QueryMacroConfigReq req = ReqFactory.getInstance().newQueryMacroConfigReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************读取摇杆配置**********************************************
    protected void queryMacroRockerReq(int index, OnMessageCallback<MacroRockerRsp> callback) {
        // index picks the rocker configuration to read. The reply is typed as MacroRockerRsp, the
        // read-side counterpart of what setRockerAdditionalReq writes.
        QueryMacroRockerReq req = ReqFactory.getInstance().newQueryMacroRockerReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************读取摇杆交叉设置**********************************************
    protected void queryRockerCrossReq(int index, OnMessageCallback<RockerCrossRsp> callback) {
        // Reads the cross setting for the rocker chosen by index, returned as RockerCrossRsp.
        QueryRockerCrossReq req = ReqFactory.getInstance().newQueryRockerCrossReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************开始扳机或摇杆配置**********************************************
    protected void startTriggerRockerReq(OnMessageCallback<BaseRsp> callback) {
        // Sends the start of a trigger or rocker configuration session. setTriggerOrRockerReq and
        // the related setters are sent as separate requests, and this class does not tie them to
        // this session.
        StartTriggerRockerReq req = ReqFactory.getInstance().newStartTriggerRockerReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************停止扳机或摇杆配置**********************************************
    protected void stopTriggerRockerReq(OnMessageCallback<BaseRsp> callback) {
        // The closing half of startTriggerRockerReq, with no arguments. The class does not check
        // that a session was started.
        StopTriggerRockerReq req = ReqFactory.getInstance().newStopTriggerRockerReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************设置扳机或摇杆类型**********************************************
    protected void setTriggerOrRockerReq(int first, int second, OnMessageCallback<BaseRsp> callback) {
        // first and second are written together by setContent. Their meaning is defined by
        // SetTriggerOrRockerReq, not here.
        SetTriggerOrRockerReq req = ReqFactory.getInstance().newSetTriggerOrRockerReq();
        req.setContent(first, second);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************读取宏子按键号**********************************************
    protected void queryMacroSubReq(int index, OnMessageCallback<MacroSubConfigRsp> callback) {
        // index selects the macro whose sub-key numbers are read, returned as MacroSubConfigRsp.
        QueryMacroSubReq req = ReqFactory.getInstance().newQueryMacroSubReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询宏信息**********************************************
    protected void queryMacroInfoReq(int index, OnMessageCallback<QueryMacroInfoRsp> callback) {
        // Builds the macro info query for the chosen index.
        QueryMacroInfoReq req = ReqFactory.getInstance().newQueryMacroInfoReq();
        // The second value is fixed at 2, so only the first follows the caller. For example,
        // queryMacroInfoReq(3, cb) results in setContent(3, 2).
        req.setContent(index, 2);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询手柄独有配置信息**********************************************
    protected void queryHandleInfoReq(OnMessageCallback<QueryHandleInfoRsp> callback) {
        // Builds the query for configuration specific to the handle.
        QueryHandleInfoReq req = ReqFactory.getInstance().newQueryHandleInfoReq();
        // The content is fixed at 1 and the method has no parameter, so every call sends the same
        // query.
        req.setContent(1);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询最大支持宏按键数量**********************************************
    protected void queryMacroKeyNumRep(OnMessageCallback<QueryMacroKeyNumRsp> callback) {
        // A query with no arguments. The request type is QueryMacroKeyNumRep while the reply type
        // is QueryMacroKeyNumRsp.
        QueryMacroKeyNumRep req = ReqFactory.getInstance().newQueryMacroKeyNumRep();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询单个宏配置信息**********************************************
    protected void queryMacroConfigInfoReq(int index, OnMessageCallback<MacroConfigInfoRsp> callback) {
        // index is written by setContent and the reply is MacroConfigInfoRsp. This is a separate
        // request from queryMacroConfigReq, even though both take the same single index.
        QueryMacroConfigInfoReq req = ReqFactory.getInstance().newQueryMacroConfigInfoReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询连发支持情况**********************************************
    protected void queryBurstSupportReq(int index, OnMessageCallback<BurstSupportRsp> callback) {
        // The first of four support queries that each send one index and get a typed support
        // reply. This one returns BurstSupportRsp.
        QueryBurstSupportReq req = ReqFactory.getInstance().newQueryBurstSupportReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询宏总支持情况**********************************************
    protected void queryMacroSupportReq(int index, OnMessageCallback<MacroSupportRsp> callback) {
        // Same single-index shape as queryBurstSupportReq, but it asks about overall macro support
        // and returns MacroSupportRsp.
        QueryMacroSupportReq req = ReqFactory.getInstance().newQueryMacroSupportReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询宏录制支持情况**********************************************
    protected void queryRecordSupportReq(int index, OnMessageCallback<RecordSupportRsp> callback) {
        // Same single-index shape as the other support queries. The reply is typed as
        // RecordSupportRsp.
        QueryRecordSupportReq req = ReqFactory.getInstance().newQueryRecordSupportReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询映射总支持**********************************************
    protected void queryMapperSupportReq(int index, OnMessageCallback<MapperSupportRsp> callback) {
        // The last of the support queries. index is written as given and a MapperSupportRsp comes
        // back.
        QueryMapperSupportReq req = ReqFactory.getInstance().newQueryMapperSupportReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询映射总设置**********************************************
    protected void queryMapperSettingReq(int index, OnMessageCallback<MapperSettingRsp> callback) {
        // Reads the mapper settings for index. This is a settings read, not a support read, so the
        // reply type is MapperSettingRsp.
        QueryMapperSettingReq req = ReqFactory.getInstance().newQueryMapperSettingReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************设置摇杆附加配置**********************************************
    protected void setRockerAdditionalReq(MacroRocker rocker, OnMessageCallback<BaseRsp> callback) {
        // Passes the whole MacroRocker object to setContent. This method adds no null check on
        // rocker, so a null value is passed through to the request class.
        SetRockerAdditionalReq req = ReqFactory.getInstance().newSetRockerAdditionalReq();
        req.setContent(rocker);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************设置扳机曲线**********************************************
    protected void setTriggerCurveReq(MacroTrigger trigger, OnMessageCallback<BaseRsp> callback) {
        // Passes the MacroTrigger object straight to setContent, with no null check or copy in
        // this method.
        SetTriggerCurveReq req = ReqFactory.getInstance().newSetTriggerCurveReq();
        req.setContent(trigger);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************设置Kinect配置信息**********************************************
    protected void setKinectConfigReq(MacroKinect kinect, OnMessageCallback<BaseRsp> callback) {
        // Passes the MacroKinect object straight to setContent. Any field validation happens
        // outside this class.
        SetKinectConfigReq req = ReqFactory.getInstance().newSetKinectConfigReq();
        req.setContent(kinect);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************设置宏的循环间隔时间**********************************************
    protected void setMacroCycleTimeReq(int profile, int main, int fun, OnMessageCallback<BaseRsp> callback) {
        // profile, main and fun are written together. One call sets the cycle interval for one
        // profile.
        SetMacroCycleTimeReq req = ReqFactory.getInstance().newSetMacroCycleTimeReq();
        req.setContent(profile, main, fun);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询宏手柄配置信息**********************************************
    protected void queryMacroHandleReq(int index, int keyLoc, OnMessageCallback<MacroHandleConfigRsp> callback) {
        // index and keyLoc together pick the handle configuration to read. Both are forwarded
        // without checks.
        QueryMacroHandleReq req = ReqFactory.getInstance().newQueryMacroHandleReq();
        req.setContent(index, keyLoc);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************点设置摇杆配置**********************************************
    protected void setMacroRockerPointReq(int index, int keyLoc, List<MacroPoint> list, OnMessageCallback<BaseRsp> callback) {
        // Sends a list of MacroPoint values for the rocker chosen by index and keyLoc. The list is
        // handed on without a copy. A null or empty list is not rejected here.
        SetMacroRockerPointReq req = ReqFactory.getInstance().newSetMacroRockerPointReq();
        req.setContent(index, keyLoc, list);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************点设置扳机配置**********************************************
    protected void setMacroTriggerPointReq(int index, int keyLoc, List<MacroPoint> list, OnMessageCallback<BaseRsp> callback) {
        // Same shape as setMacroRockerPointReq but builds the trigger request. index, keyLoc and
        // the list are forwarded in the same order.
        SetMacroTriggerPointReq req = ReqFactory.getInstance().newSetMacroTriggerPointReq();
        req.setContent(index, keyLoc, list);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询手柄耗时信息**********************************************
    protected void queryHandleTimeReq(OnMessageCallback<QueryHandleTimeRsp> callback) {
        // A query with no arguments whose reply is typed as QueryHandleTimeRsp.
        QueryHandleTimeReq req = ReqFactory.getInstance().newQueryHandleTimeReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************开始摇杆/扳机校准**********************************************
    protected void beginAlignRockerOrTrigger(int keyLoc, int alignType, OnMessageCallback<BaseRsp> callback) {
        // The first of three calibration steps, followed by endAlignRockerOrTrigger and then
        // completeAlignRockerOrTrigger. This class holds no state between them, so the caller must
        // send them in order, for example each from the previous step's callback.
        AlignBeginRockerOrTriggerReq req = ReqFactory.getInstance().newBeginAlignRockerOrTriggerReq();
        req.setContent(keyLoc, alignType);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************获取摇杆/扳机校准结果**********************************************
    protected void endAlignRockerOrTrigger(int keyLoc, int alignType, OnMessageCallback<AlignRockerOrTriggerRsp> callback) {
        // Sends the same keyLoc and alignType as the begin step and returns the measurement as
        // AlignRockerOrTriggerRsp. Mismatched values between the steps are not caught here.
        AlignEndRockerOrTriggerReq req = ReqFactory.getInstance().newEndAlignRockerOrTriggerReq();
        req.setContent(keyLoc, alignType);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************完成摇杆/扳机校准**********************************************
    protected void completeAlignRockerOrTrigger(int keyLoc, int alignType, int result, OnMessageCallback<BaseRsp> callback) {
        // result comes from the caller. This class does not carry the outcome of
        // endAlignRockerOrTrigger into this request, so the caller must pass it on itself.
        AlignCompleteRockerOrTriggerReq req = ReqFactory.getInstance().newCompleteAlignRockerOrTriggerReq();
        req.setContent(keyLoc, alignType, result);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************开始陀螺仪校准**********************************************
    protected void beginAlignGyroscope(int paramType, int alignType, OnMessageCallback<BaseRsp> callback) {
        // Starts the gyroscope calibration sequence, which mirrors the rocker and trigger one:
        // begin, then end, then complete. Each step is an independent request.
        AlignBeginGyroscopeReq req = ReqFactory.getInstance().newAlignBeginGyroscopeReq();
        req.setContent(paramType, alignType);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************获取陀螺仪校准结果**********************************************
    protected void endAlignGyroscope(int paramType, int alignType, OnMessageCallback<AlignGyroscopeRsp> callback) {
        // Sends paramType and alignType again and returns the gyroscope result as
        // AlignGyroscopeRsp for the caller to pass to completeAlignGyroscope.
        AlignEndGyroscopeReq req = ReqFactory.getInstance().newAlignEndGyroscopeReq();
        req.setContent(paramType, alignType);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************完成陀螺仪校准**********************************************
    protected void completeAlignGyroscope(int keyLoc, int alignType, int result, OnMessageCallback<BaseRsp> callback) {
        // The first argument is named keyLoc here but paramType in the begin and end steps. It is
        // written as the first content value either way, together with alignType and the caller's
        // result.
        AlignCompleteGyroscopeReq req = ReqFactory.getInstance().newAlignCompleteGyroscopeReq();
        req.setContent(keyLoc, alignType, result);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询手柄默认映射按键配置信息**********************************************
    protected void queryAlignHandleKey(int keyLoc, OnMessageCallback<AlignHandleKeyRsp> callback) {
        // keyLoc is written by setContent and the reply comes back as AlignHandleKeyRsp.
        AlignHandleKeyReq req = ReqFactory.getInstance().newAlignHandleKeyReq();
        req.setContent(keyLoc);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //*************************************************查询灯光效果二**********************************************
    protected void queryLightingEffect2(int side, OnMessageCallback<QueryLightingEffect2Rsp> callback) {
        // Unlike queryLightingEffect, this query takes side and returns QueryLightingEffect2Rsp.
        // The two are different requests with different response types.
        QueryLightingEffect2Req req = ReqFactory.getInstance().newQueryLightingEffect2Req();
        req.setContent(side);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }


    /**********************************************查询设备是否可进入 OTA 状态**********************************************/
    protected void deviceOTAReady(int check, int type, OnMessageCallback<BaseRsp> callback) {
        // The first of the OTA steps, followed by getSendBytesNumber during the transfer and
        // deviceOTAComplete at the end. check and type are written by queryDeviceOTAWhetherReady.
        DeviceOTAReadyReq req = ReqFactory.getInstance().newDeviceOTAReadyReq();
        req.queryDeviceOTAWhetherReady(check, type);
        // Uses communicationOta instead of communication. This method, getSendBytesNumber and
        // deviceOTAComplete are the only three in the class that use it.
        USBManager.getInstance().communicationOta(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************获取已经发送过来的字节数**********************************************/
    protected void getSendBytesNumber(OnMessageCallback<SendBytesNumberRsp> callback) {
        // Sent over the OTA channel with no arguments. SendBytesNumberRsp reports the device's
        // count of received bytes, which the caller can compare with what it has sent.
        SendBytesNumberReq req = ReqFactory.getInstance().newSendBytesNumberReq();
        USBManager.getInstance().communicationOta(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************完成升级**********************************************/
    protected void deviceOTAComplete(OnMessageCallback<BaseRsp> callback) {
        // Closes the OTA sequence over communicationOta. Nothing here checks that the ready and
        // transfer steps happened first.
        DeviceOTACompleteReq req = ReqFactory.getInstance().newDeviceOTACompleteReq();
        USBManager.getInstance().communicationOta(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //**********************************************查询扳机行程**********************************************
    protected void queryTriggerTrip(int side, OnMessageCallback<TriggerTripRsp> callback) {
        // Builds the trigger trip query for the given side.
        QueryTriggerTripReq req = ReqFactory.getInstance().newQueryTriggerTripReq();
        // The first two values are fixed and only side follows the caller. For example,
        // queryTriggerTrip(1, cb) results in setContent(5, 0, 1). setTriggerTrip and
        // queryDeviceWorkingMode use the same leading pair.
        req.setContent(5,0, side);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    //**********************************************设置扳机行程**********************************************
    protected void setTriggerTrip(int side, int trip, OnMessageCallback<BaseRsp> callback) {
        // Builds the request that writes a trigger trip value for one side.
        SetTriggerTripReq req = ReqFactory.getInstance().newSetTriggerTripReq();
        // Uses the same fixed leading pair as queryTriggerTrip, followed by side and trip. For
        // example, setTriggerTrip(0, 40, cb) results in setContent(5, 0, 0, 40).
        req.setContent(5,0, side,trip);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }


    //**********************************************获取当前设备工作模式**********************************************
    protected void queryDeviceWorkingMode(OnMessageCallback<ParamRsp> callback) {
        // Uses the general QueryParamReq rather than a request type specific to the working mode,
        // and returns a ParamRsp.
        QueryParamReq req = ReqFactory.getInstance().newQueryParamReq();
        // All three values are fixed, so every call sends the same query, setContent(5, 0, 0).
        req.setContent(5,0, 0);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置开关状态**********************************************/
    private void setSettingSwitch(int powerOnRun, int sleep, int itemId, OnMessageCallback<BaseRsp> callback) {
        // Private, so only code inside this class can call it. powerOnRun, sleep and itemId are
        // written in parameter order.
        SetSettingSwitchReq req = ReqFactory.getInstance().newSetSettingSwitchReq();
        req.setContent(powerOnRun, sleep, itemId);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置震动强度**********************************************/
    protected void setVibrationLevel(int effect, int level, OnMessageCallback<BaseRsp> callback) {
        // effect and level are written together. The current values can be read back with
        // queryVibrateSetting.
        SetVibrationLevelReq req = ReqFactory.getInstance().newSetVibrationLevelReq();
        req.setContent(effect, level);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置上位机屏幕分辨率**********************************************/
    protected void setScreenSize(int sliceType, int width, int height, OnMessageCallback<BaseRsp> callback) {
        // sliceType, width and height are forwarded as given. Zero or negative sizes are not
        // rejected here.
        SetScreenSizeReq req = ReqFactory.getInstance().newSetScreenSizeReq();
        req.setContent(sliceType, width, height);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置宏按键**********************************************/
    protected void setMacroKey(long keyDown, int delayTime, int keyUp, int scale, int cycleTime, int cycleStep, int mapper, int sub, int keyId, int state, OnMessageCallback<BaseRsp> callback) {
        // keyDown is a long while keyUp is an int. The ten values are written positionally by
        // setMacroKey, so the argument order must match that method.
        SetMacroKeyReq req = ReqFactory.getInstance().newSetMacroKeyReq();
        req.setMacroKey(keyDown, delayTime, keyUp, scale, cycleTime, cycleStep, mapper, sub, keyId, state);
        // The lambda parameter is named state1 because this method already has a parameter named
        // state. A Java lambda parameter cannot reuse the name of a local variable or parameter in
        // scope.
        USBManager.getInstance().communication(req, state1 -> {
            if (callback != null) {
                callback.message(state1, req.getBeanRsp());
            }
        });
    }

    /**********************************************宏平台信息**********************************************/
    protected void setMacroPlatform(int profileId, int mode, OnMessageCallback<BaseRsp> callback) {
        // profileId and mode are written together. One call sets the platform information for one
        // macro profile.
        SetMacroPlatformReq req = ReqFactory.getInstance().newSetMacroPlatformReq();
        req.setContent(profileId, mode);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************结束宏配置文件**********************************************/
    protected void setMacroProfileEnd(OnMessageCallback<BaseRsp> callback) {
        // Closes a macro profile being written, with no arguments. The class does not track which
        // profile is open, so the device decides which profile this end applies to.
        SetMacroProfileEndReq req = ReqFactory.getInstance().newSetMacroProfileEndReq();
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置摇杆线性配置**********************************************/
    protected void setMacroRockerLinear(MacroRockerLinear value, OnMessageCallback<BaseRsp> callback) {
        // Forwards a MacroRockerLinear object to setContent without a null check or copy in this
        // method.
        SetMacroRockerLinearReq req = ReqFactory.getInstance().newSetMacroRockerLinearReq();
        req.setContent(value);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************宏终止按键**********************************************/
    protected void setMacroTerminationKey(long keyDown, long keyUp, OnMessageCallback<BaseRsp> callback) {
        // Unlike setMacroKey, both keyDown and keyUp are longs here, and both are written as
        // given.
        SetMacroTerminationKeyReq req = ReqFactory.getInstance().newSetMacroTerminationKeyReq();
        req.setContent(keyDown, keyUp);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************设置宏扳机**********************************************/
    protected void setMacroTrigger(int side, int noKey, int effect, int key, OnMessageCallback<BaseRsp> callback) {
        // side, noKey, effect and key are written in parameter order to a single trigger request.
        SetMacroTriggerReq req = ReqFactory.getInstance().newSetMacroTriggerReq();
        req.setContent(side, noKey, effect, key);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************宏按键映射**********************************************/
    protected void setMacroKeyMapping(int map, int profile, OnMessageCallback<BaseRsp> callback) {
        // Takes the same map and profile pair as keyMappingEnd but sends SetMacroKeyMappingReq, a
        // different request.
        SetMacroKeyMappingReq req = ReqFactory.getInstance().newSetMacroKeyMappingReq();
        req.setContent(map, profile);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************宏按键映射 - 鼠标按键**********************************************/
    public void setMacroKeyMouse(int mouse, int mouseAction, OnMessageCallback<BaseRsp> callback) {
        // Public, like setMacroKeyKeyboard and queryHandleMode. mouse and mouseAction are written
        // together.
        SetMacroKeyMouseReq req = ReqFactory.getInstance().newSetMacroKeyMouseReq();
        req.setContent(mouse, mouseAction);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************宏按键映射 - 键盘按键**********************************************/
    public void setMacroKeyKeyboard(int keyboardType, int key, OnMessageCallback<BaseRsp> callback) {
        // keyboardType and key are written together. A key id outside the device's range is not
        // checked here.
        SetMacroKeyKeyboardReq req = ReqFactory.getInstance().newSetMacroKeyKeyboardReq();
        req.setContent(keyboardType, key);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }

    /**********************************************宏按键与扳机映射**********************************************/
    protected void setMacroKeyTrigger(long keyId, int mapKey, OnMessageCallback<BaseRsp> callback) {
        // keyId is a long and mapKey an int. Both are written together to map one macro key to a
        // trigger.
        SetMacroKeyTriggerReq req = ReqFactory.getInstance().newSetMacroKeyTriggerReq();
        req.setContent(keyId, mapKey);
        USBManager.getInstance().communication(req, state -> {
            if (callback != null) {
                callback.message(state, req.getBeanRsp());
            }
        });
    }
}

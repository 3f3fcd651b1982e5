/*
 * Gives out new request objects for the device protocol through one shared factory reached via
 * getInstance. Every method builds a fresh request on each call and keeps no reference to it, so
 * the caller owns it, and content, subId and result never carry over between callers. Request
 * classes with protected constructors, such as QueryVibrateSettingReq or ResetKeyBoardReq, cannot
 * be built with a plain new outside this package, so callers there go through these methods.
 * Requests that take parameters still need their setter, such as setContent, called before they
 * are sent.
 */
package com.quavetro.platform.kr.request;

/**
 *    数据的请求工厂
 */
public class ReqFactory {

    /**
     * Marked volatile so that a thread which sees a non-null value also sees a fully built
     * factory. The unlocked first check in getInstance depends on this.
     */
    private static volatile ReqFactory instance ;

    /**
     * Uses double-checked locking. The outer check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating a factory.
     */
    public static ReqFactory getInstance(){
        if(null == instance){
            synchronized (ReqFactory.class){
                if(null == instance){
                    instance = new ReqFactory() ;
                }
            }
        }
        return instance ;
    }


    public DeviceInfoReq newDeviceInfoReq(){
        return new DeviceInfoReq() ;
    }

    public BluetoothHostStateReq newBluetoothHostStateReq(){
        return new BluetoothHostStateReq() ;
    }

    public DonglePairingReq newDonglePairingReq(){
        return new DonglePairingReq() ;
    }

    /**
     * SendBytesNumberReq also has a public constructor, so it can be built without this method. It
     * has no setter, so it needs no setup before use.
     */
    public SendBytesNumberReq newSendBytesNumberReq(){
        return new SendBytesNumberReq() ;
    }

    public KeyBoardEditionReq newKeyBoardEditionReq(){
        return new KeyBoardEditionReq() ;
    }

    public KeyMappingEndReq newKeyMappingEndReq(){
        return new KeyMappingEndReq() ;
    }

    /**
     *   默认页的更改状态查询
     * @return
     */
    public QueryDefaultPageReq newQueryDefaultPageReq(){
        return new QueryDefaultPageReq() ;
    }

    /**
     *   设备OTA完成
     * @return
     */
    public DeviceOTACompleteReq newDeviceOTACompleteReq(){
        return new DeviceOTACompleteReq() ;
    }

    /**
     *   设备OTA准备
     * @return
     */
    public DeviceOTAReadyReq newDeviceOTAReadyReq(){
        return new DeviceOTAReadyReq() ;
    }

    /**
     *   设备的平台协议兼容
     * @return
     */
    public DeviceTypePlatformReq newDeviceTypePlatformReq(){
        return new DeviceTypePlatformReq() ;
    }

    /**
     *   查询电量
     * @return
     */
    public QueryElectricQuantityReq newQueryElectricQuantityReq(){
        return new QueryElectricQuantityReq() ;
    }

    public PhysicalAppearanceReq newPhysicalAppearanceReq(){
        return new PhysicalAppearanceReq() ;
    }

    public SleepTimeReq newSleepTimeReq(){
        return new SleepTimeReq() ;
    }

    public QuerySwitchSettingReq newQuerySwitchSettingReq(){
        return new QuerySwitchSettingReq() ;
    }

    /**
     *     设置连发的查询
     * @return
     */
    public QueryTriggerSettingReq newQueryTriggerSettingReq(){
        return new QueryTriggerSettingReq() ;
    }


    /**
     *       查询马达震动的情况
     * @return
     */
    public QueryVibrateSettingReq newQueryVibrateSettingReq(){
        // The query has no body. Its handleResponse only builds the bean when the reply has at
        // least 7 bytes, so after a short reply getBeanRsp gives no new bean.
        return new QueryVibrateSettingReq() ;
    }

    /**
     *       查询灯光效果深度
     * @return
     */
    public QueryLightingEffectReq newQueryLightingEffectReq(){
        return new QueryLightingEffectReq() ;
    }


    /**
     *    键盘的重置
     * @return
     */
    public ResetKeyBoardReq newResetKeyBoardReq(){
        // The two-byte body is only created in setContent(mode), so call it before sending.
        return new ResetKeyBoardReq() ;
    }


    public SetDataSendReq newSetDataSendReq(){
        // Pass the payload to setContent(data), which copies it. getCount returns 0 until a reply
        // has been handled.
        return new SetDataSendReq() ;
    }

    public SetKeyBoardModeReq newSetKeyBoardModeReq(){
        // The one-byte body is built by setKeyBoardMode, not by a setContent method.
        return new SetKeyBoardModeReq() ;
    }

    /**
     *      设置按键的映射
     * @return
     */
    public SetKeyMappingReq newSetKeyMappingReq(){
        // The constructor allocates a 15-byte body that starts zeroed and is filled by
        // setKeyMapping. The byte order is mapKey (3 bytes), then virtualKeyMode, virtualKey,
        // keepFreq and mType as 16-bit big-endian pairs, then the two turntables, delay and
        // offset, which differs from the parameter order. In mode 2 only the last mapKey byte is
        // masked, so 0x01C5 is sent as 0x00, 0x01, 0x05.
        return new SetKeyMappingReq() ;
    }

    /**
     *     设置灯光效果
     * @return
     */
    public SetLightingEffectReq newSetLightingEffectReq(){
        return new SetLightingEffectReq() ;
    }

    /**
     *     设置灯光模式
     * @return
     */
    public SetLightingModeReq newSetLightingModeReq(){
        return new SetLightingModeReq() ;
    }


    /**
     *     设置宏按键的连发频率
     * @return
     */
    public SetMacroBurstRateReq newSetMacroBurstRateReq(){
        return new SetMacroBurstRateReq() ;
    }

    /**
     *       设置子按键的结构
     * @return
     */
    public SetMacroSubKeysReq newSetMacroSubKeysReq(){
        return new SetMacroSubKeysReq() ;
    }
    /**
     *       设置宏按键
     * @return
     */
    public SetMacroKeyReq newSetMacroKeyReq(){
        return new SetMacroKeyReq() ;
    }

    /**
     *      配置宏的按键映射
     * @return
     */
    public SetMacroKeyMappingReq newSetMacroKeyMappingReq(){
        return new SetMacroKeyMappingReq() ;
    }

    /**
     *    设置宏的鼠标事件
     * @return
     */
    public SetMacroKeyMouseReq newSetMacroKeyMouseReq(){
        return new SetMacroKeyMouseReq() ;
    }

    /**
     *    设置宏的键盘事件
     * @return
     */
    public SetMacroKeyKeyboardReq newSetMacroKeyKeyboardReq(){
        return new SetMacroKeyKeyboardReq() ;
    }

    /**
     *    设置宏的扳机连发事件
     * @return
     */
    public SetMacroKeyTriggerReq newSetMacroKeyTriggerReq(){
        return new SetMacroKeyTriggerReq() ;
    }

    /**
     *    设置宏生效的操作体
     * @return
     */
    public SetMacroPlatformReq newSetMacroPlatformReq(){
        return new SetMacroPlatformReq() ;
    }

    /**
     *     设置宏的配置结束命令
     * @return
     */
    public SetMacroProfileEndReq newSetMacroProfileEndReq(){
        return new SetMacroProfileEndReq() ;
    }


    /**
     *    设置宏的摇杆方式和参数
     * @return
     */
    public SetMacroRockerLinearReq newSetMacroRockerLinearReq(){
        return new SetMacroRockerLinearReq() ;
    }

    /**
     *      设置宏的切换条件
     * @return
     */
    public SetMacroTerminationKeyReq newSetMacroTerminationKeyReq(){
        return new SetMacroTerminationKeyReq() ;
    }

    /**
     *    设置宏的扳机
     * @return
     */
    public SetMacroTriggerReq newSetMacroTriggerReq(){
        return new SetMacroTriggerReq() ;
    }

    /**
     *      设置屏幕尺寸
     * @return
     */
    public SetScreenSizeReq newSetScreenSizeReq(){
        return new SetScreenSizeReq() ;
    }

    /**
     *      设置配置文件的开关
     * @return
     */
    public SetSettingSwitchReq newSetSettingSwitchReq(){
        return new SetSettingSwitchReq() ;
    }

    /**
     *      设置震动等级
     * @return
     */
    public SetVibrationLevelReq newSetVibrationLevelReq(){
        return new SetVibrationLevelReq() ;
    }

    /**
     *      开始录制宏
     * @return
     */
    public SetRecordMacroStartReq newSetMacroRecordStartReq(){
        // The method name reads MacroRecordStart but the class is SetRecordMacroStartReq, so
        // search by the class name when tracing it.
        return new SetRecordMacroStartReq() ;
    }

    public StartSelfCalibrationReq newStartSelfCalibrationReq(){
        return new StartSelfCalibrationReq() ;
    }

    /**
     *    停止宏的录制
     * @return
     */
    public SetRecordMacroStopReq newSetRecordMacroStopReq(){
        return new SetRecordMacroStopReq() ;
    }

    /**
     *     结束自校准
     * @return
     */
    public StopSelfCalibrationReq newStopSelfCalibrationReq(){
        return new StopSelfCalibrationReq() ;
    }
    /**
     *    强制两边马达震动测试
     */
    public ForceVibrationTestReq newForceVibrationTestReq(){
        return new ForceVibrationTestReq() ;
    }

    /**
     *      查询手柄内部的配置文件数量 及 是否开启
     * @return
     */
    public QueryMacroProfileNumReq  newQueryMacroProfileNumReq(){
        return new QueryMacroProfileNumReq( );
    }

    /**
     *       手柄设置配置后，通知手柄立即开始识别
     * @return
     */
    public StartMacroProfileReq newStartMacroProfileReq(){
        return new StartMacroProfileReq();
    }

    /**
     *       playstation 手柄查询当前页的配置有哪些
     * @return
     */
    public QueryMappingKeyReq  newQueryMappingKeyReq(){
        return new QueryMappingKeyReq() ;
    }

    /**
     *        通用手柄查询哪些宏key有被操作过
     * @return
     */
    public QueryMacroKeyReq newQueryMacroKeyReq(){
        return new QueryMacroKeyReq() ;
    }


    /**
     *        查询对应宏页号的宏配置情况
     * @return
     */
    public QueryMacroConfigReq newQueryMacroConfigReq(){
        return new QueryMacroConfigReq() ;
    }

    /**
     *        查询摇杆页的统一配置情况
     * @return
     */
    public QueryMacroRockerReq newQueryMacroRockerReq(){
        return new QueryMacroRockerReq() ;
    }

    public QueryRockerCrossReq newQueryRockerCrossReq(){
        return new QueryRockerCrossReq() ;
    }

    /**
     *     普通键盘手柄告知扳机和摇杆开始响应
     * @return
     */
    public StartTriggerRockerReq newStartTriggerRockerReq(){
        return new StartTriggerRockerReq() ;
    }

    /**
     *     普通键盘手柄告知摇杆和扳机停止响应
     * @return
     */
    public StopTriggerRockerReq newStopTriggerRockerReq(){
        return new StopTriggerRockerReq() ;
    }

    /**
     *     要求强制更改手柄当前的扳机执行模式
     * @return
     */
    public SetTriggerOrRockerReq  newSetTriggerOrRockerReq(){
        return new SetTriggerOrRockerReq() ;
    }

    /**
     *     查询宏配置功能的子配置详情（误点击，震动反馈等）
     * @return
     */
    public QueryMacroSubReq newQueryMacroSubReq(){
        return new QueryMacroSubReq() ;
    }

    /**
     *     询问手柄，当前宏配置以及操作的摇杆情况 （左：左摇杆改变型摇杆的宏配置，  右：右摇杆  双：双摇杆改变型的宏配置）
     * @return
     */
    public QueryMacroInfoReq newQueryMacroInfoReq(){
        return new QueryMacroInfoReq() ;
    }

    /**
     *    查询手柄的扳机类型和平台误差类型
     * @return
     */
    public QueryHandleInfoReq newQueryHandleInfoReq(){
        return new QueryHandleInfoReq() ;
    }

    /**
     *     宏按键的数量 通知
     * @return
     */
    public QueryMacroKeyNumRep newQueryMacroKeyNumRep(){
        return new QueryMacroKeyNumRep() ;
    }

    /**
     *      查询配置文件的宏配置情况（备用）
     * @return
     */
    public QueryMacroConfigInfoReq newQueryMacroConfigInfoReq(){
        return new QueryMacroConfigInfoReq() ;
    }

    /**
     *      查询宏的连发频率支持
     * @return
     */
    public QueryBurstSupportReq newQueryBurstSupportReq(){
        return new QueryBurstSupportReq() ;
    }

    /**
     *      查询宏配置支持的配置列表信息
     * @return
     */
    public QueryMacroSupportReq newQueryMacroSupportReq(){
        return new QueryMacroSupportReq() ;
    }

    /**
     *     查询宏配置支持的record功能项
     * @return
     */
    public QueryRecordSupportReq newQueryRecordSupportReq(){
        return new QueryRecordSupportReq() ;
    }

    /**
     *     查询宏配置的mapper功能项
     * @return
     */
    public QueryMapperSupportReq newQueryMapperSupportReq(){
        return new QueryMapperSupportReq() ;
    }
    /**
     *     查询映射键的设置情况
     * @return
     */
    public QueryMapperSettingReq newQueryMapperSettingReq(){
        return new QueryMapperSettingReq() ;
    }

    /**
     *     设置摇杆的附加配置数据 （误点击-精细度）
     * @return
     */
    public SetRockerAdditionalReq newSetRockerAdditionalReq(){
        return new SetRockerAdditionalReq() ;
    }

    /**
     *    设置扳机的曲线
     * @return
     */
    public SetTriggerCurveReq newSetTriggerCurveReq(){
        return new SetTriggerCurveReq() ;
    }

    /**
     *     设置kinect页面的设置
     * @return
     */
    public SetKinectConfigReq newSetKinectConfigReq(){
        return new SetKinectConfigReq() ;
    }

    public SetMacroCycleTimeReq newSetMacroCycleTimeReq(){
        return new SetMacroCycleTimeReq() ;
    }

    public QueryMacroHandleReq newQueryMacroHandleReq(){
        return new QueryMacroHandleReq() ;
    }
    /**
     *    定点改变时，添加针对摇杆针对于震动的操作
     * @return
     */
    public SetMacroRockerPointReq newSetMacroRockerPointReq(){
        return new SetMacroRockerPointReq() ;
    }
    /**
     *    定点扳机改变量时，添加针对震动操作的命令
     * @return
     */
    public SetMacroTriggerPointReq newSetMacroTriggerPointReq(){
        return new SetMacroTriggerPointReq() ;
    }

    public QueryHandleTimeReq newQueryHandleTimeReq(){
        return new QueryHandleTimeReq() ;
    }

    /**
     *      开始校准摇杆或者扳机（对于摇杆来说，分类校准）
     * @return
     */
    public AlignBeginRockerOrTriggerReq newBeginAlignRockerOrTriggerReq(){
        // The method name puts Begin before Align, while the class name starts with AlignBegin.
        return new AlignBeginRockerOrTriggerReq() ;
    }

    /**
     *      结束校准摇杆或者扳机
     * @return
     */
    public AlignEndRockerOrTriggerReq newEndAlignRockerOrTriggerReq(){
        // The method name puts End before Align, while the class name starts with AlignEnd.
        return new AlignEndRockerOrTriggerReq() ;
    }

    /**
     *    完成校准摇杆或者扳机
     * @return
     */
    public AlignCompleteRockerOrTriggerReq newCompleteAlignRockerOrTriggerReq(){
        // The method name puts Complete before Align, while the class name starts with
        // AlignComplete.
        return new AlignCompleteRockerOrTriggerReq() ;
    }

    /**
     *    开始陀螺仪校准
     * @return
     */
    public AlignBeginGyroscopeReq newAlignBeginGyroscopeReq(){
        return new AlignBeginGyroscopeReq() ;
    }
    /**
     *     结束陀螺仪校准
     * @return
     */
    public AlignEndGyroscopeReq newAlignEndGyroscopeReq(){
        return new AlignEndGyroscopeReq() ;
    }

    /**
     *    完成陀螺仪校准
     * @return
     */
    public AlignCompleteGyroscopeReq newAlignCompleteGyroscopeReq(){
        return new AlignCompleteGyroscopeReq() ;
    }

    public AlignHandleKeyReq newAlignHandleKeyReq(){
        return new AlignHandleKeyReq() ;
    }

    public QueryLightingEffect2Req newQueryLightingEffect2Req(){
        return new QueryLightingEffect2Req() ;
    }

    public SetTriggerTripReq newSetTriggerTripReq(){
        return new SetTriggerTripReq() ;
    }

    public QueryTriggerTripReq newQueryTriggerTripReq(){
        // The body only exists after setContent(schannel, ktyps, keycode), which also sets subId
        // to schannel. Its reply value is read from byte 5, where the vibration queries read byte
        // 4.
        return new QueryTriggerTripReq() ;
    }

    /**
     *    手柄待机模式的配置
     * @return
     */
    public QueryParamReq newQueryParamReq(){
        return new QueryParamReq() ;
    }

    /**
     *    查询手柄的工作模式
     * @return
     */
    public QueryHandleModeReq newQueryHandleModeReq(){
        return new QueryHandleModeReq() ;
    }

    /**
     *    设置体感运动轴
     * @return
     */
    public MotionHorizontalAxialReq newMotionHorizontalAxialReq(){
        return new MotionHorizontalAxialReq() ;
    }

    /**
     *    查询体感的运动轴
     * @return
     */
    public QueryMotionHorizontalAxialReq newQueryMotionHorizontalAxialReq(){
        return new QueryMotionHorizontalAxialReq() ;
    }

    /**
     *    设置快速扳机的指令
     * @return
     */
    public SetQuickTriggerSwitchReq newSetQuickTriggerSwitchReq(){
        return new SetQuickTriggerSwitchReq() ;
    }
    /**
     *    查询kinect的扳机映射是否已经开启
     * @return
     */
    public QueryKinectTriggerSupportReq newQueryKinectTriggerSupportReq(){
        return new QueryKinectTriggerSupportReq() ;
    }


    public SetSleepTimeReq newSetSleepTimeReq(){
        return new SetSleepTimeReq() ;
    }
    /**
     *    体感的XY轴的互相反转
     * @return
     */
    public SetMotionXYReversalReq newSetMotionXYReversalReq(){
        return new SetMotionXYReversalReq() ;
    }
    /**
     *    禁用或者启用死区补偿功能（体感-死区补偿）
     * @return
     */
    public SetMotionDeadZoneCompensateReq newSetMotionDeadZoneCompensateReq(){
        return new SetMotionDeadZoneCompensateReq() ;
    }
    /**
     *    设置体感瞄准点
     * @return
     */
    public SetMotionPointReq newSetMotionPointReq(){
        return new SetMotionPointReq() ;
    }

    /**
     *    设置体感灵敏度
     * @return
     */
    public SetMotionSecondarySensitivityReq newSetMotionSecondarySensitivityReq(){
        return new SetMotionSecondarySensitivityReq() ;
    }

    /**
     *    设置摇杆回中速率
     * @return
     */
    public SetRateOfReturnReq newSetRateOfReturnReq(){
        return new SetRateOfReturnReq() ;
    }

    /**
     *    查询摇杆的回中速率
     * @return
     */
    public QueryRateOfReturnReq newQueryRateOfReturnReq(){
        return new QueryRateOfReturnReq() ;
    }

    /**
     *    设置摇杆的死区补偿
     * @return
     */
    public SetRockerDeadCompensateReq newSetRockerDeadCompensateReq(){
        return new SetRockerDeadCompensateReq() ;
    }
    /**
     *    设置摇杆的死区拐点补偿
     * @return
     */
    public SetRockerDeadBackCompensateReq newSetRockerDeadBackCompensateReq(){
        return new SetRockerDeadBackCompensateReq() ;
    }

    /**
     *    设置摇杆方式和按键位置
     * @return
     */
    public SetRockerMethodAndKeyReq newSetRockerMethodAndKeyReq(){
        return new SetRockerMethodAndKeyReq() ;
    }

    /**
     *    设置摇杆的输出轨迹
     * @return
     */
    public SetRockerOutputTrajectoryReq newSetRockerOutputTrajectoryReq(){
        return new SetRockerOutputTrajectoryReq() ;
    }



    /**
     *     查询每个灯光区域的灯光效果
     * @return
     */
    public QueryLightingPositionGroupReq newQueryLightingPositionGroupReq(){
        return new QueryLightingPositionGroupReq() ;
    }

    /**
     *    查询每个区域的灯的支持效果
     * @return
     */
    public QueryLightingPositionEffectReq newQueryLightingPositionEffectReq(){
        return new QueryLightingPositionEffectReq() ;
    }

    /**
     *    查询当前正在使用的灯效果模式
     * @return
     */
    public QueryCurrentLightingEffectReq newQueryCurrentLightingEffectReq(){
        return new QueryCurrentLightingEffectReq() ;
    }

    /**
     *    设置某个区域的灯光颜色
     * @return
     */
    public SetLightGroupColorReq newSetLightGroupColorReq(){
        return new SetLightGroupColorReq() ;
    }

    /**
     *   设置灯光的效果
     * @return
     */
    public SetLightGroupEffectReq newSetLightGroupEffectReq(){
        return new SetLightGroupEffectReq() ;
    }

    /**
     *    查询体感幻影只能映射的类型
     * @return
     */
    public QueryKinectMappingModeReq  newQueryKinectMappingModeReq(){
        return new QueryKinectMappingModeReq() ;
    }

    /**
     *    查询手柄的互动操作的范围，为摇杆扳机提供有效的范围
     * @return
     */
    public QueryMacroHandleInfoReq newQueryMacroHandleInfoReq(){
        return new QueryMacroHandleInfoReq() ;
    }

    /**
     *    测试扳机震动
     * @return
     */
    public SetTriggerTestVibrationReq newSetTriggerTestVibrationReq(){
        return new SetTriggerTestVibrationReq() ;
    }
    /**
     *   震动测试的查询
     * @return
     */
    public QueryTriggerTestVibrationReq newQueryTriggerTestVibrationReq(){
        // setContent(side) always sets subId to 12, and the side is sent as its low byte.
        return new QueryTriggerTestVibrationReq() ;
    }

    /**
     *    查询扳机震动的情况
     * @return
     */
    public QueryTriggerVibrationReq newQueryTriggerVibrationReq(){
        // Uses the same code, 103, as the test vibration query. Only subId 14, set in setContent,
        // tells them apart.
        return new QueryTriggerVibrationReq() ;
    }

    /**
     *    设置扳机的震动情况
     * @return
     */
    public SetTriggerVibrationReq newSetTriggerVibrationReq(){
        return new SetTriggerVibrationReq() ;
    }

    /**
     *    设置体感XY轴缩放比例
     * @return
     */
    public SetMotionXYAxisRatioReq newSetMotionXYAxisRatioReq(){
        return new SetMotionXYAxisRatioReq() ;
    }

    /**
     *     查询体感体感XY轴缩放比例
     * @return
     */
    public QueryMotionXYAxisRatioReq newQueryMotionXYAxisRatioReq(){
        return new QueryMotionXYAxisRatioReq() ;
    }
    /**
     *     查询体感映射类型
     * @return
     */
    public QueryMotionMappingTypeReq  newQueryMotionMappingTypeReq(){
        return new QueryMotionMappingTypeReq() ;
    }

    /**
     *     设置体感映射类型
     * @return
     */
    public SetMotionMappingTypeReq newSetMotionMappingTypeReq(){
        return new SetMotionMappingTypeReq() ;
    }

    /**
     *    查询充电座的设置
     * @return
     */
    public QueryChargingDockReq newQueryChargingDockReq(){
        return new QueryChargingDockReq() ;
    }

    /**
     *    设置充电座
     * @return
     */
    public SetChargingDockReq newSetChargingDockReq(){
        // The constructor already allocates the three-byte body, so an object from here holds
        // zeros until setContent(xOffset, yOffset) fills it. A reused object keeps its earlier
        // offsets until setContent is called again.
        return new SetChargingDockReq() ;
    }

    /**
     *    设置体感外部死区
     * @return
     */
    public SetMotionOuterDeadZoneReq newSetMotionOuterDeadZoneReq(){
        return new SetMotionOuterDeadZoneReq() ;
    }

    /**
     *    查询体感外部死区值
     * @return
     */
    public QueryMotionOuterDeadZoneReq newQueryMotionOuterDeadZoneReq(){
        return new QueryMotionOuterDeadZoneReq() ;
    }

    /**
     *   设置一个按键的连发，组合设置
     * @return
     */
    public SetMultiKeyMappingReq newSetMultiKeyMappingReq(){
        return new SetMultiKeyMappingReq() ;
    }

    /**
     *    根据键值查询连发的数据
     * @return
     */
    public QueryMultiMappingByKeyReq newQueryMultiMappingByKeyReq(){
        return new QueryMultiMappingByKeyReq() ;
    }
    /**
     *     查询那些按键可以连发
     * @return
     */
    public QueryMultiMappingKeyReq newQueryMultiMappingKeyReq(){
        return new QueryMultiMappingKeyReq() ;
    }
}

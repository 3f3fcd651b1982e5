/*
 * Holds a macro's motion-sensing settings as eight fields with plain accessors: sensitivity, a
 * Y-axis switch, the motion and mapping switches, the mapping method and key, a dead zone and a
 * mapping mode. It has no curve points, no axis inversion and no second sensitivity level; those
 * fields are in MacroDefaultKinect.
 */
package com.quavetro.platform.kr.model;

/**
 * 宏体感配置模型
 */
public class MacroKinect {

    /**
     * A new instance has every int at 0 and every boolean false; no setter checks its argument, so
     * an out-of-range sensitivity or dead zone is stored as given.
     */
    private int motionSensitivity; // 体感灵敏度
    /**
     * Its getter is isMotionYaxisSwitch, following the field name as written.
     */
    private boolean motionYaxisSwitch; // 体感 Y 轴开关
    private boolean motionSwitch; // 体感开关
    private boolean motionMapperSwitch; // 体感映射开关
    private int motionMethod; // 体感映射方式
    private int motionKey; // 体感映射按键
    private int motionDeathZone; // 体感死区
    private int motionMapperModel; // 体感映射模式

    public MacroKinect() {
    }

    public int getMotionSensitivity() {
        return motionSensitivity;
    }

    public void setMotionSensitivity(int motionSensitivity) {
        this.motionSensitivity = motionSensitivity;
    }

    public boolean isMotionYaxisSwitch() {
        return motionYaxisSwitch;
    }

    public void setMotionYaxisSwitch(boolean motionYaxisSwitch) {
        this.motionYaxisSwitch = motionYaxisSwitch;
    }

    public boolean isMotionSwitch() {
        return motionSwitch;
    }

    public void setMotionSwitch(boolean motionSwitch) {
        this.motionSwitch = motionSwitch;
    }

    public boolean isMotionMapperSwitch() {
        return motionMapperSwitch;
    }

    public void setMotionMapperSwitch(boolean motionMapperSwitch) {
        this.motionMapperSwitch = motionMapperSwitch;
    }

    public int getMotionMethod() {
        return motionMethod;
    }

    public void setMotionMethod(int motionMethod) {
        this.motionMethod = motionMethod;
    }

    public int getMotionKey() {
        return motionKey;
    }

    public void setMotionKey(int motionKey) {
        this.motionKey = motionKey;
    }

    public int getMotionDeathZone() {
        return motionDeathZone;
    }

    public void setMotionDeathZone(int motionDeathZone) {
        this.motionDeathZone = motionDeathZone;
    }

    public int getMotionMapperModel() {
        return motionMapperModel;
    }

    public void setMotionMapperModel(int motionMapperModel) {
        this.motionMapperModel = motionMapperModel;
    }
}

/*
 * Holds the default motion-sensing configuration of a macro: the motion switches, how and through
 * which key motion is mapped, dead zone, sensitivity, axis settings, a curve of MacroPoint values,
 * and a second sensitivity level with its own switch, trigger method and key. Every field is
 * private with one getter and one setter. No method checks a value or relates one field to
 * another, so the object only stores what a parser or the app puts into it.
 */
package com.quavetro.platform.kr.model;

import java.util.List;

/**
 * 宏体感默认配置模型
 */
public class MacroDefaultKinect {

    /**
     * Because the no-argument constructor sets nothing, a new instance starts with every boolean
     * false, every int 0 and kinectPointList null.
     */
    private boolean motionSwitch; // 体感开关
    private boolean motionMapperSwitch; // 体感映射开关
    private int motionMethod; // 体感映射方式
    private int motionKey; // 体感映射按键
    /**
     * Kept as an int apart from deadZoneCompensate; neither value bounds the other.
     */
    private int motionDeathZone; // 体感死区
    private int motionSensitivity; // 体感灵敏度
    private int motionMapperModel; // 体感映射模式
    private int horizontalAxial; // 水平轴向
    /**
     * The boolean getters follow the is-prefix pattern on the field names as written, giving
     * isX_isExchange and isY_isExchange.
     */
    private boolean x_isExchange; // X 轴是否反转
    private boolean y_isExchange; // Y 轴是否反转
    private int deadZoneCompensate; // 死区补偿
    /**
     * No count field goes with this list, so its size is the only record of how many curve points
     * there are; the list is stored and returned as the same object.
     */
    private List<MacroPoint> kinectPointList; // 体感曲线点
    /**
     * The secondary sensitivity fields are separate from motionSensitivity, and setting one group
     * does not change the other.
     */
    private boolean secondarySensitivitySwitch; // 二级灵敏度开关
    private int secondarySensitivityMethod; // 二级灵敏度触发方式
    private int secondarySensitivityKey; // 二级灵敏度按键
    private int secondarySensitivity; // 二级灵敏度

    public MacroDefaultKinect() {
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

    public int getMotionSensitivity() {
        return motionSensitivity;
    }

    public void setMotionSensitivity(int motionSensitivity) {
        this.motionSensitivity = motionSensitivity;
    }

    public int getMotionMapperModel() {
        return motionMapperModel;
    }

    public void setMotionMapperModel(int motionMapperModel) {
        this.motionMapperModel = motionMapperModel;
    }

    public int getHorizontalAxial() {
        return horizontalAxial;
    }

    public void setHorizontalAxial(int horizontalAxial) {
        this.horizontalAxial = horizontalAxial;
    }

    public boolean isX_isExchange() {
        return x_isExchange;
    }

    public void setX_isExchange(boolean x_isExchange) {
        this.x_isExchange = x_isExchange;
    }

    public boolean isY_isExchange() {
        return y_isExchange;
    }

    public void setY_isExchange(boolean y_isExchange) {
        this.y_isExchange = y_isExchange;
    }

    public int getDeadZoneCompensate() {
        return deadZoneCompensate;
    }

    public void setDeadZoneCompensate(int deadZoneCompensate) {
        this.deadZoneCompensate = deadZoneCompensate;
    }

    public List<MacroPoint> getKinectPointList() {
        return kinectPointList;
    }

    public void setKinectPointList(List<MacroPoint> kinectPointList) {
        this.kinectPointList = kinectPointList;
    }

    public boolean isSecondarySensitivitySwitch() {
        return secondarySensitivitySwitch;
    }

    public void setSecondarySensitivitySwitch(boolean secondarySensitivitySwitch) {
        this.secondarySensitivitySwitch = secondarySensitivitySwitch;
    }

    public int getSecondarySensitivityMethod() {
        return secondarySensitivityMethod;
    }

    public void setSecondarySensitivityMethod(int secondarySensitivityMethod) {
        this.secondarySensitivityMethod = secondarySensitivityMethod;
    }

    public int getSecondarySensitivityKey() {
        return secondarySensitivityKey;
    }

    public void setSecondarySensitivityKey(int secondarySensitivityKey) {
        this.secondarySensitivityKey = secondarySensitivityKey;
    }

    public int getSecondarySensitivity() {
        return secondarySensitivity;
    }

    public void setSecondarySensitivity(int secondarySensitivity) {
        this.secondarySensitivity = secondarySensitivity;
    }
}

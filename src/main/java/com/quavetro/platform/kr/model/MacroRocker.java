/*
 * Settings for both analog sticks, kept as plain fields with getters and setters and no logic of
 * their own. Each of the four axes (left X, left Y, right X, right Y) has the same five values: a
 * start and a termination value, a custom-mapping start and end, and a reverse flag. Each stick
 * then has a dead zone, a maximum output, a curve apply value, a curve key and a line correction
 * flag. Nothing ties one value to another, so callers must fill every field they need; a new
 * instance reads 0 for every number and false for every flag.
 */
package com.quavetro.platform.kr.model;

/**
 * 宏摇杆配置模型
 */
public class MacroRocker {

    /**
     * No setter compares a start with its termination, so a left X start of 200 with a termination
     * of 50 is kept exactly as given.
     */
    private int x_startLeft; // 左摇杆 X 轴开始值
    private int x_terminationLeft; // 左摇杆 X 轴结束值
    /**
     * The custom-mapping pair is a separate pair of fields from the start and termination pair;
     * setting one pair leaves the other unchanged.
     */
    private int x_axis_startLeft; // 左摇杆 X 轴自定义映射开始值
    private int x_axis_terminationLeft; // 左摇杆 X 轴自定义映射结束值
    /**
     * The reverse flag stays false until setX_isExchangeLeft(true) is called. Each of the four
     * axes has its own flag, and none of them affects the others.
     */
    private boolean x_isExchangeLeft; // 左摇杆 X 轴是否反转
    private int y_startLeft; // 左摇杆 Y 轴开始值
    private int y_terminationLeft; // 左摇杆 Y 轴结束值
    private int y_axis_startLeft; // 左摇杆 Y 轴自定义映射开始值
    private int y_axis_terminationLeft; // 左摇杆 Y 轴自定义映射结束值
    private boolean y_isExchangeLeft; // 左摇杆 Y 轴是否反转
    /**
     * The right-stick axis fields mirror the left-stick ones one for one. A field added to one
     * side has no counterpart on the other until it is added there, together with its getter and
     * setter.
     */
    private int x_startRight; // 右摇杆 X 轴开始值
    private int x_terminationRight; // 右摇杆 X 轴结束值
    private int x_axis_startRight; // 右摇杆 X 轴自定义映射开始值
    private int x_axis_terminationRight; // 右摇杆 X 轴自定义映射结束值
    private boolean x_isExchangeRight; // 右摇杆 X 轴是否反转
    private int y_startRight; // 右摇杆 Y 轴开始值
    private int y_terminationRight; // 右摇杆 Y 轴结束值
    private int y_axis_startRight; // 右摇杆 Y 轴自定义映射开始值
    private int y_axis_terminationRight; // 右摇杆 Y 轴自定义映射结束值
    private boolean y_isExchangeRight; // 右摇杆 Y 轴是否反转
    /**
     * From here the settings are stored once per stick instead of once per axis: dead zone,
     * maximum output, curve apply, curve key and line correction, first for the left stick and
     * then for the right.
     */
    private int deathZoneLeft; // 左摇杆死区
    /**
     * The maximum output is not checked against the dead zone, so a maximum below the dead zone is
     * stored as given.
     */
    private int maxOutLeft; // 左摇杆最大输出
    private int curveApplyLeft; // 左摇杆曲线应用
    private int curveKeyLeft; // 左摇杆曲线按键
    /**
     * The line correction flag stays false until it is set; it is a separate field from the
     * reverse flags.
     */
    private boolean lineCorrectionLeft; // 左摇杆直线修正
    private int deathZoneRight; // 右摇杆死区
    private int maxOutRight; // 右摇杆最大输出
    private int curveApplyRight; // 右摇杆曲线应用
    private int curveKeyRight; // 右摇杆曲线按键
    private boolean lineCorrectionRight; // 右摇杆直线修正

    public MacroRocker() {
    }

    public int getX_startLeft() {
        return x_startLeft;
    }

    public void setX_startLeft(int x_startLeft) {
        this.x_startLeft = x_startLeft;
    }

    public int getX_terminationLeft() {
        return x_terminationLeft;
    }

    public void setX_terminationLeft(int x_terminationLeft) {
        this.x_terminationLeft = x_terminationLeft;
    }

    public int getX_axis_startLeft() {
        return x_axis_startLeft;
    }

    public void setX_axis_startLeft(int x_axis_startLeft) {
        this.x_axis_startLeft = x_axis_startLeft;
    }

    public int getX_axis_terminationLeft() {
        return x_axis_terminationLeft;
    }

    public void setX_axis_terminationLeft(int x_axis_terminationLeft) {
        this.x_axis_terminationLeft = x_axis_terminationLeft;
    }

    /**
     * Boolean getters use the is prefix, so this getter is spelled isX_isExchangeLeft. Any code
     * that looks up accessors by name has to use that exact spelling.
     */
    public boolean isX_isExchangeLeft() {
        return x_isExchangeLeft;
    }

    public void setX_isExchangeLeft(boolean x_isExchangeLeft) {
        this.x_isExchangeLeft = x_isExchangeLeft;
    }

    public int getY_startLeft() {
        return y_startLeft;
    }

    public void setY_startLeft(int y_startLeft) {
        this.y_startLeft = y_startLeft;
    }

    public int getY_terminationLeft() {
        return y_terminationLeft;
    }

    public void setY_terminationLeft(int y_terminationLeft) {
        this.y_terminationLeft = y_terminationLeft;
    }

    public int getY_axis_startLeft() {
        return y_axis_startLeft;
    }

    public void setY_axis_startLeft(int y_axis_startLeft) {
        this.y_axis_startLeft = y_axis_startLeft;
    }

    public int getY_axis_terminationLeft() {
        return y_axis_terminationLeft;
    }

    public void setY_axis_terminationLeft(int y_axis_terminationLeft) {
        this.y_axis_terminationLeft = y_axis_terminationLeft;
    }

    public boolean isY_isExchangeLeft() {
        return y_isExchangeLeft;
    }

    public void setY_isExchangeLeft(boolean y_isExchangeLeft) {
        this.y_isExchangeLeft = y_isExchangeLeft;
    }

    public int getX_startRight() {
        return x_startRight;
    }

    public void setX_startRight(int x_startRight) {
        this.x_startRight = x_startRight;
    }

    public int getX_terminationRight() {
        return x_terminationRight;
    }

    public void setX_terminationRight(int x_terminationRight) {
        this.x_terminationRight = x_terminationRight;
    }

    public int getX_axis_startRight() {
        return x_axis_startRight;
    }

    public void setX_axis_startRight(int x_axis_startRight) {
        this.x_axis_startRight = x_axis_startRight;
    }

    public int getX_axis_terminationRight() {
        return x_axis_terminationRight;
    }

    public void setX_axis_terminationRight(int x_axis_terminationRight) {
        this.x_axis_terminationRight = x_axis_terminationRight;
    }

    public boolean isX_isExchangeRight() {
        return x_isExchangeRight;
    }

    public void setX_isExchangeRight(boolean x_isExchangeRight) {
        this.x_isExchangeRight = x_isExchangeRight;
    }

    public int getY_startRight() {
        return y_startRight;
    }

    public void setY_startRight(int y_startRight) {
        this.y_startRight = y_startRight;
    }

    public int getY_terminationRight() {
        return y_terminationRight;
    }

    public void setY_terminationRight(int y_terminationRight) {
        this.y_terminationRight = y_terminationRight;
    }

    public int getY_axis_startRight() {
        return y_axis_startRight;
    }

    public void setY_axis_startRight(int y_axis_startRight) {
        this.y_axis_startRight = y_axis_startRight;
    }

    public int getY_axis_terminationRight() {
        return y_axis_terminationRight;
    }

    public void setY_axis_terminationRight(int y_axis_terminationRight) {
        this.y_axis_terminationRight = y_axis_terminationRight;
    }

    public boolean isY_isExchangeRight() {
        return y_isExchangeRight;
    }

    public void setY_isExchangeRight(boolean y_isExchangeRight) {
        this.y_isExchangeRight = y_isExchangeRight;
    }

    /**
     * There is one dead zone field per stick, so its X and Y axes share a single stored value.
     */
    public int getDeathZoneLeft() {
        return deathZoneLeft;
    }

    public void setDeathZoneLeft(int deathZoneLeft) {
        this.deathZoneLeft = deathZoneLeft;
    }

    public int getMaxOutLeft() {
        return maxOutLeft;
    }

    public void setMaxOutLeft(int maxOutLeft) {
        this.maxOutLeft = maxOutLeft;
    }

    public int getCurveApplyLeft() {
        return curveApplyLeft;
    }

    public void setCurveApplyLeft(int curveApplyLeft) {
        this.curveApplyLeft = curveApplyLeft;
    }

    /**
     * The curve key is held apart from curve apply; setting one does not change the other.
     */
    public int getCurveKeyLeft() {
        return curveKeyLeft;
    }

    public void setCurveKeyLeft(int curveKeyLeft) {
        this.curveKeyLeft = curveKeyLeft;
    }

    public boolean isLineCorrectionLeft() {
        return lineCorrectionLeft;
    }

    public void setLineCorrectionLeft(boolean lineCorrectionLeft) {
        this.lineCorrectionLeft = lineCorrectionLeft;
    }

    public int getDeathZoneRight() {
        return deathZoneRight;
    }

    public void setDeathZoneRight(int deathZoneRight) {
        this.deathZoneRight = deathZoneRight;
    }

    public int getMaxOutRight() {
        return maxOutRight;
    }

    public void setMaxOutRight(int maxOutRight) {
        this.maxOutRight = maxOutRight;
    }

    public int getCurveApplyRight() {
        return curveApplyRight;
    }

    public void setCurveApplyRight(int curveApplyRight) {
        this.curveApplyRight = curveApplyRight;
    }

    public int getCurveKeyRight() {
        return curveKeyRight;
    }

    public void setCurveKeyRight(int curveKeyRight) {
        this.curveKeyRight = curveKeyRight;
    }

    public boolean isLineCorrectionRight() {
        return lineCorrectionRight;
    }

    public void setLineCorrectionRight(boolean lineCorrectionRight) {
        this.lineCorrectionRight = lineCorrectionRight;
    }
}

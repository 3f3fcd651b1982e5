/*
 * Settings for the left and right triggers, stored as two matching sets of eight fields with no
 * logic. Each trigger has a start and a termination value, a curve from a start point (x, y) to an
 * end point (x, y), and a macro switch with a threshold. Values are stored as given. Nothing
 * checks that the curve points or the threshold lie between start and termination. A new instance
 * reads 0 for every number and false for both switches.
 */
package com.quavetro.platform.kr.model;

/**
 * 宏扳机配置模型
 */
public class MacroTrigger {

    private int startLeft; // 左扳机开始值
    private int terminationLeft; // 左扳机结束值
    /**
     * The curve's two end points are held as four separate ints rather than as MacroPoint objects;
     * changing one coordinate leaves the other three as they were.
     */
    private int x_axis_startLeft; // 左扳机曲线起点 X
    private int x_axis_terminationLeft; // 左扳机曲线终点 X
    private int y_axis_startLeft; // 左扳机曲线起点 Y
    private int y_axis_terminationLeft; // 左扳机曲线终点 Y
    /**
     * The switch and the threshold are independent fields. A threshold set while the switch is
     * false is still kept, and switching on later leaves the stored threshold unchanged.
     */
    private boolean macroSwitchLeft; // 左扳机宏开关
    private int macroThresholdLeft; // 左扳机宏阈值
    /**
     * The right-trigger fields mirror the left-trigger ones one for one, in the same order, with
     * getters and setters to match.
     */
    private int startRight; // 右扳机开始值
    private int terminationRight; // 右扳机结束值
    private int x_axis_startRight; // 右扳机曲线起点 X
    private int x_axis_terminationRight; // 右扳机曲线终点 X
    private int y_axis_startRight; // 右扳机曲线起点 Y
    private int y_axis_terminationRight; // 右扳机曲线终点 Y
    private boolean macroSwitchRight; // 右扳机宏开关
    private int macroThresholdRight; // 右扳机宏阈值

    public MacroTrigger() {
    }

    public int getStartLeft() {
        return startLeft;
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    public int getTerminationLeft() {
        return terminationLeft;
    }

    public void setTerminationLeft(int terminationLeft) {
        this.terminationLeft = terminationLeft;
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

    public boolean isMacroSwitchLeft() {
        return macroSwitchLeft;
    }

    public void setMacroSwitchLeft(boolean macroSwitchLeft) {
        this.macroSwitchLeft = macroSwitchLeft;
    }

    public int getMacroThresholdLeft() {
        return macroThresholdLeft;
    }

    public void setMacroThresholdLeft(int macroThresholdLeft) {
        this.macroThresholdLeft = macroThresholdLeft;
    }

    public int getStartRight() {
        return startRight;
    }

    public void setStartRight(int startRight) {
        this.startRight = startRight;
    }

    public int getTerminationRight() {
        return terminationRight;
    }

    public void setTerminationRight(int terminationRight) {
        this.terminationRight = terminationRight;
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

    public boolean isMacroSwitchRight() {
        return macroSwitchRight;
    }

    public void setMacroSwitchRight(boolean macroSwitchRight) {
        this.macroSwitchRight = macroSwitchRight;
    }

    public int getMacroThresholdRight() {
        return macroThresholdRight;
    }

    public void setMacroThresholdRight(int macroThresholdRight) {
        this.macroThresholdRight = macroThresholdRight;
    }
}

/*
 * Holds the default configuration of both thumbsticks of a macro as two parallel groups of eleven
 * fields, one for the left stick and one for the right. Each group has dead-zone and return
 * dead-zone compensation, start and end values, X and Y inversion, a mapping method and key, an
 * output trajectory, and a curve given both as a point count and a list of MacroPoint. Every field
 * has one plain getter and setter. Nothing links the two sides, so changing a left field never
 * touches the matching right field.
 */
package com.quavetro.platform.kr.model;

import java.util.List;

/**
 * 宏摇杆默认配置模型
 */
public class MacroDefaultRocker {

    /**
     * Every int starts at 0, every boolean at false and both point lists at null until a setter is
     * called.
     */
    private int leftDeadCompensate; // 左摇杆死区补偿
    private int leftDeadBackCompensate; // 左摇杆回中死区补偿
    /**
     * No check keeps startLeft below terminationLeft; both are stored as given.
     */
    private int startLeft; // 左摇杆开始值
    private int terminationLeft; // 左摇杆结束值
    private boolean x_isExchangeLeft; // 左摇杆 X 轴是否反转
    private boolean y_isExchangeLeft; // 左摇杆 Y 轴是否反转
    private int leftMethod; // 左摇杆映射方式
    private int leftKeyCode; // 左摇杆映射按键
    private int leftOutputTrajectory; // 左摇杆输出轨迹
    /**
     * leftPointNum is stored apart from leftPointList, so setting the list does not update the
     * count; a caller that sets three points must also call setLeftPointNum(3) if the count is
     * read later.
     */
    private int leftPointNum; // 左摇杆曲线点数
    /**
     * The getter returns this same list object, so editing it changes the stored curve.
     */
    private List<MacroPoint> leftPointList; // 左摇杆曲线点
    /**
     * The right-stick group mirrors the left one field for field, in the same order.
     */
    private int rightDeadCompensate; // 右摇杆死区补偿
    private int rightDeadBackCompensate; // 右摇杆回中死区补偿
    private int startRight; // 右摇杆开始值
    /**
     * terminationRight is not checked against startRight.
     */
    private int terminationRight; // 右摇杆结束值
    private boolean x_isExchangeRight; // 右摇杆 X 轴是否反转
    private boolean y_isExchangeRight; // 右摇杆 Y 轴是否反转
    private int rightMethod; // 右摇杆映射方式
    private int rightKeyCode; // 右摇杆映射按键
    private int rightOutputTrajectory; // 右摇杆输出轨迹
    /**
     * Same rule as leftPointNum: it is not derived from rightPointList and must be set separately.
     */
    private int rightPointNum; // 右摇杆曲线点数
    private List<MacroPoint> rightPointList; // 右摇杆曲线点

    public MacroDefaultRocker() {
    }

    public int getLeftDeadCompensate() {
        return leftDeadCompensate;
    }

    public void setLeftDeadCompensate(int leftDeadCompensate) {
        this.leftDeadCompensate = leftDeadCompensate;
    }

    public int getLeftDeadBackCompensate() {
        return leftDeadBackCompensate;
    }

    public void setLeftDeadBackCompensate(int leftDeadBackCompensate) {
        this.leftDeadBackCompensate = leftDeadBackCompensate;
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

    /**
     * The accessor names keep the underscores of the fields, for example isX_isExchangeLeft and
     * setX_isExchangeLeft.
     */
    public boolean isX_isExchangeLeft() {
        return x_isExchangeLeft;
    }

    public void setX_isExchangeLeft(boolean x_isExchangeLeft) {
        this.x_isExchangeLeft = x_isExchangeLeft;
    }

    public boolean isY_isExchangeLeft() {
        return y_isExchangeLeft;
    }

    public void setY_isExchangeLeft(boolean y_isExchangeLeft) {
        this.y_isExchangeLeft = y_isExchangeLeft;
    }

    public int getLeftMethod() {
        return leftMethod;
    }

    public void setLeftMethod(int leftMethod) {
        this.leftMethod = leftMethod;
    }

    public int getLeftKeyCode() {
        return leftKeyCode;
    }

    public void setLeftKeyCode(int leftKeyCode) {
        this.leftKeyCode = leftKeyCode;
    }

    public int getLeftOutputTrajectory() {
        return leftOutputTrajectory;
    }

    public void setLeftOutputTrajectory(int leftOutputTrajectory) {
        this.leftOutputTrajectory = leftOutputTrajectory;
    }

    public int getLeftPointNum() {
        return leftPointNum;
    }

    public void setLeftPointNum(int leftPointNum) {
        this.leftPointNum = leftPointNum;
    }

    public List<MacroPoint> getLeftPointList() {
        return leftPointList;
    }

    public void setLeftPointList(List<MacroPoint> leftPointList) {
        this.leftPointList = leftPointList;
    }

    public int getRightDeadCompensate() {
        return rightDeadCompensate;
    }

    public void setRightDeadCompensate(int rightDeadCompensate) {
        this.rightDeadCompensate = rightDeadCompensate;
    }

    public int getRightDeadBackCompensate() {
        return rightDeadBackCompensate;
    }

    public void setRightDeadBackCompensate(int rightDeadBackCompensate) {
        this.rightDeadBackCompensate = rightDeadBackCompensate;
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

    public boolean isX_isExchangeRight() {
        return x_isExchangeRight;
    }

    public void setX_isExchangeRight(boolean x_isExchangeRight) {
        this.x_isExchangeRight = x_isExchangeRight;
    }

    public boolean isY_isExchangeRight() {
        return y_isExchangeRight;
    }

    public void setY_isExchangeRight(boolean y_isExchangeRight) {
        this.y_isExchangeRight = y_isExchangeRight;
    }

    public int getRightMethod() {
        return rightMethod;
    }

    public void setRightMethod(int rightMethod) {
        this.rightMethod = rightMethod;
    }

    public int getRightKeyCode() {
        return rightKeyCode;
    }

    public void setRightKeyCode(int rightKeyCode) {
        this.rightKeyCode = rightKeyCode;
    }

    public int getRightOutputTrajectory() {
        return rightOutputTrajectory;
    }

    public void setRightOutputTrajectory(int rightOutputTrajectory) {
        this.rightOutputTrajectory = rightOutputTrajectory;
    }

    public int getRightPointNum() {
        return rightPointNum;
    }

    public void setRightPointNum(int rightPointNum) {
        this.rightPointNum = rightPointNum;
    }

    public List<MacroPoint> getRightPointList() {
        return rightPointList;
    }

    public void setRightPointList(List<MacroPoint> rightPointList) {
        this.rightPointList = rightPointList;
    }
}

/*
 * Range and reversal settings for the two sticks: a minimum and a maximum for each stick, and a
 * reverse flag for each of its two axes. The fields are only stored and read back. No setter
 * checks that the minimum is below the maximum, so a left range of 80 to 20 is kept as given. A
 * new instance reads 0 for every number and false for every flag.
 */
package com.quavetro.platform.kr.model;

/**
 * 摇杆线性（死区）设置模型
 */
public class MacroRockerLinear {

    private int leftMin; // 左摇杆最小值
    private int leftMax; // 左摇杆最大值
    /**
     * The range is held once per stick, while reversal is held once per axis; there are four flags
     * against two pairs of bounds.
     */
    private boolean exchangeLx; // 左摇杆 X 轴是否反转
    private boolean exchangeLy; // 左摇杆 Y 轴是否反转
    private int rightMin; // 右摇杆最小值
    private int rightMax; // 右摇杆最大值
    private boolean exchangeRx; // 右摇杆 X 轴是否反转
    private boolean exchangeRy; // 右摇杆 Y 轴是否反转

    public MacroRockerLinear() {
    }

    public int getLeftMin() {
        return leftMin;
    }

    public void setLeftMin(int leftMin) {
        this.leftMin = leftMin;
    }

    public int getLeftMax() {
        return leftMax;
    }

    public void setLeftMax(int leftMax) {
        this.leftMax = leftMax;
    }

    public boolean isExchangeLx() {
        return exchangeLx;
    }

    public void setExchangeLx(boolean exchangeLx) {
        this.exchangeLx = exchangeLx;
    }

    public boolean isExchangeLy() {
        return exchangeLy;
    }

    public void setExchangeLy(boolean exchangeLy) {
        this.exchangeLy = exchangeLy;
    }

    public int getRightMin() {
        return rightMin;
    }

    public void setRightMin(int rightMin) {
        this.rightMin = rightMin;
    }

    public int getRightMax() {
        return rightMax;
    }

    public void setRightMax(int rightMax) {
        this.rightMax = rightMax;
    }

    public boolean isExchangeRx() {
        return exchangeRx;
    }

    public void setExchangeRx(boolean exchangeRx) {
        this.exchangeRx = exchangeRx;
    }

    public boolean isExchangeRy() {
        return exchangeRy;
    }

    public void setExchangeRy(boolean exchangeRy) {
        this.exchangeRy = exchangeRy;
    }
}

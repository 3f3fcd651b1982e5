/*
 * Holds one red-green-blue colour for the lighting effects as three ints with plain accessors; no
 * range is enforced, so values outside 0 to 255 are stored as given.
 */
package com.quavetro.platform.kr.model;

/**
 * 灯效颜色模型
 */
public class MacroColor {

    private int colorR; // 红
    private int colorG; // 绿
    private int colorB; // 蓝

    public MacroColor() {
    }

    public int getColorR() {
        return colorR;
    }

    public void setColorR(int colorR) {
        this.colorR = colorR;
    }

    public int getColorG() {
        return colorG;
    }

    public void setColorG(int colorG) {
        this.colorG = colorG;
    }

    public int getColorB() {
        return colorB;
    }

    public void setColorB(int colorB) {
        this.colorB = colorB;
    }
}

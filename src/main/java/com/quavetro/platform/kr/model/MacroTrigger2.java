/*
 * Holds one set of macro trigger parameters for the left handle and one for the right handle, and
 * makes them a Parcelable. The Parcel constructor and writeToParcel form a pair: both handle the
 * six left-side values first and then the six right-side values, in the same fixed order, so the
 * CREATOR can rebuild an equal object. Point lists go through MacroPoint's own parceling, so
 * MacroPoint must keep a working CREATOR. Getters and setters hand field references straight
 * through, so lists are stored and returned as given, not copied.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 宏触发模型，存储左右手柄的宏触发参数。
 */
public class MacroTrigger2 implements Parcelable {
    // 左手柄的宏触发设置
    private int startLeft; // 左手柄宏的开始模式
    private int terminationLeft; // 左手柄宏的终止模式
    private boolean macroSwitchLeft; // 左手柄宏的触发开关状态（true为开启，false为关闭）
    private int macroThresholdLeft; // 左手柄宏触发的阈值
    /**
     * pointCountLeft is stored and parceled as a value of its own; nothing in this class derives
     * it from leftPointList's size or checks that the two agree.
     */
    private int pointCountLeft; // 左手柄宏的触发点总数
    private List<MacroPoint> leftPointList; // 左手柄宏的触发点列表

    // 右手柄的宏触发设置
    private int startRight; // 右手柄宏的开始模式
    private int terminationRight; // 右手柄宏的终止模式
    private boolean macroSwitchRight; // 右手柄宏的触发开关状态（true为开启，false为关闭）
    private int macroThresholdRight; // 右手柄宏触发的阈值
    private int pointCountRight; // 右手柄宏的触发点总数
    private List<MacroPoint> rightPointList; // 右手柄宏的触发点列表

    // 默认构造函数
    public MacroTrigger2() {
    }

    // 从 Parcel 创建 MacroTrigger2 的构造函数
    protected MacroTrigger2(Parcel in) {
        // Reads must follow exactly the order used in writeToParcel, because a Parcel carries no
        // field names; swapping two int reads would silently swap their values.
        startLeft = in.readInt();
        terminationLeft = in.readInt();
        // The switch travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        macroSwitchLeft = in.readByte() != 0;
        macroThresholdLeft = in.readInt();
        pointCountLeft = in.readInt();
        // A null list is written as a -1 length and comes back as null here, while an empty list
        // comes back as an empty ArrayList.
        leftPointList = in.createTypedArrayList(MacroPoint.CREATOR);

        // The right-side values start right after the left point list, so the whole list has to be
        // consumed before these reads line up.
        startRight = in.readInt();
        terminationRight = in.readInt();
        macroSwitchRight = in.readByte() != 0;
        macroThresholdRight = in.readInt();
        pointCountRight = in.readInt();
        rightPointList = in.createTypedArrayList(MacroPoint.CREATOR);
    }

    // 用于将对象写入 Parcel 的方法
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the layout that the Parcel constructor mirrors; a new
        // field must be added at the same position in both.
        dest.writeInt(startLeft);
        dest.writeInt(terminationLeft);
        dest.writeByte((byte) (macroSwitchLeft ? 1 : 0));
        dest.writeInt(macroThresholdLeft);
        dest.writeInt(pointCountLeft);
        // writeTypedList writes a count and then calls each MacroPoint's writeToParcel in list
        // order.
        dest.writeTypedList(leftPointList);

        dest.writeInt(startRight);
        dest.writeInt(terminationRight);
        dest.writeByte((byte) (macroSwitchRight ? 1 : 0));
        dest.writeInt(macroThresholdRight);
        dest.writeInt(pointCountRight);
        dest.writeTypedList(rightPointList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 用于创建 MacroTrigger2 的 CREATOR
    public static final Creator<MacroTrigger2> CREATOR = new Creator<MacroTrigger2>() {
        @Override
        public MacroTrigger2 createFromParcel(Parcel in) {
            return new MacroTrigger2(in);
        }

        @Override
        public MacroTrigger2[] newArray(int size) {
            // Only allocates the array; its slots stay null until the caller fills them.
            return new MacroTrigger2[size];
        }
    };

    // 左手柄宏的开始模式 getter 和 setter
    public int getStartLeft() {
        return startLeft;
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    // 左手柄宏的终止模式 getter 和 setter
    public int getTerminationLeft() {
        return terminationLeft;
    }

    public void setTerminationLeft(int terminationLeft) {
        this.terminationLeft = terminationLeft;
    }

    // 左手柄宏触发开关状态 getter 和 setter
    public boolean isMacroSwitchLeft() {
        return macroSwitchLeft;
    }

    public void setMacroSwitchLeft(boolean macroSwitchLeft) {
        this.macroSwitchLeft = macroSwitchLeft;
    }

    // 左手柄宏触发的阈值 getter 和 setter
    public int getMacroThresholdLeft() {
        return macroThresholdLeft;
    }

    public void setMacroThresholdLeft(int macroThresholdLeft) {
        this.macroThresholdLeft = macroThresholdLeft;
    }

    // 左手柄宏的触发点总数 getter 和 setter
    public int getPointCountLeft() {
        return pointCountLeft;
    }

    public void setPointCountLeft(int pointCountLeft) {
        this.pointCountLeft = pointCountLeft;
    }

    // 左手柄宏的触发点列表 getter 和 setter
    public List<MacroPoint> getLeftPointList() {
        return leftPointList;
    }

    /**
     * The caller's list reference is kept as is, so later changes to that list show up here and in
     * the next parcel write.
     */
    public void setLeftPointList(List<MacroPoint> leftPointList) {
        this.leftPointList = leftPointList;
    }

    // 右手柄宏的开始模式 getter 和 setter
    public int getStartRight() {
        return startRight;
    }

    public void setStartRight(int startRight) {
        this.startRight = startRight;
    }

    // 右手柄宏的终止模式 getter 和 setter
    public int getTerminationRight() {
        return terminationRight;
    }

    public void setTerminationRight(int terminationRight) {
        this.terminationRight = terminationRight;
    }

    // 右手柄宏触发开关状态 getter 和 setter
    public boolean isMacroSwitchRight() {
        return macroSwitchRight;
    }

    public void setMacroSwitchRight(boolean macroSwitchRight) {
        this.macroSwitchRight = macroSwitchRight;
    }

    // 右手柄宏触发的阈值 getter 和 setter
    public int getMacroThresholdRight() {
        return macroThresholdRight;
    }

    public void setMacroThresholdRight(int macroThresholdRight) {
        this.macroThresholdRight = macroThresholdRight;
    }

    // 右手柄宏的触发点总数 getter 和 setter
    public int getPointCountRight() {
        return pointCountRight;
    }

    public void setPointCountRight(int pointCountRight) {
        this.pointCountRight = pointCountRight;
    }

    // 右手柄宏的触发点列表 getter 和 setter
    public List<MacroPoint> getRightPointList() {
        return rightPointList;
    }

    public void setRightPointList(List<MacroPoint> rightPointList) {
        this.rightPointList = rightPointList;
    }
}

/*
 * Captures a test-mode input snapshot: a key value, the X and Y values of both sticks, the L2 and
 * R2 values, and a list of keys. Only the scalar fields are parceled, as one long followed by six
 * ints in a fixed order. The key list stays in memory, so a copy rebuilt by the CREATOR has an
 * empty list. The Parcel constructor and writeToParcel must keep the same order, because the ints
 * carry no labels.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试模式事件模型
 */
public class TestModeEvent implements Parcelable {

    /**
     * This initializer also runs in the Parcel constructor, so a deserialized object gets a fresh
     * empty list rather than null; setKeys can still set it to null.
     */
    private List<Integer> keys = new ArrayList<>(); // 按键列表
    private long keyValue; // 按键值
    private int leftRockerXValue; // 左摇杆X轴值
    private int leftRockerYValue; // 左摇杆Y轴值
    private int rightRockerXValue; // 右摇杆X轴值
    private int rightRockerYValue; // 右摇杆Y轴值
    private int leftKeyLTwoValue; // 左键L2值
    private int rightKeyRTwoValue; // 右键R2值

    // 默认构造函数
    public TestModeEvent() {

    }

    // 用于从 Parcel 中读取数据的构造函数
    protected TestModeEvent(Parcel in) {
        // The long comes first; reading it with readInt would misalign every value that follows.
        keyValue = in.readLong(); // 读取按键值
        leftRockerXValue = in.readInt(); // 读取左摇杆X轴值
        leftRockerYValue = in.readInt(); // 读取左摇杆Y轴值
        rightRockerXValue = in.readInt(); // 读取右摇杆X轴值
        rightRockerYValue = in.readInt(); // 读取右摇杆Y轴值
        leftKeyLTwoValue = in.readInt(); // 读取左键L2值
        rightKeyRTwoValue = in.readInt(); // 读取右键R2值
    }

    // CREATOR：用于从 Parcel 中创建 TestModeEvent 对象的工厂方法
    public static final Creator<TestModeEvent> CREATOR = new Creator<TestModeEvent>() {
        @Override
        public TestModeEvent createFromParcel(Parcel in) {
            return new TestModeEvent(in);
        }

        @Override
        public TestModeEvent[] newArray(int size) {
            return new TestModeEvent[size];
        }
    };

    // 将对象写入到 Parcel 的方法
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values in total; a new field must go at the same position here and in the Parcel
        // constructor, or every value after it is read shifted.
        dest.writeLong(keyValue); // 写入按键值
        dest.writeInt(leftRockerXValue); // 写入左摇杆X轴值
        dest.writeInt(leftRockerYValue); // 写入左摇杆Y轴值
        dest.writeInt(rightRockerXValue); // 写入右摇杆X轴值
        dest.writeInt(rightRockerYValue); // 写入右摇杆Y轴值
        dest.writeInt(leftKeyLTwoValue); // 写入左键L2值
        dest.writeInt(rightKeyRTwoValue); // 写入右键R2值
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Integer> getKeys() {
        return keys;
    }

    public void setKeys(List<Integer> keys) {
        // Stored by reference; writeToParcel does not write it, so it is dropped when the object
        // is passed through a Parcel.
        this.keys = keys;
    }

    public long getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(long keyValue) {
        this.keyValue = keyValue;
    }

    public int getLeftRockerXValue() {
        return leftRockerXValue;
    }

    public void setLeftRockerXValue(int leftRockerXValue) {
        this.leftRockerXValue = leftRockerXValue;
    }

    public int getLeftRockerYValue() {
        return leftRockerYValue;
    }

    public void setLeftRockerYValue(int leftRockerYValue) {
        this.leftRockerYValue = leftRockerYValue;
    }

    public int getRightRockerXValue() {
        return rightRockerXValue;
    }

    public void setRightRockerXValue(int rightRockerXValue) {
        this.rightRockerXValue = rightRockerXValue;
    }

    public int getRightRockerYValue() {
        return rightRockerYValue;
    }

    public void setRightRockerYValue(int rightRockerYValue) {
        this.rightRockerYValue = rightRockerYValue;
    }

    public int getLeftKeyLTwoValue() {
        return leftKeyLTwoValue;
    }

    public void setLeftKeyLTwoValue(int leftKeyLTwoValue) {
        this.leftKeyLTwoValue = leftKeyLTwoValue;
    }

    public int getRightKeyRTwoValue() {
        return rightKeyRTwoValue;
    }

    public void setRightKeyRTwoValue(int rightKeyRTwoValue) {
        this.rightKeyRTwoValue = rightKeyRTwoValue;
    }
}

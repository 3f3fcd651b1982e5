/*
 * Models a mapping-mode key event as a key code plus a list of pressed key values. Only the key
 * code is parceled, so an object rebuilt by the CREATOR keeps the key code but has an empty key
 * list.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 映射模式下的按键事件模型
 */
public class MapModeEvent implements Parcelable {

    /**
     * This initializer runs for every constructor, including the Parcel one, so a parceled copy
     * gets an empty list rather than null; the two-argument constructor and setKeys can still
     * replace it with null.
     */
    private List<Integer> keys = new ArrayList<>(); // 按下的按键值列表
    private long keyCode; // 按键的键码

    // CREATOR：用于从 Parcel 中创建 MapModeEvent 对象的工厂方法
    public static final Creator<MapModeEvent> CREATOR = new Creator<MapModeEvent>() {
        @Override
        public MapModeEvent createFromParcel(Parcel in) {
            return new MapModeEvent(in);
        }

        @Override
        public MapModeEvent[] newArray(int size) {
            return new MapModeEvent[size];
        }
    };

    // 默认构造函数
    public MapModeEvent() {

    }

    // 构造函数，用于初始化 MapModeEvent 对象
    public MapModeEvent(long keyCode, List<Integer> keys) {
        this.keyCode = keyCode;
        // The caller's list is stored by reference, not copied.
        this.keys = keys;
    }

    // 获取按下的按键值列表
    public List<Integer> getKeys() {
        return keys;
    }

    // 设置按下的按键值列表
    public void setKeys(List<Integer> keys) {
        this.keys = keys;
    }

    // 获取按键的键码
    public long getKeyCode() {
        return keyCode;
    }

    // 设置按键的键码
    public void setKeyCode(long keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 用于从 Parcel 中读取数据的构造函数（按键列表不参与序列化）
    protected MapModeEvent(Parcel in) {
        // Reads only the single long that writeToParcel writes; any field added to writeToParcel
        // must be read here in the same position.
        this.keyCode = in.readLong(); // 读取按键的键码
    }

    // 将对象写入到 Parcel 的方法
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(keyCode); // 写入按键的键码
    }

}

/*
 * Carries one vibration value per handle and parcels the pair as two ints. writeToParcel writes
 * left then right, and the Parcel constructor reads them back in that order when the CREATOR
 * rebuilds the object.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 宏震动模型，用于存储宏震动参数设置。
 */
public class MacroVibrate implements Parcelable {
    private int vibrationLeft; // 左手柄的震动值
    private int vibrationRight; // 右手柄的震动值

    // 默认构造函数
    public MacroVibrate() {
    }

    // 获取左手柄震动的 getter
    public int getVibrationLeft() {
        return vibrationLeft;
    }

    // 设置左手柄震动的 setter
    public void setVibrationLeft(int vibrationLeft) {
        this.vibrationLeft = vibrationLeft;
    }

    // 获取右手柄震动的 getter
    public int getVibrationRight() {
        return vibrationRight;
    }

    // 设置右手柄震动的 setter
    public void setVibrationRight(int vibrationRight) {
        this.vibrationRight = vibrationRight;
    }

    // 创建 MacroVibrate 的 CREATOR
    public static final Creator<MacroVibrate> CREATOR = new Creator<MacroVibrate>() {
        @Override
        public MacroVibrate createFromParcel(Parcel in) {
            return new MacroVibrate(in);
        }

        @Override
        public MacroVibrate[] newArray(int size) {
            return new MacroVibrate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    // 用于从 Parcel 读取数据的构造函数
    protected MacroVibrate(Parcel in) {
        // Read order mirrors writeToParcel, left first and then right; changing the order on only
        // one side would swap the two handles' values without any error.
        vibrationLeft = in.readInt();
        vibrationRight = in.readInt();
    }

    // 用于将对象写入 Parcel 的方法
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vibrationLeft);
        dest.writeInt(vibrationRight);
    }
}

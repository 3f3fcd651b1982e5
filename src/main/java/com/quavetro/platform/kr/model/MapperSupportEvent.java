/*
 * Describes which input kinds a mapper supports (handle, mouse, keyboard, media) together with an
 * int array of values, and parcels all five fields. writeToParcel emits the four flags as single
 * bytes in a fixed order followed by the array, and the Parcel constructor reads them back in that
 * order for the CREATOR. The array is shared by reference through getValues and setValues.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 映射器支持事件模型
 */
public class MapperSupportEvent implements Parcelable {

    private boolean supportHandle; // 是否支持手柄
    private boolean supportMouse; // 是否支持鼠标
    private boolean supportKeyboard; // 是否支持键盘
    private boolean supportMedia; // 是否支持媒体控制
    /**
     * Null until set; a null array is parceled as a -1 length and reads back as null, while an
     * empty array reads back as an empty array.
     */
    private int[] values; // 支持的功能值数组

    // CREATOR：用于从 Parcel 中创建 MapperSupportEvent 对象的工厂方法
    public static final Creator<MapperSupportEvent> CREATOR = new Creator<MapperSupportEvent>() {
        @Override
        public MapperSupportEvent createFromParcel(Parcel in) {
            return new MapperSupportEvent(in);
        }

        @Override
        public MapperSupportEvent[] newArray(int size) {
            return new MapperSupportEvent[size];
        }
    };

    // 默认构造函数
    public MapperSupportEvent() {
    }

    // 获取是否支持手柄功能
    public boolean isSupportHandle() {
        return supportHandle;
    }

    // 设置是否支持手柄功能
    public void setSupportHandle(boolean supportHandle) {
        this.supportHandle = supportHandle;
    }

    // 获取是否支持鼠标功能
    public boolean isSupportMouse() {
        return supportMouse;
    }

    // 设置是否支持鼠标功能
    public void setSupportMouse(boolean supportMouse) {
        this.supportMouse = supportMouse;
    }

    // 获取是否支持键盘功能
    public boolean isSupportKeyboard() {
        return supportKeyboard;
    }

    // 设置是否支持键盘功能
    public void setSupportKeyboard(boolean supportKeyboard) {
        this.supportKeyboard = supportKeyboard;
    }

    // 获取是否支持媒体功能
    public boolean isSupportMedia() {
        return supportMedia;
    }

    // 设置是否支持媒体功能
    public void setSupportMedia(boolean supportMedia) {
        this.supportMedia = supportMedia;
    }

    // 获取支持的功能值
    public int[] getValues() {
        // Returns the stored array itself, so a caller that modifies it also changes this object.
        return values;
    }

    // 设置支持的功能值
    public void setValues(int[] values) {
        this.values = values;
    }

    // 用于从 Parcel 中读取数据的构造函数
    protected MapperSupportEvent(Parcel in) {
        // Each flag is one byte, in the order handle, mouse, keyboard, media; reordering these
        // reads without the same change in writeToParcel would mix up the flags.
        supportHandle = in.readByte() != 0;
        supportMouse = in.readByte() != 0;
        supportKeyboard = in.readByte() != 0;
        supportMedia = in.readByte() != 0;
        // createIntArray reads a length prefix and then that many ints; for example, the array {3,
        // 7} travels as 2, 3, 7.
        values = in.createIntArray();
    }

    // 将对象写入到 Parcel 的方法
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (supportHandle ? 1 : 0));
        dest.writeByte((byte) (supportMouse ? 1 : 0));
        dest.writeByte((byte) (supportKeyboard ? 1 : 0));
        dest.writeByte((byte) (supportMedia ? 1 : 0));
        dest.writeIntArray(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Describes supported lighting effects as a color count, a mode count and a list of
 * LightingEffectsBigMode entries, parceled in that order. The fields are public as well as exposed
 * through accessors, so callers can also set them directly. The Parcel constructor mirrors
 * writeToParcel and rebuilds the list entries with LightingEffectsBigMode's CREATOR.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 支持的灯光效果模型
 */
public class SupportLightingEffects implements Parcelable {

    public int colorNum; // 颜色数量
    /**
     * bigModeNum is stored on its own; nothing here sets it from modeList's size or checks that
     * the two match.
     */
    public int bigModeNum; // 模式数量
    public List<LightingEffectsBigMode> modeList; // 支持的模式列表

    public SupportLightingEffects() {
        // 默认构造函数
    }

    // 从 Parcel 中创建对象的构造函数
    protected SupportLightingEffects(Parcel in) {
        // Reads colorNum, then bigModeNum, then the list, the same order writeToParcel uses.
        colorNum = in.readInt();
        bigModeNum = in.readInt();
        // A null list, written as a -1 length, comes back as null; an empty list comes back as an
        // empty ArrayList.
        modeList = in.createTypedArrayList(LightingEffectsBigMode.CREATOR);
    }

    // 为类创建 CREATOR
    public static final Creator<SupportLightingEffects> CREATOR = new Creator<SupportLightingEffects>() {
        @Override
        public SupportLightingEffects createFromParcel(Parcel in) {
            return new SupportLightingEffects(in);
        }

        @Override
        public SupportLightingEffects[] newArray(int size) {
            return new SupportLightingEffects[size];
        }
    };

    public int getColorNum() {
        return colorNum;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public int getBigModeNum() {
        return bigModeNum;
    }

    public void setBigModeNum(int bigModeNum) {
        this.bigModeNum = bigModeNum;
    }

    public List<LightingEffectsBigMode> getModeList() {
        return modeList;
    }

    public void setModeList(List<LightingEffectsBigMode> modeList) {
        this.modeList = modeList;
    }

    @Override
    public int describeContents() {
        return 0; // 返回对象包含的文件描述符的特殊值。此处通常返回 0。
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(colorNum);
        dest.writeInt(bigModeNum);
        dest.writeTypedList(modeList); // 写入模式列表
    }
}

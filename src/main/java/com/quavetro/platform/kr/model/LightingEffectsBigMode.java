/*
 * Describes one large lighting mode with its small modes and lighting positions, and implements
 * Parcelable so it can be passed between Android components: writeToParcel writes five values in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 灯效大模式模型
 */
public class LightingEffectsBigMode implements Parcelable {

    private int bigModeId; // 大模式编号
    private int smallModeNun; // 小模式数量
    private List<Integer> smallModeList; // 小模式列表
    private int lightingPositionNun; // 灯效位置数量
    private List<Integer> positionList; // 灯效位置列表

    public LightingEffectsBigMode() {
    }

    protected LightingEffectsBigMode(Parcel in) {
        // Read in the order writeToParcel writes. A null list comes back as null.
        bigModeId = in.readInt();
        smallModeNun = in.readInt();
        // readArrayList builds a new ArrayList, so after a round trip the object holds a fresh
        // list rather than the one that was written.
        smallModeList = in.readArrayList(Integer.class.getClassLoader());
        lightingPositionNun = in.readInt();
        positionList = in.readArrayList(Integer.class.getClassLoader());
    }

    /**
     * The field must be public static final and named CREATOR, because the Android framework looks
     * it up by that name to rebuild the object from a Parcel.
     */
    public static final Creator<LightingEffectsBigMode> CREATOR = new Creator<LightingEffectsBigMode>() {
        @Override
        public LightingEffectsBigMode createFromParcel(Parcel in) {
            return new LightingEffectsBigMode(in);
        }

        @Override
        public LightingEffectsBigMode[] newArray(int size) {
            return new LightingEffectsBigMode[size];
        }
    };

    public int getBigModeId() {
        return bigModeId;
    }

    public void setBigModeId(int bigModeId) {
        this.bigModeId = bigModeId;
    }

    public int getSmallModeNun() {
        return smallModeNun;
    }

    public void setSmallModeNun(int smallModeNun) {
        this.smallModeNun = smallModeNun;
    }

    public List<Integer> getSmallModeList() {
        return smallModeList;
    }

    public void setSmallModeList(List<Integer> smallModeList) {
        this.smallModeList = smallModeList;
    }

    public int getLightingPositionNun() {
        return lightingPositionNun;
    }

    public void setLightingPositionNun(int lightingPositionNun) {
        this.lightingPositionNun = lightingPositionNun;
    }

    public List<Integer> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<Integer> positionList) {
        this.positionList = positionList;
    }

    /**
     * Any field added to this class must be written here and read in the constructor at the same
     * position; otherwise every value after it is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bigModeId);
        dest.writeInt(smallModeNun);
        dest.writeList(smallModeList);
        dest.writeInt(lightingPositionNun);
        dest.writeList(positionList);
    }

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

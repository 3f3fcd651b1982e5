/*
 * Maps one original key code to a type number and a list of MultiMappingType entries, and parcels
 * them in the order key, type number, list. The Parcel constructor reads in the same order and
 * rebuilds the list entries through MultiMappingType's CREATOR.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 自定义按钮模型
 */
public class MultiKeyMapping implements Parcelable {

    private int originalKey; // 原始键码
    private int typeNum; // 类型编号
    /**
     * Null until set; a null list round-trips as null and an empty list comes back as an empty
     * ArrayList.
     */
    private List<MultiMappingType> list; // 自定义按钮映射类型列表

    /**
     * Must read in the same order that writeToParcel writes: two ints, then the typed list.
     */
    protected MultiKeyMapping(Parcel in) {
        originalKey = in.readInt();
        typeNum = in.readInt();
        list = in.createTypedArrayList(MultiMappingType.CREATOR);
    }

    public static final Creator<MultiKeyMapping> CREATOR = new Creator<MultiKeyMapping>() {
        @Override
        public MultiKeyMapping createFromParcel(Parcel in) {
            return new MultiKeyMapping(in);
        }

        @Override
        public MultiKeyMapping[] newArray(int size) {
            return new MultiKeyMapping[size];
        }
    };

    public MultiKeyMapping() {

    }

    public int getOriginalKey() {
        return originalKey;
    }

    public void setOriginalKey(int originalKey) {
        this.originalKey = originalKey;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    public List<MultiMappingType> getList() {
        return list;
    }

    public void setList(List<MultiMappingType> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(originalKey);
        dest.writeInt(typeNum);
        // Writes a count and then each entry's own writeToParcel; typeNum is written separately
        // and is not compared with that count.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

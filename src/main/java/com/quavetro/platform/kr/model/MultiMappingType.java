/*
 * One mapping type for a custom button, held as a type, a key count and a list of mapped keys,
 * which can be sent through an Android Parcel. writeToParcel and the Parcel constructor handle the
 * fields in the same order: type, then keyNum, then the list. keyNum is a field of its own and is
 * not derived from the list size, so a count of 2 with three keys in the list travels unchanged.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 自定义按钮的一种映射类型
 */
public class MultiMappingType implements Parcelable {

    private int type; // 映射类型
    private int keyNum; // 按键数量
    private List<Integer> mappingKey; // 映射的按键

    public MultiMappingType() {
    }

    protected MultiMappingType(Parcel in) {
        // Read in the order writeToParcel writes. A null list comes back as null.
        type = in.readInt();
        keyNum = in.readInt();
        // The Integer class loader is enough here only as long as the list holds boxed Integer
        // values.
        mappingKey = in.readArrayList(Integer.class.getClassLoader());
    }

    /**
     * Android finds this field by its name and its public static modifiers when it rebuilds
     * instances from a Parcel.
     */
    public static final Creator<MultiMappingType> CREATOR = new Creator<MultiMappingType>() {
        @Override
        public MultiMappingType createFromParcel(Parcel in) {
            return new MultiMappingType(in);
        }

        @Override
        public MultiMappingType[] newArray(int size) {
            return new MultiMappingType[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public List<Integer> getMappingKey() {
        return mappingKey;
    }

    /**
     * The setter keeps the caller's list by reference, so later edits to that list change what
     * writeToParcel sends.
     */
    public void setMappingKey(List<Integer> mappingKey) {
        this.mappingKey = mappingKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(keyNum);
        dest.writeList(mappingKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

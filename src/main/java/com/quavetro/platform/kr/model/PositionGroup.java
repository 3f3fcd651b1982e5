/*
 * Pairs a button position index with a group number and parcels both as two ints, position first.
 * The Parcel constructor reads them in that order, and the CREATOR uses it to rebuild objects.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分组按钮位置模型
 */
public class PositionGroup implements Parcelable {

    private int position; // 按钮位置索引
    private int groupNum; // 分组编号

    public static final Creator<PositionGroup> CREATOR = new Creator<PositionGroup>() {
        @Override
        public PositionGroup createFromParcel(Parcel in) {
            return new PositionGroup(in);
        }

        @Override
        public PositionGroup[] newArray(int size) {
            return new PositionGroup[size];
        }
    };

    public PositionGroup() {

    }

    /**
     * Read order must match writeToParcel, position then group number; both are ints, so a
     * mismatch would swap the values without any error.
     */
    protected PositionGroup(Parcel in) {
        position = in.readInt();
        groupNum = in.readInt();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(groupNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

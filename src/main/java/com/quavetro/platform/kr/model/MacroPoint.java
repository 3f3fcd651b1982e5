/*
 * One point on a curve, held as two ints, which can be sent through an Android Parcel.
 * writeToParcel writes x and then y, and the Parcel constructor reads them back in that same
 * order.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 曲线上的一个点
 */
public class MacroPoint implements Parcelable {

    private int x_axis; // X 轴值
    private int y_axis; // Y 轴值

    public MacroPoint() {
    }

    /**
     * The reads must keep the order writeToParcel writes in; if the two lines were swapped, x and
     * y would trade places on the receiving side.
     */
    protected MacroPoint(Parcel in) {
        x_axis = in.readInt();
        y_axis = in.readInt();
    }

    /**
     * Android finds this field by its name and its public static modifiers when it rebuilds points
     * from a Parcel, so both must stay as they are.
     */
    public static final Creator<MacroPoint> CREATOR = new Creator<MacroPoint>() {
        @Override
        public MacroPoint createFromParcel(Parcel in) {
            return new MacroPoint(in);
        }

        @Override
        public MacroPoint[] newArray(int size) {
            return new MacroPoint[size];
        }
    };

    public int getX_axis() {
        return x_axis;
    }

    public void setX_axis(int x_axis) {
        this.x_axis = x_axis;
    }

    public int getY_axis() {
        return y_axis;
    }

    public void setY_axis(int y_axis) {
        this.y_axis = y_axis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x_axis);
        dest.writeInt(y_axis);
    }

    @Override
    public int describeContents() {
        // This is 0 because the object holds only two ints and no file descriptors.
        return 0;
    }
}

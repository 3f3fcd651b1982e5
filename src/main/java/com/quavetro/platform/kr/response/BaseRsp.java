/*
 * Parcelable base for response objects that carries no state of its own: nothing is written to or
 * read from the parcel, so subclasses calling super(in) read their own fields from the parcel's
 * start.
 */
package com.quavetro.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseRsp implements Parcelable
{
    protected BaseRsp()
    {

    }

    protected BaseRsp(Parcel in)
    {

    }

    public static final Creator<BaseRsp> CREATOR = new Creator<BaseRsp>()
    {
        @Override
        public BaseRsp createFromParcel(Parcel in)
        {
            return new BaseRsp(in);
        }

        @Override
        public BaseRsp[] newArray(int size)
        {
            return new BaseRsp[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

    }
}

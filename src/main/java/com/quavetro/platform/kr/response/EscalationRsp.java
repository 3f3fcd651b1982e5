/*
 * Base for responses decoded from a raw byte frame: subclasses override setData, call
 * super.setData first and then read fields by byte index. The Parcelable part writes and reads
 * nothing.
 */
package com.quavetro.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

public class EscalationRsp implements Parcelable
{
    protected EscalationRsp()
    {

    }

    protected EscalationRsp(Parcel in)
    {

    }

    public static final Creator<EscalationRsp> CREATOR = new Creator<EscalationRsp>()
    {
        @Override
        public EscalationRsp createFromParcel(Parcel in)
        {
            return new EscalationRsp(in);
        }

        @Override
        public EscalationRsp[] newArray(int size)
        {
            return new EscalationRsp[size];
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

    /**
     * Ignores the frame, so the super call in subclasses has no effect.
     */
    public void setData(byte[] data)
    {

    }
}

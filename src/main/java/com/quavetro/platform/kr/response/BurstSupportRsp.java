/*
 * Holds one BurstSupportEvent, set and read through its accessors, inside a BaseRsp subclass that
 * is also Parcelable.
 */
package com.quavetro.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavetro.platform.kr.model.BurstSupportEvent;

public class BurstSupportRsp extends BaseRsp implements Parcelable
{
    /**
     * Stays null until setSupportEvent is called.
     */
    private BurstSupportEvent supportEvent;

    /**
     * createFromParcel builds through the Parcel constructor, which reads nothing from the parcel,
     * matching writeToParcel, which writes nothing.
     */
    public static final Creator<BurstSupportRsp> CREATOR = new Creator<BurstSupportRsp>()
    {
        @Override
        public BurstSupportRsp createFromParcel(Parcel in)
        {
            return new BurstSupportRsp(in);
        }

        @Override
        public BurstSupportRsp[] newArray(int size)
        {
            return new BurstSupportRsp[size];
        }
    };

    public BurstSupportRsp()
    {
    }

    protected BurstSupportRsp(Parcel in)
    {
    }

    public BurstSupportEvent getSupportEvent()
    {
        return supportEvent;
    }

    public void setSupportEvent(BurstSupportEvent supportEvent)
    {
        this.supportEvent = supportEvent;
    }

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

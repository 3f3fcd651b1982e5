/*
 * Holds device description strings set through its accessors and moves projectCoding,
 * firmwareVersion and hardwareVersion through a Parcel in that fixed order.
 */
package com.quavetro.platform.kr.response;

import android.os.Parcel;

public class DeviceInfoRsp extends BaseRsp
{
    private String projectCoding;
    private String agreementVersion;
    private String firmwareVersion;
    private String hardwareVersion;

    public DeviceInfoRsp()
    {
        super();
    }

    protected DeviceInfoRsp(Parcel in)
    {
        // super(in) reads nothing from the parcel, so the first string read here is the first one
        // written by writeToParcel.
        super(in);
        // Reads must follow the write order in writeToParcel exactly; swapping two lines would put
        // a string into the wrong field without any error, since Parcel strings carry no names.
        projectCoding = in.readString();
        firmwareVersion = in.readString();
        hardwareVersion = in.readString();
    }

    public static final Creator<DeviceInfoRsp> CREATOR = new Creator<DeviceInfoRsp>()
    {
        @Override
        public DeviceInfoRsp createFromParcel(Parcel in)
        {
            return new DeviceInfoRsp(in);
        }

        @Override
        public DeviceInfoRsp[] newArray(int size)
        {
            return new DeviceInfoRsp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // No super.writeToParcel call is needed because BaseRsp writes nothing; a field added here
        // needs a matching read at the same position in the Parcel constructor.
        dest.writeString(projectCoding);
        dest.writeString(firmwareVersion);
        dest.writeString(hardwareVersion);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getProjectCoding()
    {
        return projectCoding;
    }

    public void setProjectCoding(String projectCoding)
    {
        this.projectCoding = projectCoding;
    }

    public String getAgreementVersion()
    {
        return agreementVersion;
    }

    public void setAgreementVersion(String agreementVersion)
    {
        this.agreementVersion = agreementVersion;
    }

    public String getFirmwareVersion()
    {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion)
    {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion()
    {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion)
    {
        this.hardwareVersion = hardwareVersion;
    }
}

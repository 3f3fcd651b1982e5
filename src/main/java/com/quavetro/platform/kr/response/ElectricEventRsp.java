package com.quavetro.platform.kr.response;

/**
 * Battery report the device sends on its own as event 0x31, the id of QueryElectricQuantityReq,
 * with the same five unsigned bytes at 2 to 6.
 */
public class ElectricEventRsp extends EscalationRsp
{
    private int showElectricity;
    private int charging;
    private int chargingShowElectricity;
    private int electricity;
    private int lowElectricity;

    @Override
    public void setData(byte[] data)
    {
        super.setData(data);
        showElectricity = data[2] & 0xFF;
        charging = data[3] & 0xFF;
        chargingShowElectricity = data[4] & 0xFF;
        electricity = data[5] & 0xFF;
        lowElectricity = data[6] & 0xFF;
    }

    public int getShowElectricity()
    {
        return showElectricity;
    }

    public int getCharging()
    {
        return charging;
    }

    public int getChargingShowElectricity()
    {
        return chargingShowElectricity;
    }

    public int getElectricity()
    {
        return electricity;
    }

    public int getLowElectricity()
    {
        return lowElectricity;
    }
}

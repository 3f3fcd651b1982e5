/*
 * Carries the same five battery fields as ElectricEventRsp, but they are filled through setters
 * instead of being read from frame bytes 2 to 6 in setData. The setters take any int, so nothing
 * here keeps the values within 0 to 255. That range holds only if the filling code masks each byte
 * the way ElectricEventRsp does with & 0xFF.
 */
package com.quavetro.platform.kr.response;

/**
 * Reply to QueryElectricQuantityReq: battery and charging state, each field one unsigned byte.
 */
public class QueryElectricQuantityRsp extends BaseRsp
{
    private int showElectricity; // 显示电量
    /**
     * An int rather than a boolean, so any nonzero value passed in is kept as is.
     */
    private int charging; // 是否充电
    private int chargingShowElectricity; // 充电时显示电量
    private int electricity; // 电量
    private int lowElectricity; // 低电量

    public QueryElectricQuantityRsp()
    {
    }

    public int getShowElectricity()
    {
        return showElectricity;
    }

    public void setShowElectricity(int showElectricity)
    {
        this.showElectricity = showElectricity;
    }

    public int getCharging()
    {
        return charging;
    }

    public void setCharging(int charging)
    {
        this.charging = charging;
    }

    public int getChargingShowElectricity()
    {
        return chargingShowElectricity;
    }

    public void setChargingShowElectricity(int chargingShowElectricity)
    {
        this.chargingShowElectricity = chargingShowElectricity;
    }

    public int getElectricity()
    {
        return electricity;
    }

    public void setElectricity(int electricity)
    {
        this.electricity = electricity;
    }

    public int getLowElectricity()
    {
        return lowElectricity;
    }

    public void setLowElectricity(int lowElectricity)
    {
        this.lowElectricity = lowElectricity;
    }
}

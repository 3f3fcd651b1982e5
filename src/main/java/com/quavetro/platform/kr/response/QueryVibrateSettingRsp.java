/*
 * Holds the two motor levels that a vibration-setting query reply carries, each a plain int with a
 * getter and setter; both read 0 until they are set.
 */
package com.quavetro.platform.kr.response;

/**
 * Reply to QueryVibrateSettingReq: the level of each motor, 0 to 255.
 */
public class QueryVibrateSettingRsp extends BaseRsp
{
    private int leftMotor; // 左马达
    private int rightMotor; // 右马达

    public QueryVibrateSettingRsp()
    {
    }

    public int getLeftMotor()
    {
        return leftMotor;
    }

    public void setLeftMotor(int leftMotor)
    {
        this.leftMotor = leftMotor;
    }

    public int getRightMotor()
    {
        return rightMotor;
    }

    public void setRightMotor(int rightMotor)
    {
        this.rightMotor = rightMotor;
    }
}

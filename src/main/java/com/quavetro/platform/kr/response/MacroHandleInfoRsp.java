/*
 * Uses the same five-part layout as MacroConfigInfoRsp and MacroHandleConfigRsp, but trigger,
 * rocker and motion use the MacroDefault model types, while bursts and vibration reuse TorrentHair
 * and MacroVibrate. Nothing is filled here: all five fields stay null until their setters are
 * called, and each getter returns exactly what was stored.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroDefaultKinect;
import com.quavetro.platform.kr.model.MacroDefaultRocker;
import com.quavetro.platform.kr.model.MacroDefaultTrigger;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;

import java.util.List;

/**
 * Default macro handle settings (QueryMacroHandleInfoReq): bursts, trigger, rocker, vibration and
 * motion settings.
 */
public class MacroHandleInfoRsp extends BaseRsp
{
    private List<TorrentHair> torrents;
    /**
     * Field names match the other macro replies, so only the declared types tell this reply apart;
     * a getter written against MacroTrigger or MacroTrigger2 will not compile against this one.
     */
    private MacroDefaultTrigger macroTrigger;
    private MacroDefaultRocker macroRocker;
    private MacroVibrate macroVibrate;
    private MacroDefaultKinect macroKinect;

    public List<TorrentHair> getTorrents()
    {
        return torrents;
    }

    public void setTorrents(List<TorrentHair> torrents)
    {
        this.torrents = torrents;
    }

    public MacroDefaultTrigger getMacroTrigger()
    {
        return macroTrigger;
    }

    public void setMacroTrigger(MacroDefaultTrigger macroTrigger)
    {
        this.macroTrigger = macroTrigger;
    }

    public MacroDefaultRocker getMacroRocker()
    {
        return macroRocker;
    }

    public void setMacroRocker(MacroDefaultRocker macroRocker)
    {
        this.macroRocker = macroRocker;
    }

    public MacroVibrate getMacroVibrate()
    {
        return macroVibrate;
    }

    public void setMacroVibrate(MacroVibrate macroVibrate)
    {
        this.macroVibrate = macroVibrate;
    }

    public MacroDefaultKinect getMacroKinect()
    {
        return macroKinect;
    }

    public void setMacroKinect(MacroDefaultKinect macroKinect)
    {
        this.macroKinect = macroKinect;
    }
}

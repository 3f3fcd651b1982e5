/*
 * Has the same five-part shape as MacroConfigInfoRsp (bursts, trigger, rocker, vibration, motion),
 * but types trigger and rocker as MacroTrigger2 and MacroRocker2. Values from one reply therefore
 * cannot be moved into the other without converting. Vibration and motion reuse MacroVibrate and
 * MacroKinect, and the class only stores what the setters are given.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroRocker2;
import com.quavetro.platform.kr.model.MacroTrigger2;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;

import java.util.List;

/**
 * Whole-handle macro configuration (QueryMacroHandleReq): bursts, trigger, rocker, vibration and
 * motion settings.
 */
public class MacroHandleConfigRsp extends BaseRsp
{
    private List<TorrentHair> torrents;
    /**
     * Named macroTrigger like the field in MacroConfigInfoRsp, yet typed MacroTrigger2, so code
     * that switches between the two replies must change the type, not just the class.
     */
    private MacroTrigger2 macroTrigger;
    private MacroRocker2 macroRocker;
    private MacroVibrate macroVibrate;
    private MacroKinect macroKinect;

    public List<TorrentHair> getTorrents()
    {
        return torrents;
    }

    public void setTorrents(List<TorrentHair> torrents)
    {
        this.torrents = torrents;
    }

    public MacroTrigger2 getMacroTrigger()
    {
        return macroTrigger;
    }

    public void setMacroTrigger(MacroTrigger2 macroTrigger)
    {
        this.macroTrigger = macroTrigger;
    }

    public MacroRocker2 getMacroRocker()
    {
        return macroRocker;
    }

    public void setMacroRocker(MacroRocker2 macroRocker)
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

    public MacroKinect getMacroKinect()
    {
        return macroKinect;
    }

    public void setMacroKinect(MacroKinect macroKinect)
    {
        this.macroKinect = macroKinect;
    }
}

/*
 * Groups the decoded macro settings into five parts: a list of burst entries and one object each
 * for trigger, rocker, vibration and motion. It does no parsing; it is filled through the setters
 * and read back through the getters. MacroHandleConfigRsp uses MacroTrigger2 and MacroRocker2
 * here, and MacroHandleInfoRsp uses the MacroDefault types, so the three replies are not
 * interchangeable.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.model.MacroTrigger;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;

import java.util.List;

/**
 * Macro configuration details (QueryMacroConfigInfoReq): bursts, trigger, rocker, vibration and
 * motion settings.
 */
public class MacroConfigInfoRsp extends BaseRsp
{
    /**
     * Null until set, and stored as the list passed in, not copied.
     */
    private List<TorrentHair> torrents;
    private MacroTrigger macroTrigger;
    private MacroRocker macroRocker;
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

    public MacroTrigger getMacroTrigger()
    {
        return macroTrigger;
    }

    public void setMacroTrigger(MacroTrigger macroTrigger)
    {
        this.macroTrigger = macroTrigger;
    }

    public MacroRocker getMacroRocker()
    {
        return macroRocker;
    }

    public void setMacroRocker(MacroRocker macroRocker)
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

package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.HandleTime;

/**
 * Reply to QueryHandleTimeReq: the handle's keep, interval and cycle times.
 */
public class QueryHandleTimeRsp extends BaseRsp
{
    private HandleTime handleTime; // 手柄延时

    public QueryHandleTimeRsp()
    {
    }

    public HandleTime getHandleTime()
    {
        return handleTime;
    }

    public void setHandleTime(HandleTime handleTime)
    {
        this.handleTime = handleTime;
    }
}

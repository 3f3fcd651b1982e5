package com.quavetro.platform.kr.response;

/**
 * Reply to QueryHandleInfoReq: the same four strings as DeviceInfoRsp (project coding, agreement,
 * firmware and hardware version), which QueryHandleInfoReq fills through the inherited setters.
 */
public class QueryHandleInfoRsp extends DeviceInfoRsp
{
    public QueryHandleInfoRsp()
    {
        super();
    }
}

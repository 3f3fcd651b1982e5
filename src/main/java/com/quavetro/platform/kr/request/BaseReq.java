/*
 * Base for device commands. Subclasses set an id and a payload, the get*Data methods frame that
 * payload for Bluetooth/Wi-Fi, USB or OTA transport, and setResponse checks a reply against the id
 * and optional sub-command before handleResponse fills result and beanRsp. completeResponse runs
 * between the check and the handling, so a subclass can buffer replies that span several packets.
 * A static counter shared by every instance supplies the trailing serial byte of the non-OTA
 * frames.
 */
package com.quavetro.platform.kr.request;

/**
 * 发送消息到手柄
 */
public abstract class BaseReq<T> {

    // 用于标记SN
    private static byte serialNumber;

    protected int id;
    protected byte[] content;
    protected T beanRsp;

    /**
     * Taken from byte 0 of each reply passed to setResponse.
     */
    protected int length;

    /**
     * Stays -1 until a reply has been handled.
     */
    protected int result = -1;//接收到的处理结果，根据该代码设定返回值
    protected byte[] response;//接收到的手柄发送过来的响应数据

    protected int subId;// 二级命令索引

    protected int type = 0; //  0:表示普通命令， 1:OTA命令    2:无需响应命令(一般为极低频的非重要情况不需要响应或者需要防呆的命令)

    /**
     * When true, setResponse also requires byte 2 of the reply to equal subId.
     */
    private boolean containSub = false;

    protected BaseReq(int id) {
        this.id = id;
        // An empty payload lets a command without parameters frame to just its header and serial
        // byte.
        content = new byte[0];
    }

    /**
     * 获取蓝牙及Wi-Fi通道传输数据
     *
     * @return 数据
     */
    public byte[] getData() {
        byte[] content = getContent();
        if (content == null) {
            return null;
        }

        int len = content.length;
        // The frame is length, id, payload, serial. Byte 0 counts the whole frame, so a 2-byte
        // payload gives a 5-byte frame starting with 0x05.
        byte[] data = new byte[len + 3];
        data[0] = (byte) (data.length & 0xFF);
        data[1] = (byte) (id & 0xFF);
        data[len + 2] = (byte) (getSN() & 0xFF);
        System.arraycopy(content, 0, data, 2, content.length);
        return data;
    }

    /**
     * 获取USB通道传输数据
     *
     * @return 数据
     */
    public byte[] getUsbData() {
        byte[] content = getContent();
        if (content == null) {
            return null;
        }

        int len = content.length;
        byte[] data = new byte[len + 4];
        // The length byte counts the frame minus the leading 0x05, so a 2-byte payload gives 6
        // bytes with byte 1 equal to 5.
        int USBLength = content.length + 3;
        data[0] = 0x05;
        data[1] = (byte) (USBLength & 0xFF);
        data[2] = (byte) (id & 0xFF);
        data[len + 3] = (byte) (getSN() & 0xFF);
        System.arraycopy(content, 0, data, 3, content.length);
        return data;
    }

    public byte[] getOTAData() {
        byte[] content = getContent();
        if (content == null) {
            return null;
        }

        int len = content.length;
        byte[] data = new byte[len + 3];
        data[0] = (byte) (data.length & 0xFF);
        data[1] = (byte) (id & 0xFF);
        // OTA frames carry the id as low byte then high byte, with no serial byte.
        data[2] = (byte) ((id & 0xFF00) >> 8 & 0xFF);
        System.arraycopy(content, 0, data, 3, content.length);
        return data;
    }

    public byte[] getUsbOTAData() {
        byte[] content = getContent();
        if (content == null) {
            return null;
        }

        int len = content.length;
        byte[] data = new byte[len + 4];
        int USBLength = content.length + 3;
        data[0] = 0x05;
        data[1] = (byte) (USBLength & 0xFF);
        data[2] = (byte) (id & 0xFF);
        data[3] = (byte) ((id & 0xFF00) >> 8 & 0xFF);
        System.arraycopy(content, 0, data, 4, content.length);
        return data;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isContainSub() {
        return containSub;
    }

    public void setContainSub(boolean containSub) {
        this.containSub = containSub;
    }

    public byte[] getResponse() {
        return response;
    }

    /**
     * @param response 手柄响应数据
     * @return true为异常，或者响应指令id不一致,false为正常响应
     */
    public boolean setResponse(byte[] response) {
        this.length = response[0] & 0xFF;

        // Returning true means the reply is not for this request or is not yet complete, so the
        // caller keeps waiting. Returning false means the reply was handled.
        if (!verifyId(response)) {
            return true;
        }
        //校验二级命令，如果有
        if (isContainSub()) {
            if (!verifySubId(response)) {
                return true;
            }
        }

        boolean complete = completeResponse(response);
        if (complete) {
            handleResponse(this.response);
        } else {
            return true;    //数据尚未接收完整
        }
        return false;
    }

    public int getResult() {
        return result;
    }

    public byte[] getContent() {
        return content;
    }

    /**
     * 当为一条完整指令的时候
     *
     * @param response 响应数据
     * @return 为true，则直接处理响应，如果为false，则让每条指令自主处理结果
     */
    protected boolean completeResponse(byte[] response) {
        this.response = response;
        return true;
    }

    /**
     * 校验id是否相同
     *
     * @param response 相应数据
     * @return true 合法，false为响应指令id不一致
     */
    protected boolean verifyId(byte[] response) {
        int respId = response[1] & 0xFF;
        if (this.id != respId) {
            return false;
        }
        return true;

    }

    /**
     * 校验二级命令id
     *
     * @param response 响应的数据
     * @return true 合法，false非法
     */
    protected boolean verifySubId(byte[] response) {
        int respSubId = response[2] & 0xFF;
        if (this.subId != respSubId) return false;
        return true;
    }

    protected void handleResponse(byte[] response) {
        result = response[2] & 0xFF;
    }


    /**
     * Synchronized so concurrent callers each take a distinct value from the shared counter. As a
     * byte it wraps from 127 to -128, which is sent as 0x80.
     */
    private synchronized static byte getSN() {
        return serialNumber++;
    }

    public abstract T getBeanRsp();
}

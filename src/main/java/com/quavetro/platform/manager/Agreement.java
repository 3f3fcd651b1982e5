package com.quavetro.platform.manager;

/**
 * 通信协议通道的基类. USBManager extends it; it declares nothing that the managers share.
 */
public abstract class Agreement {
}

package com.quavetro.platform.kr.response;

/**
 * Key event in macro mode (0x48). Macro keys are 24-bit codes, high byte first (SetMacroKeyReq),
 * so the frame has MapModeEventRsp's layout: the key mask in bytes 2 to 4.
 */
public class MacroModeEventRsp extends MapModeEventRsp
{
}

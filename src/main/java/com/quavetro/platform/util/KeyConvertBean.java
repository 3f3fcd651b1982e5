/*
 * A mutable pair holding one key's old bit-mask code and its new single-byte code. NormalManager
 * builds a list of these pairs and searches it by the old code.
 */
package com.quavetro.platform.util;

public class KeyConvertBean {
    /**
     * 按键旧码
     */
    private int normal;
    /**
     * 按键新码
     */
    private int latest;

    public KeyConvertBean(int normal, int latest) {
        this.normal = normal;
        this.latest = latest;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getLatest() {
        return latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }
}

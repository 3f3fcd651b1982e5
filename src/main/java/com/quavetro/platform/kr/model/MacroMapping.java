/*
 * Describes one key mapping as three ints: a mapping type, the original key and the key it is
 * mapped to. The setters store any value as given, and a new instance reads 0 for all three.
 */
package com.quavetro.platform.kr.model;

/**
 * 按键映射模型
 */
public class MacroMapping {

    private int type; // 映射类型
    private int original; // 原始键
    private int mapping; // 映射键

    public MacroMapping() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public int getMapping() {
        return mapping;
    }

    public void setMapping(int mapping) {
        this.mapping = mapping;
    }
}

/*
 * Upgrade events: progress as current of total, failure with the total, and success with no data.
 */
package com.quavetro.platform.listener;

/**
 * 固件升级回调
 */
public interface UpgradeCallBack {

    void upgradeProgress(int current, int total);

    void upgradeFail(int total);

    void upgradeSuccess();
}

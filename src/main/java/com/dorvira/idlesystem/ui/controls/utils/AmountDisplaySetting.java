/*
 * Maps the two number formats to the int codes kept in settings. AmountView compares the stored
 * code against SHORT_NUMBERS alone.
 */
package com.dorvira.idlesystem.ui.controls.utils;

/**
 * The number format chosen in the settings. The code is what IStateProvider.saveDisplayType stores.
 */
public enum AmountDisplaySetting {
    LONG_NUMBERS(0),
    SHORT_NUMBERS(1);

    private final int settingCode;

    AmountDisplaySetting(int settingCode) {
        this.settingCode = settingCode;
    }

    public int getSettingCode() {
        return settingCode;
    }
}

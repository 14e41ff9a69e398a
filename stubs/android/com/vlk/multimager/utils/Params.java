/* Stand-in for the multimager library's Params: the gallery's settings, passed as the "PARAMS" extra. */
package com.vlk.multimager.utils;

import java.io.Serializable;

public class Params implements Serializable {

    private int pickerLimit = Integer.MAX_VALUE;
    private int toolbarColor;
    private int actionButtonColor;
    private int buttonTextColor;

    public int getPickerLimit() {
        return pickerLimit;
    }

    public void setPickerLimit(int pickerLimit) {
        this.pickerLimit = pickerLimit;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public int getActionButtonColor() {
        return actionButtonColor;
    }

    public void setActionButtonColor(int actionButtonColor) {
        this.actionButtonColor = actionButtonColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }
}

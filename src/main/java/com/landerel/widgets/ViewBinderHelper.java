package com.landerel.widgets;

/**
 * Keeps the settings of an adapter's swipe-reveal rows. openOnlyOne says whether opening one row
 * should close the others.
 */
public class ViewBinderHelper {

    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }
}

/*
 * Holds one row of the bottom selection dialog: its display text and whether it is marked checked,
 * serializable so lists travel in fragment arguments.
 */
package com.taltalio.bottomselectdialog;

import java.io.Serializable;

public class BaseClickSelectionEntity implements Serializable {

    public String itemTitle;
    public boolean checked;

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

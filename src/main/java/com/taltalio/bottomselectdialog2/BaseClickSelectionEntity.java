/*
 * Holds one selectable row's display text and checked flag, which both dialogs read when drawing
 * rows and change on taps; Serializable so lists fit in fragment arguments.
 */
package com.taltalio.bottomselectdialog2;

import java.io.Serializable;

public class BaseClickSelectionEntity implements Serializable {

    private String itemTitle;       //列表展示的文字

    private boolean checked;    //是否被选中

    public String getItemTitle() {
        return itemTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}

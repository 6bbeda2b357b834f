/*
 * Groups two lists of MedicalIndexDTO under the upper-case fields FAMILY and FOCUS. The accessors
 * store and return the list reference as given, with no copy, and a list stays null until its
 * setter is called.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.util.List;

public class DataContainerMyMenu {

    private List<MedicalIndexDTO> FAMILY;
    private List<MedicalIndexDTO> FOCUS;

    public List<MedicalIndexDTO> getFAMILY() {
        return FAMILY;
    }

    public List<MedicalIndexDTO> getFOCUS() {
        return FOCUS;
    }

    public void setFAMILY(List<MedicalIndexDTO> FAMILY) {
        this.FAMILY = FAMILY;
    }

    public void setFOCUS(List<MedicalIndexDTO> FOCUS) {
        this.FOCUS = FOCUS;
    }
}

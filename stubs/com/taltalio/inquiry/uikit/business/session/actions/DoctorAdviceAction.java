package com.taltalio.inquiry.uikit.business.session.actions;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "医嘱" button (doctor's advice); its click
 * runs what the chat screen gave it.
 */
public class DoctorAdviceAction extends RunAction {
    public DoctorAdviceAction(Runnable onClick) {
        super("医嘱", onClick);
    }
}

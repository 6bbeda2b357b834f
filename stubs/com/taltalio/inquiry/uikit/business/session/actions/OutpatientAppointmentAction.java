package com.taltalio.inquiry.uikit.business.session.actions;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "门诊预约" button (outpatient appointment); its click
 * runs what the chat screen gave it.
 */
public class OutpatientAppointmentAction extends RunAction {
    public OutpatientAppointmentAction(Runnable onClick) {
        super("门诊预约", onClick);
    }
}

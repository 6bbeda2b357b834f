package com.taltalio.inquiry.uikit.business.session.actions;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "转诊预约" button (referral appointment); its click
 * runs what the chat screen gave it.
 */
public class RefreralAppointmentAction extends RunAction {
    public RefreralAppointmentAction(Runnable onClick) {
        super("转诊预约", onClick);
    }
}

package com.taltalio.inquiry.uikit.business.session.actions;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "预约记录" button (appointment records); its click
 * runs what the chat screen gave it.
 */
public class AppointmentRecordAction extends RunAction {
    public AppointmentRecordAction(Runnable onClick) {
        super("预约记录", onClick);
    }
}

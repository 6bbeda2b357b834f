package com.taltalio.inquiry.uikit.business.session.actions;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "会诊" button (multi-doctor consultation); its click
 * runs what the chat screen gave it.
 */
public class ConsultationAction extends RunAction {
    public ConsultationAction(Runnable onClick) {
        super("会诊", onClick);
    }
}

package com.taltalio.inquiry.uikit.business.session.actions;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "咨询订单" button (the patient's orders); its click
 * runs what the chat screen gave it.
 */
public class ConsultOrderAction extends RunAction {
    public ConsultOrderAction(Runnable onClick) {
        super("咨询订单", onClick);
    }
}

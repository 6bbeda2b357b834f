package com.taltalio.inquiry.uikit.business.session.actions;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "陪诊" button (adds a family member to the chat); its click
 * runs what the chat screen gave it.
 */
public class AccompanyTreatAction extends RunAction {
    public AccompanyTreatAction(Runnable onClick) {
        super("陪诊", onClick);
    }
}

package com.taltalio.inquiry.uikit.business.session.actions;

/**
 * Stand-in for the NIM UI kit as the project customised it: a "more" button whose click runs
 * what the chat screen gave it.
 */
abstract class RunAction extends BaseAction {
    private final Runnable onClick;

    RunAction(String title, Runnable onClick) {
        super(title);
        this.onClick = onClick;
    }

    @Override
    public void onClick() {
        onClick.run();
    }
}

package com.taltalio.inquiry.uikit.api.model.user;

import java.util.List;

/**
 * Stand-in for the NIM UI kit: user profile changes.
 */
public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}

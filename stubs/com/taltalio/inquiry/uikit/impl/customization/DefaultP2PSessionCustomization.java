package com.taltalio.inquiry.uikit.impl.customization;

import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;

/**
 * Stand-in for the NIM UI kit: the default customization of a chat (no extra actions).
 */
public class DefaultP2PSessionCustomization extends SessionCustomization {
}

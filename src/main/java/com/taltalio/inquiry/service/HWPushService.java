package com.taltalio.inquiry.service;

import com.huawei.hms.push.HmsMessageService;

/**
 * Declares no members; every callback keeps the HmsMessageService behaviour.
 */
public class HWPushService extends HmsMessageService {
}

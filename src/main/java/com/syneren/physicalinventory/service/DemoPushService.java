package com.syneren.physicalinventory.service;

import com.igexin.sdk.PushService;

/**
 * Inherits everything from the SDK's PushService and overrides nothing.
 */
public class DemoPushService extends PushService {

}

package com.syneren.physicalinventory.ui;

import com.syneren.physicalinventory.R;

/**
 * 隐私政策
 * The privacy policy page of the help site, opened from the link in
 * DialogPrivacyPolicyDesPrompt.
 */
public class PrivacyPolicyActivity extends HelpCenterActivity {

    private static final String PRIVACY_POLICY_URL = "https://www.privacy-help.example/helpcenter/privacy/android/privacy.html";

    @Override
    protected String getPageTitle() {
        return getString(R.string.privacy_policy_title);
    }

    @Override
    protected String getPageUrl() {
        return PRIVACY_POLICY_URL;
    }
}

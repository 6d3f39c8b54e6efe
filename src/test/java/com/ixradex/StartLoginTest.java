package com.ixradex;

import com.ixradex.fragment.account.AccountLoginFragment;
import com.ixradex.fragment.owner.OwnerMainFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class StartLoginTest extends AppTestBase {

    @Test
    @Config(application = CarOwnerApplication.class)
    public void carOwnerStartsAndLogsIn() {
        startApp();
        waitForScreen(AccountLoginFragment.class);
        login("13800000001", "owner123");
        waitForScreen(OwnerMainFragment.class);
    }
}

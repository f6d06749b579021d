package com.mm.android.easy4ip.routing;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.btl.util.HttpHelper;
import com.lc.lib.http.http.lCHttpScheduler;
import com.mm.android.easy4ip.provider.GlobalFailHandler;
import com.mm.android.messagemodule.push2.PushMessageRouter;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.android.playmodule.api.DecoderFactory;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.provider.UserAccountProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Provider paths resolve to the implementation whose @Route carries them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderRouteTest {

    @Test
    public void providerLookupReturnsTheRegisteredImplementation() {
        // HttpHelper finds its scheduler through "/Btl/provider/IHttpSchedulerProvider".
        assertTrue(HttpHelper.getScheduler() instanceof lCHttpScheduler);

        Object failHandler = ARouter.getInstance().build("/lchttp/IGlobalFailHandler").navigation();
        assertTrue(failHandler instanceof GlobalFailHandler);
        // A provider is created once and then handed out again.
        assertSame(failHandler, ARouter.getInstance().build("/lchttp/IGlobalFailHandler").navigation());
    }

    @Test
    public void unregisteredProviderPathGivesNull() {
        assertNull(ARouter.getInstance().build("/UserModule/provider/NoSuchProvider").navigation());
    }

    @Test
    public void serviceGettersReturnTheImplementationRegisteredAtTheirPath() {
        // ApiManager hands out ProviderRouter's lookups: "/UserModule/provider/UserProvider".
        assertTrue(ApiManager.getAccountService() instanceof UserAccountProvider);
        assertSame(ApiManager.getAccountService(), ProviderRouter.getUserProvider());
        // "/MessageModule/provider/MessageProvider" is the alarm-message service.
        assertTrue(ProviderRouter.getMessageService() instanceof PushMessageRouter);
        // "/playModule/provider/DecodeProvider" decodes the home list's covers.
        assertTrue(ProviderRouter.getImageDecoderProvider() instanceof DecoderFactory);
    }
}

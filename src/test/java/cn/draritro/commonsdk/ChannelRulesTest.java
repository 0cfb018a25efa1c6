package cn.draritro.commonsdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.concurrent.Callable;

/** The rules of single channel adapters, grouped by the job the game calls. */
public class ChannelRulesTest extends GameTestSupport {

    // role data

    @Test
    public void roleDataOnChannel186CarriesTheRoleAndServerNames() throws Exception {
        channel(186);
        login();
        sdk.sendExtendData(game, role());
        sdk.sendExtendDataRoleLevelUpdate(game, role());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return recorded("yxf.role 3") && recorded("yxf.role 4");
            }
        });
        sdk.DoRelease(game);
        assertTrue(recorded("yxf.role 3 r100 hero S1"));
        assertTrue(recorded("yxf.role 4 r100 hero S1"));
        assertTrue(recorded("yxf.loginOut 5 r100 hero S1"));
    }

    // charge

    @Test
    public void anUnpaidChargeOnChannel121ReachesTheGame() throws Exception {
        channel(121);
        login();
        sdk.sendExtendData(game, role());
        sdk.showChargeView(game, order());
        assertNotNull(awaitCallback("chargeOnFinish -2"));
        assertTrue(recorded("samsung.pay"));
    }

    // activity results

    @Test
    public void channel92TakesAResultWithoutDataAndStillLogsIn() throws Exception {
        channel(92);
        init();
        awaitCallback("initOnFinish 0");
        awaitInitRequest();
        // the player backs out of the channel's page: the result comes without an Intent
        sdk.onActivityResult(666, Activity.RESULT_CANCELED, null);
        sdk.showLoginView(game, null);
        assertNotNull(awaitCallback("loginOnFinish 0"));
    }
}

// Stand-in for the platform's analytics SDK (app start, events): not the real SDK.
package cn.draritro.data;

import android.app.Activity;
import android.app.Application;

import cn.draritro.data.bean.EventBean;
import standin.StandIn;

public class DataManager {
    private static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    public void applicationOnCreate(Application application) {
        StandIn.record("data", "applicationOnCreate");
    }

    /** Records the id and every bean field, in declaration order. */
    public void event(Activity activity, String id, EventBean b) {
        StandIn.record("data", "event", id, b.gameId, b.utma, b.channel, b.fromId, b.gameVersion, b.platformVersion,
                b.version, b.userId, b.guid, b.serverId, b.serverName, b.roleId, b.roleName, b.roleLevel, b.vipLevel, b.balance);
    }
}

// Stand-in for the channel 84 SDK's role report (role data upload): not the real SDK.
package mzyw.du.datas;

import standin.StandIn;

public class RoleDataSubmit {
    public static Object setRoleInfo(String data, String gameId, String extend, String sign) {
        StandIn.record("ch84", "setRoleInfo", gameId, data, sign);
        return "";
    }
}

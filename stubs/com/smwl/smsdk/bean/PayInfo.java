// Stand-in for the channel 145 SDK: not the real SDK.
package com.smwl.smsdk.bean;

public class PayInfo {
    public String extends_info_data, game_level, game_role_id, game_role_name, game_guid, game_area, game_orderid,
            game_price, notify_id, subject, game_sign;
}

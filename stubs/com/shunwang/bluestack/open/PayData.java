// Stand-in for the BlueStacks channel SDK's pay order bean: not the real SDK.
package com.shunwang.bluestack.open;

public class PayData {
    String cp_api_identifier, callback_url, cp_client_ip, cp_order_no, extra, frost_type, game_name, goods_name,
            goods_nums, goods_price, order_money, partner, role_name, cp_timestamp, cp_signature;

    public void setCp_api_identifier(String v) { cp_api_identifier = v; }

    public void setCallback_url(String v) { callback_url = v; }

    public void setCp_client_ip(String v) { cp_client_ip = v; }

    public void setCp_order_no(String v) { cp_order_no = v; }

    public void setExtra(String v) { extra = v; }

    public void setFrost_type(String v) { frost_type = v; }

    public void setGame_name(String v) { game_name = v; }

    public void setGoods_name(String v) { goods_name = v; }

    public void setGoods_nums(String v) { goods_nums = v; }

    public void setGoods_price(String v) { goods_price = v; }

    public void setOrder_money(String v) { order_money = v; }

    public String getOrder_money() { return order_money; }

    public void setPartner(String v) { partner = v; }

    public void setRole_name(String v) { role_name = v; }

    public void setCp_timestamp(String v) { cp_timestamp = v; }

    public void setCp_signature(String v) { cp_signature = v; }
}

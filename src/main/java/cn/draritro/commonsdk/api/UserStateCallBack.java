/*
 * Receives user-state check results, one method per check; each gets a boolean flag or an array,
 * int for real-name and String for the others, whose length and contents the caller decides.
 */
package cn.draritro.commonsdk.api;

public interface UserStateCallBack {

    /**
     * 判断Svip
     */
    void checkSvipState(boolean state);

    /**
     *判断GM综合信息
     */
    void checkGmMsgState(boolean unRead);

    /**
     * 判断实名状态
     */
    void checkRealNameState(int[] state);

    /**
     * 判断限额
     */
    void checkPayLimitState(String[] limitState);

    /**
     * 判断微信关注
     */
    void checkWeChatState(String[] wechat);

    /**
     * 判断活码状态
     */
    void checkQRCodeState(String[] qrcode);

    /**
     * 判断邀请状态
     */
    void checkInviteState(String[]invite);
}

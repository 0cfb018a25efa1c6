/*
 * Callback the game implements to receive SDK outcomes. Each method gets a result string and code,
 * except realNameOnFinish, which receives only an age type.
 */
package cn.draritro.commonsdk.api;

public interface CommonSdkCallBack {

    void initOnFinish(String result, int resultCode);

    void loginOnFinish(String result, int resultCode);

    void chargeOnFinish(String result, int resultCode);

    void exitViewOnFinish(String result, int resultCode);//退出游戏界面

    void getAdultOnFinish(String result, int resultCode);

    void ReloginOnFinish(String result, int resultCode);//重登录

    void logoutOnFinish(String result, int resultCode);//注销用户

    void realNameOnFinish(int ageType);//实名回显
}

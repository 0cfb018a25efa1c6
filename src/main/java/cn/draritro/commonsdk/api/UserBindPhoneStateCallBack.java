/*
 * Answers, as one boolean, whether the current user has a bound phone.
 */
package cn.draritro.commonsdk.api;

public interface UserBindPhoneStateCallBack {

    void checkBindPhoneState(boolean bound);
}

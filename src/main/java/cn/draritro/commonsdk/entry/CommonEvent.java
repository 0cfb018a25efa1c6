/*
 * Event kinds the SDK reports, listed from install and init through user login to role creation
 * and level.
 */
package cn.draritro.commonsdk.entry;

/**
 * Events reported through CommonSdkManger.onEvent; the event id is the name in lower case.
 */
public enum CommonEvent {
    SDK_INSTALL, SDK_INIT, SDK_EVENT_SPLASH, SDK_EVENT_SDK_INIT_OK, SDK_USER_LOGIN, SDK_ROLE_LOGIN, SDK_ROLE_ADD, SDK_ROLE_LEVEL
}

// Stand-in for the online-user type of a channel SDK that SdkState names as a field type: not the real SDK.
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {
}

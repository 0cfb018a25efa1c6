/*
 * Reports which permissions were requested and which of them the user refused.
 */
package cn.draritro.commonsdk.api;

public interface PermissionCallBack {

    /**
     * deniedPermissions is null when every permission is granted.
     */
    void checkPermissionResult(String[] permissions, String[] deniedPermissions);
}

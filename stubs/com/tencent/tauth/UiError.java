// Stand-in for the QQ open-platform login SDK (login, logout): not the real SDK.
package com.tencent.tauth;

public class UiError {
}

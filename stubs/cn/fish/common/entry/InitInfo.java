// Stand-in for the FISH flavour's init info (the twin of SdkInitInfo): not the real class.
package cn.fish.common.entry;

import cn.welmefen.common.entry.SdkInitInfo;

public class InitInfo extends SdkInitInfo {
}

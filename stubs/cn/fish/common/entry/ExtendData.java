// Stand-in for the FISH flavour's role data (the twin of CommonSdkExtendData): not the real class.
package cn.fish.common.entry;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;

public class ExtendData extends CommonSdkExtendData {
}

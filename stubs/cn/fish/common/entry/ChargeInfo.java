// Stand-in for the FISH flavour's charge info (the twin of CommonSdkChargeInfo): not the real class.
package cn.fish.common.entry;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class ChargeInfo extends CommonSdkChargeInfo {
}

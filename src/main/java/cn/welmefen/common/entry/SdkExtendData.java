package cn.welmefen.common.entry;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;

/**
 * 角色数据，字段与 CommonSdkExtendData 相同
 */
public class SdkExtendData extends CommonSdkExtendData {
}

/*
 * Turns an integer channel id into a freshly built SdkProxy through a single switch, so the rest
 * of the program can work through one interface whatever channel it runs on. Each call constructs
 * a new adapter, and nothing is cached or shared between calls, so a caller that needs one
 * instance for the app's lifetime must keep the result itself. Most adapters take no arguments. A
 * few receive the ManifestMetaReader, and the one for id 20 also gets the Context, so those two
 * arguments matter only for those ids. Ids with no case fall through to a null result, which the
 * caller must check before use.
 */
package cn.welmefen.control;

import android.content.Context;

import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.impl.AnzhiSdkAdapter;
import cn.welmefen.common.impl.AsyxSdkAdapter;
import cn.welmefen.common.impl.BdcpsSdk;
import cn.welmefen.common.impl.BlueStacksSdkAdapter;
import cn.welmefen.common.impl.ChSdkAdapter;
import cn.welmefen.common.impl.Channel110Adapter;
import cn.welmefen.common.impl.Channel111Adapter;
import cn.welmefen.common.impl.Channel120Adapter;
import cn.welmefen.common.impl.Channel139Adapter;
import cn.welmefen.common.impl.Channel13Adapter;
import cn.welmefen.common.impl.Channel143Adapter;
import cn.welmefen.common.impl.Channel171Adapter;
import cn.welmefen.common.impl.Channel174Adapter;
import cn.welmefen.common.impl.Channel181Adapter;
import cn.welmefen.common.impl.Channel184Adapter;
import cn.welmefen.common.impl.Channel189Adapter;
import cn.welmefen.common.impl.Channel198Adapter;
import cn.welmefen.common.impl.Channel199Adapter;
import cn.welmefen.common.impl.Channel204Adapter;
import cn.welmefen.common.impl.Channel205Adapter;
import cn.welmefen.common.impl.Channel22Adapter;
import cn.welmefen.common.impl.Channel2Adapter;
import cn.welmefen.common.impl.Channel37Adapter;
import cn.welmefen.common.impl.Channel38Adapter;
import cn.welmefen.common.impl.Channel46Adapter;
import cn.welmefen.common.impl.Channel57Adapter;
import cn.welmefen.common.impl.Channel5Adapter;
import cn.welmefen.common.impl.Channel79Adapter;
import cn.welmefen.common.impl.Channel80Adapter;
import cn.welmefen.common.impl.Channel82Adapter;
import cn.welmefen.common.impl.Channel93Adapter;
import cn.welmefen.common.impl.Channel94Adapter;
import cn.welmefen.common.impl.Channel95Adapter;
import cn.welmefen.common.impl.CmGameSdkAdapter;
import cn.welmefen.common.impl.DouyinSdkAdapter;
import cn.welmefen.common.impl.DownjoySdkAdapter;
import cn.welmefen.common.impl.DuokuSdk;
import cn.welmefen.common.impl.FishPlugin;
import cn.welmefen.common.impl.GfanSdkAdapter;
import cn.welmefen.common.impl.GioneeSdkAdapter;
import cn.welmefen.common.impl.HuaweiChannel;
import cn.welmefen.common.impl.HunanTvAdapter;
import cn.welmefen.common.impl.JoloSdkAdapter;
import cn.welmefen.common.impl.JrttChannel;
import cn.welmefen.common.impl.LenovoSdkImpl;
import cn.welmefen.common.impl.M4399Impl;
import cn.welmefen.common.impl.MayaChannelAdapter;
import cn.welmefen.common.impl.MeizuChannelAdapter;
import cn.welmefen.common.impl.MomoPlugin;
import cn.welmefen.common.impl.NubiaAdapter;
import cn.welmefen.common.impl.OppoImpl;
import cn.welmefen.common.impl.PayManagerAdapter;
import cn.welmefen.common.impl.PptvSdkAdapter;
import cn.welmefen.common.impl.PptvSdkCompat;
import cn.welmefen.common.impl.QQ5SdkImpl;
import cn.welmefen.common.impl.Qihoo360Impl;
import cn.welmefen.common.impl.QqSdkAdapter;
import cn.welmefen.common.impl.QuxuanSdkAdapter;
import cn.welmefen.common.impl.SamsungGameSdkImpl;
import cn.welmefen.common.impl.SamsungSdkImpl;
import cn.welmefen.common.impl.SandglassSdkAdapter;
import cn.welmefen.common.impl.SdkCenterAdapter;
import cn.welmefen.common.impl.ShouMengAdapter;
import cn.welmefen.common.impl.SogouAdapter;
import cn.welmefen.common.impl.SongShuAdapter;
import cn.welmefen.common.impl.ThreeKSdkImpl;
import cn.welmefen.common.impl.TtSdkAdapter;
import cn.welmefen.common.impl.UmipayPlugin;
import cn.welmefen.common.impl.X7ChannelAdapter;
import cn.welmefen.common.impl.XiaomiPlugin;
import cn.welmefen.common.impl.XmwAdapter;
import cn.welmefen.common.impl.YlAdapter;
import cn.welmefen.common.impl.YueWanSdkAdapter;
import cn.welmefen.common.impl.YwGamePlugin;
import cn.welmefen.common.impl.YxfAdapter;
import cn.welmefen.common.impl.ZhangyuePlugin;
import cn.welmefen.common.impl.ZtyAdapter;
import cn.welmefen.common.impl.ZySdkChannel;
import cn.welmefen.common.util.ManifestMetaReader;

/**
 * Holds no state and has only a static member, so it is used without creating an instance. It
 * covers a wider id table than ServiceFactory and maps ids 0 and 33 to different adapters than
 * that class does, so which factory a caller picks changes the result for those ids.
 */
public class ExtendedServiceFactory {

    // Maps a channel id to its SDK implementation; null for unknown ids.
    public static SdkProxy createService(Context mContext, int channelId, ManifestMetaReader metaReader) {
        // Starts as null so that an id reaching the default branch returns null rather than
        // throwing; every case below overwrites it exactly once and breaks.
        SdkProxy res = null;
        // Case labels are unique int constants, so their order has no effect on the lookup: a new
        // id can be placed anywhere, and repeating an existing one is rejected at compile time.
        // For example, channelId 51 jumps straight to its case and returns a new M4399Impl, while
        // channelId 1 matches nothing and returns null.
        switch (channelId) {
            // Id 0 yields ThreeKSdkImpl here, whereas ServiceFactory returns SdkCenterAdapter for
            // the same id; this table gives SdkCenterAdapter to id 133 instead.
            case 0:
                res = new ThreeKSdkImpl();
                break;
            // The only case that passes the Context through, so the caller's mContext must be
            // valid whenever channelId is 20, while other ids leave it unused.
            case 20:
                res = new QqSdkAdapter(mContext, metaReader);
                break;
            case 129:
                res = new QQ5SdkImpl();
                break;
            case 127:
                res = new SamsungGameSdkImpl();
                break;
            case 128:
                res = new BdcpsSdk();
                break;
            // Ids 2, 22, 13, 9, 11 and 32 build adapters from metaReader, which the factory hands
            // on without reading it, so whatever reader the caller supplies reaches those
            // constructors unchecked.
            case 2:
                res = new Channel2Adapter(metaReader);
                break;
            case 6:
                res = new DownjoySdkAdapter();
                break;
            case 14:
                res = new DuokuSdk();
                break;
            case 5:
                res = new Channel5Adapter();
                break;
            case 43:
                res = new GfanSdkAdapter();
                break;
            case 73:
                res = new AsyxSdkAdapter();
                break;
            case 75:
                res = new SandglassSdkAdapter();
                break;
            case 83:
                res = new ZySdkChannel();
                break;
            case 48:
                res = new MomoPlugin();
                break;
            case 97:
                res = new ShouMengAdapter();
                break;
            case 120:
                res = new Channel120Adapter();
                break;
            case 8:
                res = new HuaweiChannel();
                break;
            case 22:
                res = new Channel22Adapter(metaReader);
                break;
            case 13:
                res = new Channel13Adapter(metaReader);
                break;
            case 9:
                res = new GioneeSdkAdapter(metaReader);
                break;
            case 12:
                res = new OppoImpl();
                break;
            case 11:
                res = new XiaomiPlugin(metaReader);
                break;
            case 17:
                res = new JoloSdkAdapter();
                break;
            case 32:
                res = new MeizuChannelAdapter(metaReader);
                break;
            case 46:
                res = new Channel46Adapter();
                break;
            case 110:
                res = new Channel110Adapter();
                break;
            case 51:
                res = new M4399Impl();
                break;
            case 56:
                res = new YlAdapter();
                break;
            case 79:
                res = new Channel79Adapter();
                break;
            case 80:
                res = new Channel80Adapter();
                break;
            case 53:
                res = new XmwAdapter();
                break;
            case 15:
                res = new LenovoSdkImpl();
                break;
            case 76:
                res = new SogouAdapter();
                break;
            case 116:
                res = new YueWanSdkAdapter();
                break;
            case 123:
                res = new HunanTvAdapter();
                break;
            case 124:
                res = new NubiaAdapter();
                break;
            case 82:
                res = new Channel82Adapter();
                break;
            case 84:
                res = new ZtyAdapter();
                break;
            case 93:
                res = new Channel93Adapter();
                break;
            case 94:
                res = new Channel94Adapter();
                break;
            case 95:
                res = new Channel95Adapter();
                break;
            case 19:
                res = new AnzhiSdkAdapter();
                break;
            case 78:
                res = new ZhangyuePlugin();
                break;
            case 71:
                res = new ChSdkAdapter();
                break;
            case 92:
                res = new CmGameSdkAdapter();
                break;
            case 25:
                res = new UmipayPlugin();
                break;
            case 33:
                // Ids 33 and 86 both produce a PptvSdkCompat, each call a separate instance;
                // ServiceFactory maps 33 to YsdkJcPlayChannel instead.
                res = new PptvSdkCompat();
                break;
            case 86:
                res = new PptvSdkCompat();
                break;
            case 3:
                res = new Qihoo360Impl();
                break;
            case 81:
                res = new JrttChannel();
                break;
            case 122:
                // Id 122 uses PptvSdkAdapter, a different class from the PptvSdkCompat returned
                // for 33 and 86.
                res = new PptvSdkAdapter();
                break;
            case 121:
                res = new SamsungSdkImpl();
                break;
            case 111:
                res = new Channel111Adapter();
                break;
            case 37:
                res = new Channel37Adapter();
                break;
            // From this case to the end of the switch, every id (143 onward, including 38 and 57)
            // exists only in this table, and ServiceFactory returns null for all of them.
            case 143:
                res = new Channel143Adapter();
                break;
            case 199:
                res = new Channel199Adapter();
                break;
            case 180:
                // Shares CmGameSdkAdapter with id 92, so callers cannot tell the two ids apart
                // from the type of the returned object.
                res = new CmGameSdkAdapter();
                break;
            case 139:
                res = new Channel139Adapter();
                break;
            case 189:
                res = new Channel189Adapter();
                break;
            case 190:
                res = new QuxuanSdkAdapter();
                break;
            case 38:
                res = new Channel38Adapter();
                break;
            case 184:
                res = new Channel184Adapter();
                break;
            case 198:
                res = new Channel198Adapter();
                break;
            case 181:
                res = new Channel181Adapter();
                break;
            case 171:
                res = new Channel171Adapter();
                break;
            case 135:
                res = new PayManagerAdapter();
                break;
            case 145:
                res = new X7ChannelAdapter();
                break;
            case 57:
                res = new Channel57Adapter();
                break;
            case 130:
                res = new FishPlugin();
                break;
            case 204:
                res = new Channel204Adapter();
                break;
            case 186:
                res = new YxfAdapter();
                break;
            case 133:
                // Id 133 returns SdkCenterAdapter, the class that ServiceFactory gives to id 0.
                res = new SdkCenterAdapter();
                break;
            case 137:
                res = new SongShuAdapter();
                break;
            case 182:
                res = new TtSdkAdapter();
                break;
            case 203:
                res = new YwGamePlugin();
                break;
            case 205:
                res = new Channel205Adapter();
                break;
            case 201:
                res = new DouyinSdkAdapter();
                break;
            case 202:
                res = new BlueStacksSdkAdapter();
                break;
            case 174:
                res = new Channel174Adapter();
                break;
            case 132:
                res = new MayaChannelAdapter();
                break;
            // Any id not listed, including negative ones, leaves res null; there is no fallback
            // adapter.
            default:
                break;

        }
        // The new adapter is returned without any method being called on it, so setting it up is
        // left to the caller.
        return res;
    }

}

/*
 * Reads configuration values that the app declares as meta-data in its own manifest. Each call
 * fetches the app's ApplicationInfo with GET_META_DATA and pulls typed entries out of the
 * resulting Bundle. The SdkFlag given to the constructor goes through selectKeys, which picks one
 * family of key names and stores them in instance fields. Most getters read through those fields,
 * while others use fixed key strings that do not depend on the flag. Nothing is cached between
 * calls. A failed package lookup is printed and turned into a default such as 0, "", null or a
 * partly filled array.
 */
package cn.welmefen.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.welmefen.common.entry.SdkFlag;

/**
 * Holds only key names, never metadata values. Every getter repeats the package lookup, so reading
 * many values means one PackageManager query per call, and getChannelAppId makes two.
 */
public class ManifestMetaReader {

	/**
	 * Each of these fields is the meta-data name a getter looks up. They all start null and only
	 * selectKeys assigns them, so a flag that matches no case leaves every getter that uses them
	 * reading with a null name.
	 */
	private String appIdKey = null;
	private String appKeyKey = null;
	private String appId3kKey = null;
	private String appKey3kKey = null;
	private String channelIdKey = null;
	private String platformChannelIdKey = null;
	private String gameNameKey = null;
	private String gameIdKey = null;
	private String chargeAppIdKey = null;
	private String chargeKeyKey = null;
	private String chargePlatKeyKey = null;
	private String merchantIdKey = null;
	private String serverSeqNumKey = null;
	private String serverNameKey = null;
	private String cpIdKey = null;
	private String hasLogoKey = null;
	private String isDebugKey = null;
	private String gamePublicKeyKey = null;
	private String gamePrivateKeyKey = null;
	private String newGameKey = null;
	private String momoSchemeKey = null;
	private String appSecretKey = null;
	private String areaIdKey = null;
	private String wxAppIdKey = null;
	private String hasParmsKey = null;
	private String channelIdSpKey = null;
	private String appKeySpKey = null;
	private String appIdSpKey = null;
	/**
	 * These plain, ZTY_ and SY_TOUTIAO_ names are identical under every flag. Readers that use
	 * them return the same value whichever family was selected.
	 */
	private String channelIdPlainKey = null;
	private String sunChannelIdKey = null;
	private String gameIdPlainKey = null;
	private String ztyGameIdKey = null;
	private String ztyApiKeyKey = null;
	private String syToutiaoFlagKey = null;
	private String syToutiaoAppNameKey = null;
	private String syToutiaoAidKey = null;
	private String syToutiaoChannelKey = null;

	/**
	 * Keys are chosen at construction, so getters can be called straight away. A null flag makes
	 * the enum switch throw a NullPointerException before any key is set.
	 */
	public ManifestMetaReader(SdkFlag flagEnum) {
		this.selectKeys(flagEnum);
	}

	/**
	 * For KKK, FISH and JCPLAY, every field is reassigned by joining one tag to a shared suffix;
	 * KKK, for example, gives "3KWAN_AppID" and "3KWAN_ChanleId". Any other flag falls to default
	 * and leaves the fields as they were, which is null on a fresh instance. Calling this again on
	 * a live instance switches all later reads to the new family at once.
	 */
	public void selectKeys(SdkFlag flagEnum) {
		switch (flagEnum) {
		case KKK:
			this.appIdKey = "3KWAN_AppID"; 
			this.appKeyKey = "3KWAN_Appkey"; 
			this.appId3kKey = "3KWAN_AppID_3K"; 
			this.appKey3kKey = "3KWAN_Appkey_3K"; 
			this.channelIdKey = "3KWAN_ChanleId"; 
			this.platformChannelIdKey = "3KWAN_Platform_ChanleId"; 
			this.gameNameKey = "3KWAN_GAMENAME"; 
			this.gameIdKey = "3KWAN_GAMEID";
			this.chargeAppIdKey = "3KWAN_AppChargeID";
			this.chargeKeyKey = "3KWAN_AppChargekey";
			this.chargePlatKeyKey = "3KWAN_AppChargePlatKey";
			this.merchantIdKey = "3KWAN_MERCHANTID";
			this.serverSeqNumKey = "3KWAN_serverSeqNum";
			this.serverNameKey = "3KWAN_serverName";
			this.cpIdKey = "3KWAN_CPID";
			this.hasLogoKey = "3KWAN_HasLogo";
			this.isDebugKey = "3KWAN_isDebug";
			this.gamePublicKeyKey = "3KWAN_GamePublicKey";
			this.gamePrivateKeyKey = "3KWAN_GamePrivateKey";
			this.newGameKey = "3KWAN_NewGame";
			this.momoSchemeKey = "3KWAN_MOMO_SCHEME";
			this.appSecretKey = "3KWAN_AppSecret";
			this.areaIdKey = "3KWAN_AreaID";
			this.wxAppIdKey = "3KWAN_WXAPPID";
			this.hasParmsKey = "3KWAN_HasParms";
			this.channelIdSpKey = "3KWAN_ChanleId_sp";
			this.appKeySpKey = "3KWAN_Appkey_sp";
			this.appIdSpKey = "3KWAN_AppID_sp";
			this.channelIdPlainKey = "CHANNEL_ID";
			this.sunChannelIdKey = "SUN_CHANNEL_ID";
			this.gameIdPlainKey = "GAME_ID";
			this.ztyGameIdKey = "ZTY_GAME_ID";
			this.ztyApiKeyKey = "ZTY_API_KEY";
			this.syToutiaoFlagKey = "SY_TOUTIAO_FLAG";
			this.syToutiaoAppNameKey = "SY_TOUTIAO_APPNAME";
			this.syToutiaoAidKey = "SY_TOUTIAO_Aid";
			this.syToutiaoChannelKey = "SY_TOUTIAO_CHANNEL";
			break;
		case FISH:
			this.appIdKey = "FISH_AppID"; 
			this.appKeyKey = "FISH_Appkey"; 
			this.appId3kKey = "FISH_AppID_3K"; 
			this.appKey3kKey = "FISH_Appkey_3K"; 
			this.channelIdKey = "FISH_ChanleId"; 
			this.platformChannelIdKey = "FISH_Platform_ChanleId"; 
			this.gameNameKey = "FISH_GAMENAME"; 
			this.gameIdKey = "FISH_GAMEID";
			this.chargeAppIdKey = "FISH_AppChargeID";
			this.chargeKeyKey = "FISH_AppChargekey";
			this.chargePlatKeyKey = "FISH_AppChargePlatKey";
			this.merchantIdKey = "FISH_MERCHANTID";
			this.serverSeqNumKey = "FISH_serverSeqNum";
			this.serverNameKey = "FISH_serverName";
			this.cpIdKey = "FISH_CPID";
			this.hasLogoKey = "FISH_HasLogo";
			this.isDebugKey = "FISH_isDebug";
			this.gamePublicKeyKey = "FISH_GamePublicKey";
			this.gamePrivateKeyKey = "FISH_GamePrivateKey";
			this.newGameKey = "FISH_NewGame";
			this.momoSchemeKey = "FISH_MOMO_SCHEME";
			this.appSecretKey = "FISH_AppSecret";
			this.areaIdKey = "FISH_AreaID";
			this.wxAppIdKey = "FISH_WXAPPID";
			this.hasParmsKey = "FISH_HasParms";
			this.channelIdSpKey = "FISH_ChanleId_sp";
			this.appKeySpKey = "FISH_Appkey_sp";
			this.appIdSpKey = "FISH_AppID_sp";
			this.channelIdPlainKey = "CHANNEL_ID";
			this.sunChannelIdKey = "SUN_CHANNEL_ID";
			this.gameIdPlainKey = "GAME_ID";
			this.ztyGameIdKey = "ZTY_GAME_ID";
			this.ztyApiKeyKey = "ZTY_API_KEY";
			this.syToutiaoFlagKey = "SY_TOUTIAO_FLAG";
			this.syToutiaoAppNameKey = "SY_TOUTIAO_APPNAME";
			this.syToutiaoAidKey = "SY_TOUTIAO_Aid";
			this.syToutiaoChannelKey = "SY_TOUTIAO_CHANNEL";
			break;
		case JCPLAY:
			this.appIdKey = "JCPlay_AppID"; 
			this.appKeyKey = "JCPlay_Appkey"; 
			this.appId3kKey = "JCPlay_AppID_3K"; 
			this.appKey3kKey = "JCPlay_Appkey_3K"; 
			this.channelIdKey = "JCPlay_ChanleId"; 
			this.platformChannelIdKey = "JCPlay_Platform_ChanleId"; 
			this.gameNameKey = "JCPlay_GAMENAME"; 
			this.gameIdKey = "JCPlay_GAMEID";
			this.chargeAppIdKey = "JCPlay_AppChargeID";
			this.chargeKeyKey = "JCPlay_AppChargekey";
			this.chargePlatKeyKey = "JCPlay_AppChargePlatKey";
			this.merchantIdKey = "JCPlay_MERCHANTID";
			this.serverSeqNumKey = "JCPlay_serverSeqNum";
			this.serverNameKey = "JCPlay_serverName";
			this.cpIdKey = "JCPlay_CPID";
			this.hasLogoKey = "JCPlay_HasLogo";
			this.isDebugKey = "JCPlay_isDebug";
			this.gamePublicKeyKey = "JCPlay_GamePublicKey";
			this.gamePrivateKeyKey = "JCPlay_GamePrivateKey";
			this.newGameKey = "JCPlay_NewGame";
			this.momoSchemeKey = "JCPlay_MOMO_SCHEME";
			this.appSecretKey = "JCPlay_AppSecret";
			this.areaIdKey = "JCPlay_AreaID";
			this.wxAppIdKey = "JCPlay_WXAPPID";
			this.hasParmsKey = "JCPlay_HasParms";
			this.channelIdSpKey = "JCPlay_ChanleId_sp";
			this.appKeySpKey = "JCPlay_Appkey_sp";
			this.appIdSpKey = "JCPlay_AppID_sp";
			this.channelIdPlainKey = "CHANNEL_ID";
			this.sunChannelIdKey = "SUN_CHANNEL_ID";
			this.gameIdPlainKey = "GAME_ID";
			this.ztyGameIdKey = "ZTY_GAME_ID";
			this.ztyApiKeyKey = "ZTY_API_KEY";
			this.syToutiaoFlagKey = "SY_TOUTIAO_FLAG";
			this.syToutiaoAppNameKey = "SY_TOUTIAO_APPNAME";
			this.syToutiaoAidKey = "SY_TOUTIAO_Aid";
			this.syToutiaoChannelKey = "SY_TOUTIAO_CHANNEL";
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns the integer under the selected AppID key. Bundle.getInt yields 0 both when the key
	 * is missing and when the manifest value was stored as text, so 0 cannot tell those apart:
	 * android:value="1001" reads as 1001, while "abc" reads as 0.
	 */
	public int getAppId(Context context) {
		int appId = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appId = info.metaData.getInt(this.appIdKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appId;
	}
	
	/**
	 * Same integer read as getAppId, but under the fixed key "AF_APPID", so the selected flag has
	 * no effect.
	 */
	public int getAfAppId(Context context) {
		int afAppId = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			afAppId = info.metaData.getInt("AF_APPID");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return afAppId;
	}
	
	/**
	 * Integer read under the fixed key "Baiducps_AppID", giving 0 when it is absent or not
	 * numeric.
	 */
	public int getBaiduCpsAppId(Context context) {
		int appId = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appId = info.metaData.getInt("Baiducps_AppID");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appId;
	}
	
	/**
	 * Reads the same key as getAppId, but as text. A value the manifest stored as an integer makes
	 * getString return null, so numeric ids come through getAppId or getAppIdStripped instead.
	 */
	public String getAppIdString(Context context) {
		String appId = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appId = info.metaData.getString(this.appIdKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appId;
	}

	/**
	 * Channel id as an integer from the selected ChanleId key. A text value reads as 0 here, and
	 * getChannelIdString covers that form.
	 */
	public int getChannelId(Context context) {
		int channelId = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			channelId = info.metaData.getInt(this.channelIdKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelId;
	}

	/**
	 * Reads the selected Platform_ChanleId key as an integer. getChannelAppId compares this value
	 * with 113 to decide whether GAME_ID replaces its result.
	 */
	public int getPlatformChannelId(Context context) {
		if(context==null){
			Log.e("123", "ctx == null");
		}
		int channelId = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			channelId = info.metaData.getInt(this.platformChannelIdKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelId;
	}
	
	/**
	 * The result is null when the AppKey entry is absent or not text. "" is returned only when the
	 * package lookup itself fails.
	 */
	public String getAppKey(Context context) {
		String appKey = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appKey = info.metaData.getString(this.appKeyKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appKey;
	}
	
	/**
	 * Text read under the fixed key "Baiducps_Appkey", independent of the selected flag.
	 */
	public String getBaiduCpsAppKey(Context context) {
		String appKey = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appKey = info.metaData.getString("Baiducps_Appkey");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appKey;
	}

	/**
	 * Text under the selected GAMENAME key. It is null when the entry is absent and "" only on a
	 * failed lookup.
	 */
	public String getGameName(Context context) {
		String gameName = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			gameName = info.metaData.getString(this.gameNameKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return gameName;
	}

	/**
	 * Fixed key "gid"; both an absent key and a failed lookup give null.
	 */
	public String getGid(Context context) {
		String gid = null;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			gid = info.metaData.getString("gid");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return gid;
	}

	/**
	 * The GAMEID entry is read as an integer and then formatted, so an absent key gives "0" rather
	 * than "". "" appears only when the package lookup fails.
	 */
	public String getGameId(Context context) {
		String gameId = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			int tmp = info.metaData.getInt(this.gameIdKey);
			gameId = String.valueOf(tmp);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return gameId;
	}

	/**
	 * Slot 0 is the ZTY game id read as an integer and formatted, so "0" when absent. Slot 1 is
	 * the API key text or null. The whole array is null only when the lookup fails.
	 */
	public String[] getZtyIds(Context context) {
		String[] results = new String[2];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			results[0] = String.valueOf(bundle.getInt(this.ztyGameIdKey));
			results[1] = bundle.getString(this.ztyApiKeyKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return results;
	}

	/**
	 * Uses getString, so a "lenovo.open.appid" value stored as an integer comes back null.
	 * getChannelAppId reads the same key untyped and keeps both forms.
	 */
	public String getLenovoAppId(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);	
			return info.metaData.getString("lenovo.open.appid");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取AppId和ServerSeq
	 * 
	 * @param context
	 * @return: {appId, serverSeqNum}
	 */
	public String[] getAppIdAndSeq(Context context) {
		String[] results = new String[2];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			// Concatenating "" formats each integer, so a missing entry appears as "0" and never
			// as null or empty.
			results[0] = bundle.getInt(this.appIdKey) + "";
			results[1] = bundle.getInt(this.serverSeqNumKey) + "";
			return results;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Integer under the selected serverSeqNum key; 0 covers both a missing entry and a failed
	 * lookup.
	 */
	public int getServerSeqNum(Context context) {
		int serverSeqNum = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			serverSeqNum = info.metaData.getInt(this.serverSeqNumKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return serverSeqNum;
	}
	
	/**
	 * Every occurrence of the literal is removed. For example, "tencent42" becomes "42". A numeric
	 * value gives its digits, and an absent key gives "".
	 */
	public String getAppIdStripped(Context context) {
		String appId = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// The untyped get returns whatever object the manifest produced. An Integer and a
			// String therefore both reach String.valueOf, instead of one of them being lost to a
			// typed getter's default.
			Object value = info.metaData.get(this.appIdKey);
			appId = value == null ? "" : String.valueOf(value);
			if (appId.contains("tencent")) {
				appId = appId.replace("tencent", "");
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appId;
	}
	

	/**
	 * Text form of getServerSeqNum. An absent key gives "0", and "" means the lookup failed.
	 */
	public String getServerSeqNumString(Context context) {
		String serverSeqNum = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			int tmp = bundle.getInt(this.serverSeqNumKey);
			serverSeqNum = String.valueOf(tmp);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return serverSeqNum;
	}

	/**
	 * Fixed key "CY_GAMEID" read as an integer, so "0" when absent.
	 */
	public String getCyGameId(Context context) {
		String cyGameId = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			int tmp = bundle.getInt("CY_GAMEID");
			cyGameId = String.valueOf(tmp);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return cyGameId;
	}

	/**
	 * String.valueOf turns a null from getString into the four-letter text "null". Callers
	 * therefore see "null" rather than null when "sina_game_appkey" is absent or numeric.
	 */
	public String getSinaGameAppKey(Context context) {
		String appKey = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			String tmp = bundle.getString("sina_game_appkey");
			appKey = String.valueOf(tmp);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appKey;
	}

	/**
	 * Fixed key "PID" read as an integer and formatted, giving "0" when absent.
	 */
	public String getPid(Context context) {
		String pid = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			int tmp = bundle.getInt("PID");
			pid = String.valueOf(tmp);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return pid;
	}

	/**
	 * Resolves a single id from many possible keys through an ordered chain over one metadata
	 * Bundle. The while loop runs once: every path ends in break or return, and the breaks act as
	 * early exits. After the first group, steps either fill the result only while it is still
	 * empty or overwrite it unconditionally. For the unconditional keys, the last one present
	 * wins.
	 */
	public String getChannelAppId(Context context) {
		String channelAppId = "";
		PackageManager pm = context.getPackageManager();
		while (true) {
			try {
				ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle bundle = info.metaData;
				// "zy_app_id", "SAMSUNG_APP_ID", "DOUYU_APP_ID" and "game_id" are checked first
				// and end the search at once. Their values skip the "tencent"/"yaya" stripping and
				// every later key; for example, zy_app_id=77 gives "77" even when LHH_APPID is
				// also declared.
				if(bundle.containsKey("zy_app_id")) {
					int tmp = bundle.getInt("zy_app_id");
					channelAppId = String.valueOf(tmp);
					break;
				}
				if(bundle.containsKey("SAMSUNG_APP_ID")) {
					String tmp = bundle.getString("SAMSUNG_APP_ID");
					channelAppId = String.valueOf(tmp);
					break;
				}
				if(bundle.containsKey("DOUYU_APP_ID")) {
					String tmp = bundle.getString("DOUYU_APP_ID");
					channelAppId = String.valueOf(tmp);
					break;
				}
				if (bundle.containsKey("game_id")) {
					String tmp = bundle.getString("game_id");
					channelAppId = String.valueOf(tmp);
					break;
				}
				// When FY_CHANNEL_ID is present, the value stored is the one under the selected
				// GAMEID key, not the one under FY_CHANNEL_ID.
				if (bundle.containsKey("FY_CHANNEL_ID")) {
					int tmp = bundle.getInt(this.gameIdKey);
					channelAppId = String.valueOf(tmp);
				}
				// AF_APPID and CM_GAME_ID overwrite whatever came before. A formatted integer is
				// never empty, so either one, even with value 0, also blocks every fill-if-empty
				// step that follows.
				if(bundle.containsKey("AF_APPID")) {
					int afAppId = bundle.getInt("AF_APPID");
					channelAppId = String.valueOf(afAppId);
				}
				if(bundle.containsKey("CM_GAME_ID")) {
					int cmGameId = bundle.getInt("CM_GAME_ID");
					channelAppId = String.valueOf(cmGameId);
				}
				// For each prefixed AppID key, the integer is tried first. getInt returns 0 for a
				// text value, the "0" check catches that, and the key is read again with
				// getString. Example: 3KWAN_AppID="tencent1234" reads as "0", then as
				// "tencent1234", and the strip below turns it into "1234".
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("3KWAN_AppID")) {
						try {
							int tmp = bundle.getInt("3KWAN_AppID");
							channelAppId = String.valueOf(tmp);
						} catch (Exception e) {
						}
						if (TextUtils.isEmpty(channelAppId) || channelAppId.equals("0")) 
							channelAppId = bundle.getString("3KWAN_AppID");
					}
				}
				// Same integer-then-text fallback for the FISH key, reached only when no earlier
				// key produced a value.
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("FISH_AppID")) {
						try {
							int tmp = bundle.getInt("FISH_AppID");
							channelAppId = String.valueOf(tmp);
						} catch (Exception e) {
						}
						if (TextUtils.isEmpty(channelAppId) || channelAppId.equals("0")) 
							channelAppId = bundle.getString("FISH_AppID");
					}
				}
				// Same fallback for the JCPlay key, again only while the result is still empty.
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("JCPlay_AppID")) {
						try {
							int tmp = bundle.getInt("JCPlay_AppID");
							channelAppId = String.valueOf(tmp);
						} catch (Exception e) {
						}
						if (TextUtils.isEmpty(channelAppId) || channelAppId.equals("0")) 
							channelAppId = bundle.getString("JCPlay_AppID");
					}
				}
				// From here on, each key is tried only while nothing has been found. An integer
				// read always yields at least "0", so a key here whose value is text ends the
				// chain with "0".
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("QHOPENSDK_APPID")) {
						int tmp = bundle.getInt("QHOPENSDK_APPID");
						channelAppId = String.valueOf(tmp);
					}
				}
				// The untyped get keeps both numeric and textual ids, for example 888 becomes
				// "888" and "abc" stays "abc".
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("lenovo.open.appid")) {
						channelAppId = String.valueOf(bundle.get("lenovo.open.appid"));
					}
				}
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("yayawan_game_id")) {
						channelAppId = String.valueOf(bundle.get("yayawan_game_id"));
					}
				}
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("ANFAN_VID")) {
						int tmp = bundle.getInt("ANFAN_VID");
						channelAppId = String.valueOf(tmp);
					}
				}
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("HDAppId")) {
						int tmp = bundle.getInt("HDAppId");
						channelAppId = String.valueOf(tmp);
					}
				}
				// Runs after all the fill-if-empty steps above. It replaces the result with
				// GAME_ID whenever the platform channel id equals 113 and GAME_ID exists.
				// getPlatformChannelId performs its own package lookup here.
				if(this.getPlatformChannelId(context)==113){
					if (bundle.containsKey("GAME_ID")) {
						int tmp = bundle.getInt("GAME_ID");
						channelAppId = String.valueOf(tmp);
					}
				}
				// Falls back to the selected AppKey key, read untyped, so an app that declares
				// only a key still yields an id.
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey(this.appKeyKey)) {
						channelAppId = String.valueOf(bundle.get(this.appKeyKey));
					}
				}
				// Stripping happens only here, so only values set before this point lose "tencent"
				// or "yaya", for example "yaya55" becomes "55". Values taken from keys further
				// down keep those substrings.
				if (channelAppId.contains("tencent")) {
					channelAppId = channelAppId.replace("tencent", "");
				}
				if (channelAppId.contains("yaya")) {
					channelAppId = channelAppId.replace("yaya", "");
				}
				// Further fill-if-empty keys, reached only when nothing above, including the
				// AppKey fallback, produced a value.
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("GAME_ID")) {
						int tmp = bundle.getInt("GAME_ID");
						channelAppId = String.valueOf(tmp);
					}
				}
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("APPCHINA_ACCOUNT_APPID")) {
						int tmp = bundle.getInt("APPCHINA_ACCOUNT_APPID");
						channelAppId = String.valueOf(tmp);
					}
				}
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("APPID")) {
						int tmp = bundle.getInt("APPID");
						channelAppId = String.valueOf(tmp);
					}
				}
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("PID")) {
						int tmp = bundle.getInt("PID");
						channelAppId = String.valueOf(tmp);
					}
				}
				// Removes every "sina_" occurrence, so "sina_abc" becomes "abc".
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("sina_game_appkey")) {
						String tmp = String.valueOf(bundle.get("sina_game_appkey"));
						tmp = tmp.replace("sina_", "");
						channelAppId = String.valueOf(tmp);
					}
				}
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("app_id")) {
						int tmp = bundle.getInt("app_id");
						channelAppId = String.valueOf(tmp);
					}
				}
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("ANQUSDK_APPID")) {
						String tmp = bundle.getString("ANQUSDK_APPID");
						channelAppId = String.valueOf(tmp);
					}
				}
				if (TextUtils.isEmpty(channelAppId)) {
					if (bundle.containsKey("CY_GAMEID")) {
						int tmp = bundle.getInt("CY_GAMEID");
						channelAppId = String.valueOf(tmp);
					}
				}
				// From here, each present key overwrites the result regardless of what was found
				// earlier. The last one present in this list wins: with both dw_appid and
				// LHH_APPID declared, LHH_APPID's value is returned.
				if (bundle.containsKey("dw_appid")) {
					int tmp = bundle.getInt("dw_appid");
					channelAppId = String.valueOf(tmp);
				}
				if (bundle.containsKey("SHUNWANG_GAMEID")) {
					int tmp = bundle.getInt("SHUNWANG_GAMEID");
					channelAppId = String.valueOf(tmp);
				}
				if (bundle.containsKey("PRIVATE_IGKEY_ID")) {
					int tmp = bundle.getInt("PRIVATE_IGKEY_ID");
					channelAppId = String.valueOf(tmp);
				}
				// Read with getString, so a FULIBAO_APPID stored as an integer sets the result to
				// null.
				if (bundle.containsKey("FULIBAO_APPID")) {
					channelAppId = bundle.getString("FULIBAO_APPID");
				}
				if (bundle.containsKey("lepay_appid")) {
					int tmp = bundle.getInt("lepay_appid");
					channelAppId = String.valueOf(tmp);
				}
				if (bundle.containsKey("CM_APP_ID")) {
					int tmp = bundle.getInt("CM_APP_ID");
					channelAppId = String.valueOf(tmp);
				}
				if (bundle.containsKey("YXF_APPID")) {
					int tmp = bundle.getInt("YXF_APPID");
					channelAppId = String.valueOf(tmp);
				}
				if (bundle.containsKey("MOLI_APPID")) {
					int tmp = bundle.getInt("MOLI_APPID");
					channelAppId = String.valueOf(tmp);
				}
				if (bundle.containsKey("ZTY_GAME_ID")) {
					int tmp = bundle.getInt("ZTY_GAME_ID");
					channelAppId = String.valueOf(tmp);
				}
				if (bundle.containsKey("CH_AppID")) {
					int tmp = bundle.getInt("CH_AppID");
					channelAppId = String.valueOf(tmp);
				}
				if (bundle.containsKey("LHH_APPID")) {
					int tmp = bundle.getInt("LHH_APPID");
					channelAppId = String.valueOf(tmp);
				}
				// Leaves the loop after its single pass with whatever the chain settled on.
				break;
			} catch (NameNotFoundException e) {
				// A failed package lookup returns the initial "".
				e.printStackTrace();
				return channelAppId;
			}
		}
		return channelAppId;
	}

	/**
	 * The containsKey guard keeps 0 for an absent key. A present key whose value is text also
	 * reads as 0 through getInt.
	 */
	public int getCpId(Context context) {
		int cpId = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (bundle.containsKey(this.cpIdKey)) {
				cpId = bundle.getInt(this.cpIdKey);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return cpId;
	}
	
	/**
	 * Text form of the CP id: "" when the key is absent. A value stored as an integer makes
	 * getString return null, which String.valueOf turns into "null".
	 */
	public String getCpIdString(Context context) {
		String cpId = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (bundle.containsKey(this.cpIdKey)) {
				cpId = String.valueOf(bundle.getString(this.cpIdKey));
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return cpId;
	}

	/**
	 * Reads the flag with the Activity's own package manager. getBoolean returns false when the
	 * key is absent or not a boolean, as it is for a manifest value "true".
	 */
	public boolean hasLogo(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			return bundle.getBoolean(this.hasLogoKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only when the selected isDebug key exists and holds boolean true; every other case,
	 * including a failed lookup, gives false.
	 */
	public boolean isDebug(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (bundle.containsKey(this.isDebugKey)) {
				return bundle.getBoolean(this.isDebugKey);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Four slots, {appId, appKey, chargeAppId, chargeKey}. A slot stays null when its key is
	 * absent. A present key holding the other type becomes "0" or "null" through concatenation.
	 * The array is returned even after a failed lookup, with all four slots null.
	 */
	public String[] getChargeInfo(Context context) {
		String[] results = new String[4];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if(bundle.containsKey(this.appIdKey)) {
				results[0] = bundle.getInt(this.appIdKey) + "";
			}
			if(bundle.containsKey(this.appKeyKey)) {
				results[1] = bundle.getString(this.appKeyKey) + "";
			}
			if(bundle.containsKey(this.chargeAppIdKey)) {
				results[2] = bundle.getString(this.chargeAppIdKey) + "";
			}
			if(bundle.containsKey(this.chargeKeyKey)) {
				results[3] = bundle.getString(this.chargeKeyKey) + "";
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Returns the text under the selected GamePublicKey key, or null when absent, not text, or the
	 * lookup fails.
	 */
	public String getGamePublicKey(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (bundle.containsKey(this.gamePublicKeyKey)) {
				return bundle.getString(this.gamePublicKeyKey);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same pattern for the GamePrivateKey key, with null as the result for every miss.
	 */
	public String getGamePrivateKey(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (bundle.containsKey(this.gamePrivateKeyKey)) {
				return bundle.getString(this.gamePrivateKeyKey);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * "" when the key is absent or the lookup fails. A present value that is not text still comes
	 * back null from getString.
	 */
	public String getMomoScheme(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (bundle.containsKey(this.momoSchemeKey)) {
				return bundle.getString(this.momoSchemeKey);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Same pattern for the selected AppSecret key: "" on a miss, null for a non-text value.
	 */
	public String getAppSecret(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (bundle.containsKey(this.appSecretKey)) {
				return bundle.getString(this.appSecretKey);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	

	public String getXmwAppId(Context context) {
		String tmp = null;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			tmp = bundle.getString("XMWAPPID");
			// String.valueOf turns an absent or numeric "XMWAPPID" into "null". The method returns
			// real null only when the package lookup fails.
			tmp = String.valueOf(tmp);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return tmp;
	}

	public String[] getBaiduOldInfo(Context context) {
		String[] results = new String[2];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			// Either key is enough to build the pair. A missing AppID then reads as "0" and a
			// missing key as "null". Null is returned when neither is declared or the lookup
			// fails.
			if (bundle.containsKey("BAIDU_OLD_AppID") 
					|| bundle.containsKey("BAIDU_OLD_Appkey")) {
				results[0] = bundle.getInt("BAIDU_OLD_AppID") + "";
				results[1] = bundle.getString("BAIDU_OLD_Appkey") + "";
			} else {
				return null;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return results;
	}

	/**
	 * Returns "0" when the app declares no meta-data at all, when the key is absent, or when
	 * neither reading yields text. Example: ChanleId=15 gives "15", while "cps_15" reads as 0
	 * through getInt, becomes "0", and is then read again with getString as "cps_15".
	 */
	public String getChannelIdString(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (bundle == null) {
				return "0";
			} else {
				if (bundle.containsKey(this.channelIdKey)) {
					String channelId = null;
					try {
						channelId = bundle.getInt(this.channelIdKey) + "";
					} catch (Exception e1) {
					}
					if (TextUtils.isEmpty(channelId) || channelId.equals("0")) 
						channelId = bundle.getString(this.channelIdKey);
					if(!TextUtils.isEmpty(channelId)) return channelId;
				}
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return "0";
	}

	/**
	 * Returns a boxed Boolean that is false unless the selected NewGame key holds boolean true.
	 */
	public Boolean isNewGame(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (bundle.containsKey(this.newGameKey)) {
				return bundle.getBoolean(this.newGameKey, false);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Integer under the selected ChanleId_sp key, or 0 when absent, not numeric, or the lookup
	 * fails.
	 */
	public int getChannelIdSp(Context context) {
		int channelId = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			channelId = info.metaData.getInt(this.channelIdSpKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelId;
	}

	/**
	 * Integer under the selected AppID_sp key, with the same 0 default.
	 */
	public int getAppIdSp(Context context) {
		int appId = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appId = info.metaData.getInt(this.appIdSpKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appId;
	}
	
	/**
	 * Text under the selected Appkey_sp key; null when absent, "" only on a failed lookup.
	 */
	public String getAppKeySp(Context context) {
		String appKey = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appKey = info.metaData.getString(this.appKeySpKey);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appKey;
	}

	/**
	 * Text under the fixed key "MZWAPPKEY", independent of the flag.
	 */
	public String getMzAppKey(Context context) {
		String appKey = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appKey = info.metaData.getString("MZWAPPKEY");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appKey;
	}

	public String[] getSamsungInfo(Context context) {
		String[] results = new String[5];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			// The first two slots are concatenated with "", so a missing entry becomes "null". The
			// last three keep a raw null from getString.
			results[0] = bundle.getString("SAMSUNG_APP_ID") + "";
			results[1] = bundle.getString("SAMSUNG_APPV_KEY") + "";
			results[2] = bundle.getString("SAMSUNG_PLATP_KEY");
			results[3] = bundle.getString("SAMSUNG_clientID");
			results[4] = bundle.getString("SAMSUNG_clientSecret");
			return results;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Both slots are read as text, so an app id stored as an integer gives null here.
	 * getAppInfoPair reads the same id as an integer instead.
	 */
	public String[] getAppIdAndKey(Context context) {
		String[] results = new String[2];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			results[0] = bundle.getString(this.appIdKey);
			results[1] = bundle.getString(this.appKeyKey);
			return results;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取AppId和AppKey
	 * 
	 * @param context
	 * @return String[5] {appId, appKey, merchantId, serverSeqNum, serverName}
	 */
	public String[] getAppIdKeyMerchantSeq(Context context) {
		String[] results = new String[5];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			// Integer slots become "0" when their key is absent, while the two text slots stay
			// null.
			results[0] = bundle.getInt(this.appIdKey) + "";
			results[1] = bundle.getString(this.appKeyKey);
			results[2] = bundle.getInt(this.merchantIdKey) + "";
			results[3] = bundle.getInt(this.serverSeqNumKey) + "";
			results[4] = bundle.getString(this.serverNameKey);
			return results;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @param context
	 * @return String[4] {appId, appKey, merchantId, serverSeqNum}
	 */
	public String[] getAppIdKeyMerchant(Context context) {
		String[] results = new String[4];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			// Same slots as getAppIdKeyMerchantSeq without the server name. The integer entries
			// read as "0" when missing.
			results[0] = bundle.getInt(this.appIdKey) + "";
			results[1] = bundle.getString(this.appKeyKey);
			results[2] = bundle.getInt(this.merchantIdKey) + "";
			results[3] = bundle.getInt(this.serverSeqNumKey) + "";
			return results;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String[] getAppInfoPair(Context context) {
		String[] results = new String[2];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			// Slot 0 formats the integer app id ("0" when absent); slot 1 is the raw key text or
			// null.
			results[0] = bundle.getInt(this.appIdKey) + "";
			results[1] = bundle.getString(this.appKeyKey);
			return results;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Integer under the fixed key "PacketID", with 0 for every miss.
	 */
	public int getPacketId(Context context) {
		int result = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			result = bundle.getInt("PacketID");
			return result;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Static, so it works without an instance and ignores the selected keys. Both id keys must be
	 * present, otherwise null. The "appid=" and "cpid=" prefixes are removed, so "appid=10086"
	 * becomes "10086". Slot 2 is the "HUAWEI_RSA_PRIVATE" text or null, and slot 3 is always null.
	 */
	public static String[] getHuaweiInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (bundle.containsKey("com.huawei.hms.client.appid")
					&& bundle.containsKey("com.huawei.hms.client.cpid")) {
				String appid = bundle.getString("com.huawei.hms.client.appid") + "";
				String cpid = bundle.getString("com.huawei.hms.client.cpid") + "";
				appid = appid.replace("appid=", "");
				cpid = cpid.replace("cpid=", "");
				return new String[]{appid, cpid, bundle.getString("HUAWEI_RSA_PRIVATE"), null};
			} else {
				return null;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String[] getSunChannelInfo(Context context) {
		String[] results = new String[4];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			// The first three slots come from the plain keys read as integers, so each is "0" when
			// missing. Slot 3 uses the prefixed AppSecret key, which makes it the only slot that
			// depends on the flag.
			results[0] = bundle.getInt(this.channelIdPlainKey) + "";
			results[1] = bundle.getInt(this.sunChannelIdKey) + "";
			results[2] = bundle.getInt(this.gameIdPlainKey) + "";
			results[3] = bundle.getString(this.appSecretKey);
			return results;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String[] getToutiaoInfo(Context context) {
		String[] results = new String[4];
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			// These literals equal the SY_TOUTIAO_ fields under every flag. The slots are
			// {appName, aid, channel, flag}, and the flag becomes "true" or "false", with "false"
			// when absent.
			results[0] = bundle.getString("SY_TOUTIAO_APPNAME");
			results[1] = bundle.getInt("SY_TOUTIAO_Aid") + "";
			results[2] = bundle.getString("SY_TOUTIAO_CHANNEL") ;
			results[3] = bundle.getBoolean("SY_TOUTIAO_FLAG") + "";
			return results;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String[]getQdInfo(Context context){
		String[] results = new String[5];
		PackageManager pm=context.getPackageManager();
		try {
			ApplicationInfo info=pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle =info.metaData;
			// Slots are {QD_US_APPID, QD_US_APPKEY, QD_WECHAT_ID, QD_WECHAT_KEY, QD_INVITE_KEY}.
			// The two ids are formatted integers ("0" when missing) and the rest are raw text or
			// null.
			results[0] = bundle.getInt("QD_US_APPID") + "";
			results[1]=bundle.getString("QD_US_APPKEY");
			results[2] = bundle.getInt("QD_WECHAT_ID") + "";
			results[3]=bundle.getString("QD_WECHAT_KEY");
			results[4]=bundle.getString("QD_INVITE_KEY");
			return  results;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return  null;
		}
	}

	public String[]getLhhInfo(Context context){
		String[] results = new String[2];
		PackageManager pm=context.getPackageManager();
		try {
			ApplicationInfo info=pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle =info.metaData;
			// LHH_APPID here is the same key that getChannelAppId checks last and so gives top
			// priority. A missing id appears as "0".
			results[0] = bundle.getInt("LHH_APPID") + "";
			results[1]=bundle.getString("LHH_APPKEY");
			return  results;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return  null;
		}
	}
}

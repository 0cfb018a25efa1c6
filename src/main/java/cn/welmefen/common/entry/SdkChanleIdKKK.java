/*
 * Assigns fixed integer ids to names as compile-time constants, running from 0 to 206 with 7 and
 * 185 unused. Ids 1–32 and 34–131 match SdkChanleIdJCPlay name for name, and 132 onward exist only
 * here. Values are strictly ascending in declaration order, so no two names share a number. Java
 * inlines these constants into calling classes when they compile, so renumbering one requires
 * those callers to be rebuilt before they see the new value.
 */
package cn.welmefen.common.entry;

public class SdkChanleIdKKK {
	/**
	 * 0 is KKK here but JCPlay in SdkChanleIdJCPlay. This class moves JCPlay to 133, so the two
	 * classes disagree on what 0 names.
	 */
	public static final int KKK = 0;
	public static final int BAIDU91 = 1;
	public static final int WANDOUJIA = 2;
	public static final int QIHU360 = 3;
	public static final int GAME3G = 4;
	public static final int ANFAN = 5;
	public static final int DANGLE = 6;
	
	/**
	 * No constant uses 7, so ids go 0–6 and continue at 8, and an incoming 7 resolves to no name
	 * in this class.
	 */
	public static final int HUAWEI = 8;
	public static final int JINLI = 9;
	public static final int KENO = 10;
	public static final int XIAOMI = 11;	
	public static final int OPPO = 12;	
	public static final int UC = 13;
	public static final int BAIDU = 14;	
	public static final int LENOVO = 15;
	public static final int UNION = 16;	
	public static final int HTC =17 ;
	public static final int SYZJ =18 ;
	public static final int ANZHI =19 ;
	public static final int TENGXUN = 20;
	public static final int MOGOO = 21;
	public static final int VIVO = 22;
	public static final int XUNLEI = 23;
	public static final int YOULE = 24;
	public static final int YOUMI = 25;
	public static final int YYWAN = 26;
	public static final int GS = 27;	
	public static final int DDLE = 28;
	public static final int YWAN = 29;
	public static final int TianWan = 30;
	public static final int CHANYOU = 31;
	public static final int MEIZU = 32;//魅族
	
	/**
	 * 33 holds KKK_TENGXUN here and JCPlay_TENGXUN in SdkChanleIdJCPlay. The number is the same
	 * and the names differ, so value comparisons across the two classes match.
	 */
	public static final int KKK_TENGXUN = 33;
	
	public static final int UUCUN = 34;
	public static final int ZHIDIAN = 35;
	public static final int BAINA = 36;
	public static final int FANYUE = 37;
	
	public static final int COOLPAD = 38;
	public static final int YIGUO = 39;
	public static final int CASE7 = 40;
	public static final int ZHUODONG = 41;
	public static final int YYHUI = 42;
	public static final int JIFENG = 43;
	public static final int ANJUBAO = 44;
	public static final int DOUDOU = 45;
	public static final int LEWAN = 46;
	public static final int FANYUEDUOWAN = 47;
	public static final int MOMO = 48;
	public static final int HUANLIU = 49;
	public static final int MOGOO360 = 50;
	public static final int SDK4399 = 51;
	public static final int YOUKU = 52;
	public static final int XMW = 53;
	public static final int YOUZISDK = 54;
	public static final int SDK65 = 55;
	public static final int YouLong = 56;
	public static final int PPS = 57;
	public static final int KUGOU = 58;
	public static final int TENG3k = 59;
	public static final int QTLD = 60;
	
	/**
	 * The IOS_ prefixed block again spans 61–70, identical to SdkChanleIdJCPlay in both names and
	 * numbers.
	 */
	public static final int IOS_PP = 61;
	public static final int IOS_KY = 62;
	public static final int IOS_TBT = 63;
	public static final int IOS_iTools = 64;
	public static final int IOS_AISI = 65;
	public static final int IOS_XY = 66;
	public static final int IOS_HAIMA = 67;
	public static final int IOS_HAIMA_NEW = 68;
	public static final int IOS_I_IPHONE = 69;
	public static final int IOS_FUJIA = 70;
	
	public static final int CAOHUA = 71;
	public static final int LinYouYJ = 72;
	public static final int JDKJ = 73;
	public static final int IOS_KKK_SOTRE = 74;
	public static final int LinYou = 75;
	public static final int SoGou = 76;
	public static final int DIYIQU_AB = 77;
	public static final int ZHANGYUE = 78;
	public static final int SINA = 79;
	public static final int GAME_37 = 80;
	
	
	public static final int JRTT = 81;
	public static final int EWan = 82;
	public static final int ZhuoYi =83;
	public static final int MZYW = 84;
	public static final int M360_SOCIAL_DATA = 85;
	public static final int CAOHUA_MSDK =86;
	public static final int CC_SDK = 87;
	public static final int PaoJiao = 88;
	public static final int ShouYouBang = 89;
	public static final int AnQu = 90;
	public static final int SDK_07073 = 91;
	public static final int LieBao = 92;
	
	public static final int KuaiYong = 93;
	public static final int DuWan = 94;
	public static final int KaoPu = 95;
	public static final int Sdk_49you = 96;
	public static final int ShouMeng = 97;
	public static final int DianDian = 98;
	public static final int chacha1 = 99;
	public static final int MoPin_IOS = 100;
	public static final int huasuo = 101;
	public static final int shunwang = 102;
	public static final int BenShouJi = 103;
	public static final int ZLZS = 104;
	
	public static final int DianDianLeGou = 105;
	
	public static final int Iphone51 = 106;
	public static final int xscm = 107;
	public static final int qianbao = 108;
	public static final int ll = 109;
	public static final int leshi = 110;
	public static final int changmeng  = 111;
	
	public static final int AngDa = 112;
	public static final int QMYX = 113;
	public static final int ribao = 114;
	public static final int shxj = 115;
	public static final int AiYueWan = 116;
	public static final int YSDK = 117;
	public static final int QMZS = 118;
	public static final int MoLi = 119;
	public static final int Mzw = 120;
	public static final int Samsung_AIBEI = 121;
	public static final int PPTV = 122;
	public static final int MGuo = 123;
	public static final int Nubiya = 124;
	public static final int GaoShouYou = 125;
	public static final int BiBiYouXi = 126;
	public static final int Samsung_YX = 127;
	public static final int baidu_3K = 128;
	public static final int SZMY = 129;
	public static final int FISH = 130;
	public static final int FISH_IOS = 131;
	/**
	 * From 132 on, the ids exist only in this class, since SdkChanleIdJCPlay ends at 131.
	 */
	public static final int MaYa = 132;
	
	/**
	 * JCPlay and JCPlay_IOS take 133 and 134. A value compared against SdkChanleIdJCPlay.JCPlay
	 * (0) never equals this JCPlay (133).
	 */
	public static final int JCPlay = 133;
	public static final int JCPlay_IOS = 134;
	public static final int wan11 = 135;
	public static final int wan11_IOS = 136;
	public static final int SongShu = 137;
	public static final int SongShu_IOS = 138;
	public static final int KeYi = 139;
	
	public static final int changxiang_ios = 140;

	/**
	 * Pairing a name with its _IOS twin on adjacent ids holds for 133/134, 135/136 and 137/138,
	 * but breaks here. KeYi at 139 and KeYi_IOS at 141 sit around 140, and MaYa at 132 pairs with
	 * MaYa_IOS at 142, so one id of a pair cannot be found by adding 1 to the other.
	 */
	public static final int KeYi_IOS = 141;
	public static final int MaYa_IOS = 142;
	public static final int FeiMiao = 143;
	
	public static final int FeiMiao_IOS = 144;
	
	public static final int XiaoQi = 145;
	/**
	 * Entries with the H5_ prefix start at 146 and later mix with unprefixed names such as 171,
	 * 174 and 180, so the prefix does not mark a numeric range.
	 */
	public static final int H5_GameDog = 146; 
	public static final int H5_3500 = 147;
	public static final int H5_XiaoXiong = 148;
	public static final int H5_16Game = 149;
	public static final int H5_WantPlay = 150;
	public static final int H5_WhaleGame = 151;
	
	
	public static final int H5_LiuLian = 152;
	public static final int H5_511wan = 153;
	public static final int H5_YouYue = 154;
	/**
	 * H5_1758 (155) and H5_1758Game (162), like H5_7724 (156) and H5_7724Game (161), are distinct
	 * values. A check against one of them never matches the other.
	 */
	public static final int H5_1758 = 155;
	public static final int H5_7724 = 156;
	
	public static final int H5_333Game = 157;
	public static final int H5_XianXia = 158;
	public static final int H5_4177Game = 159;
	public static final int H5_QunHeiGame = 160;
	public static final int H5_7724Game = 161;
	public static final int H5_1758Game = 162;
	public static final int H5_NUKE = 163;
	public static final int H5_RAZOR = 164;
	public static final int H5_CHANGDU = 165;
	public static final int H5_jssina = 166;
	public static final int H5_8090 = 167;
	public static final int H5_aidiangame = 168;
	public static final int H5_kewan = 169;
	public static final int H5_himalayas = 170;
	public static final int douyu = 171;
	public static final int H5_51qu  = 172;
	public static final int H5_168game = 173;
	public static final int bilibili = 174;
	public static final int H5_game5144 = 175;
	public static final int H5_haoy666 = 176;
	public static final int H5_wufan = 177;
	public static final int H5_qqkongjian = 178;
	public static final int H5_yxjb = 179;
	public static final int liebaoyidong = 180;
	
	public static final int ShiYue = 181;
	public static final int tt = 182;
	public static final int wifikey = 183;
	public static final int LeiDian = 184;
	/**
	 * No constant has 185, so ids jump from 184 to 186, and 185 matches no name.
	 */
	public static final int yxfan = 186;
	public static final int H5_yunwa = 187;
	public static final int IOS_qiwan = 188;
	public static final int h5_921game= 189;
	public static final int QuXuan = 190;
	public static final int H5_tianyu = 191;
	public static final int H5_zhijin = 192;
	public static final int H5_maimeng = 193;
	public static final int H5_shiyue_ios = 194;
	public static final int H5_jd = 195;
	public static final int H5_aoyou = 196;
	public static final int IOS_ShenHai = 197;
	public static final int LeYou = 198;	//乐游
	public static final int LeHiHi = 199;//乐嗨嗨
	public static final int iOS_LeHiHi = 200;//ios乐嗨嗨
	public static final int douyin = 201;//抖音
	public static final int BlueStacks = 202;
	public static final int yuewen = 203;//阅文集团
	public static final int NetEaseCloud=204;//网易云
	public static final int YeShen=205;//页深
	/**
	 * 206 is the largest id. QuXuan at 190 and iOS_QuXuan at 206 are another pair far from
	 * adjacent. Reusing any value already listed would make two names compare equal.
	 */
	public static final int iOS_QuXuan=206;
}

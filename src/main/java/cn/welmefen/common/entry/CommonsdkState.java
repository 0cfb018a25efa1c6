package cn.welmefen.common.entry;

/**
 * Codes are grouped by callback and the same number recurs across groups (0 is success in most),
 * so read a code only alongside the callback that delivered it.
 */
public class CommonsdkState 
{
	public static final int INIT_SUCCESS = 0 ;  //初始化成功
	public static final int INIT_SUCCESS_LOGIN = 1 ;  //初始化成功立即登录
	public static final int INIT_FAIL = -1 ;  //初始化失败

	public static final int LOGIN_SUCCESS = 0 ; //登陆成功 
	public static final int LOGIN_SUCCESS_COMFIRE = 1 ;//确定登陆   
	public static final int LOGIN_CANCEL = 2 ;  //取消登陆
	public static final int LOGIN_FIAL = -1 ;  //登陆失败 
	public static final int SDK_NOINSTALL = -2 ;  // sdk no install 

	/**
	 * Relogin codes differ from login codes: here 1 means failure, not confirmation.
	 */
	public static final int RELOGIN_SUCECSS = 0 ; // relogin 成功
	public static final int RELOGIN_LOGIN_FIAL  = 1 ; //登陆 失败
	public static final int RELOGIN_PASSWORD_CHANGE = 3;//password change
	public static final int RELOGIN_LOGIN_SUCECSS = 4;//login sucess

	public static final int CHARGE_SUCECSS = 0 ;//充值成功
	public static final int CHARGE_FAIL = -1  ;//充值失败

	public static final int LGOINOUT_SUCECSS = 0 ;

	public static final int EXIT_SUCECSS = 0 ;//退出成功
	public static final int EXIT_CANCEL = 2 ;//取消退出
	
}

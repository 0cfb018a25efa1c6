/*
 * Connects the common SDK interface to the PPTV agent. init stores the activity and both
 * callbacks, then initializes the agent with the gid from manifest metadata. login and charge open
 * agent screens whose listeners report results through the stored ChargeCallback. The exit dialog,
 * floating view and statistics calls are passed straight to the agent. init must run before the
 * other calls, because the listeners, charge and the exit dialog read fields that only init sets.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.os.Looper;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.callback.ExtendDataProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;

import com.pptv.vassdk.agent.PptvVasAgent;
import com.pptv.vassdk.agent.listener.ExitDialogListener;
import com.pptv.vassdk.agent.listener.LoginListener;
import com.pptv.vassdk.agent.listener.PayListener;
import com.pptv.vassdk.agent.model.LoginResult;
import com.pptv.vassdk.agent.model.PayResult;

/*
 * PPTV 渠道 SDK 接入
 * */
public class PptvSdkAdapter implements SdkProxy, ExtendDataProxy {
   private ManifestMetaReader metaDataUtil;

    // 平台自己的id
    private String userId;
    protected ChargeCallback loginCallback;
    private Activity activity;
    private EventCallback sdkCallback;

    @Override
    public void init(Activity context, SdkInitInfo info, EventCallback sdkCallback, ChargeCallback loginCallback) {
        this.activity = context;
        this.sdkCallback = sdkCallback;
        this.loginCallback = loginCallback;

        // This reader is assigned only here, and charge uses it, so init must run before any
        // payment.
        metaDataUtil = info.getMetaDataUtil();

        // 通过活动参数和GID初始化SDK
        PptvVasAgent.init(context, metaDataUtil.getGid(context), true);

        // Success with code 0 is reported as soon as the agent init call returns, with nothing
        // checked first.
        sdkCallback.onInitResult("初始化成功", 0);
        // 关闭调试日志
        PptvVasAgent.setDebugMode(false);
    }

    /**
     * The listeners read loginCallback when an event arrives, so they use whatever init stored.
     */
    LoginListener loginListener = new LoginListener() {

        @Override
        public void onLoginCancel() {
            // A cancelled login goes to the game as a login failure with code -1.
            loginCallback.onLoginFailed(-1);
        }

        @Override
        public void onLoginSuccess(LoginResult loginResult) {
            // 获取用户ID
            userId = loginResult.getUserId()+"";
            loginCallback.onLoginSuccess(userId, loginResult.getBindUsrName(), null, null, null);
        }
    };

    @Override
    public void login(final Activity context, SdkLoginInfo info) {
        this.activity = context;
        PptvVasAgent.startLoginActivity(context, loginListener);
    }

    PayListener payListener = new PayListener() {

        @Override
        public void onPayFinish() {
            LogUtil.log("支付完成");
        }

        @Override
        public void onPaySuccess(PayResult paySuccessResult) {
            LogUtil.log("支付成功");
            // Agent results map to game codes: 0 for success, -2 for failure.
            loginCallback.onPayResult(0);
        }

        @Override
        public void onPayFail(PayResult payFailResult) {
            LogUtil.log("支付失败");
            loginCallback.onPayResult(-2);
        }

        @Override
        public void onPayWait(PayResult onPayWaitResult) {
            LogUtil.log("支付等待");
        }
    };

    @Override
    public void charge(Activity context, SdkChargeInfo info) {
        this.activity = context;

        /*
        * 金额以分为单位，传给渠道时换算成元
        * */
        PptvVasAgent.startPayActivity(
                context,
                info.getServerId(),
                info.getRoleId(),
                metaDataUtil.getGid(context) + "---" + info.getOrderId(),
                1,
                info.getAmount() / 100+"",
                info.getProductName(),
                info.getOrderId(),
                payListener);
    }

    // 弹出渠道的退出确认框
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // The agent shows its own dialog, and the game hears about it only through onExit.
        PptvVasAgent.onExit(activity, new ExitDialogListener() {
            @Override
            public void onExit() {
                // 实现退出功能
                sdkCallback.onExitResult("游戏退出", 0);
            }

            @Override
            public void onContinue() {
                // 不退出 不做操作
            }
        });
        // Returning true tells the caller that the channel dialog handles exit, which matches
        // hasExitView.
        return true;
    }

    // 重新拉起登录
    @Override
    public void reLogin(Activity activity, SdkLoginInfo info) {
        // Re-login just opens the same login screen with the same listener.
        login(activity, info);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        // This channel has no personal-centre view, so false tells the caller nothing was shown.
        return false;
    }

    // 显示或移除悬浮窗
    @Override
    public void controlFlowView(Activity activity, boolean show) {
        this.activity = activity;
        if (show) {
            PptvVasAgent.showFloatingView(activity);
        }else{
            // Hiding calls the same release used in doRelease, not a plain hide.
            PptvVasAgent.releseFloatViewWindow();
        }
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public String getSdkVersion() {
        return "6.1";
    }

    @Override
    public String getChannelName() {
        return "pptv";
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void doRelease(Activity context) {
        // 移除悬浮窗
        PptvVasAgent.releseFloatViewWindow();
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo info, Activity context) {
        // No order is made on the client side; callers get null.
        return null;
    }

    // 进入游戏上报，在后台线程中执行
    @Override
    public void submitExtendData(final Activity activity, SdkExtendData data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 在线程内 创建一个Looper.prepare()
                Looper.prepare();
                PptvVasAgent.statisticEnterGame(activity);
                // quitSafely is called before loop, so loop only handles messages already due and
                // then returns, which lets the thread end.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void onCreateRole(Activity context, SdkExtendData data) {
        // 创建角色点上报
        PptvVasAgent.statisticCreateRole(context);
    }


    /**
     * Level-up is not reported to this channel.
     */
    @Override
    public void onLevelUp(Activity context, SdkExtendData data) {
    }
}

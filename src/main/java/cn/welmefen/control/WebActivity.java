/*
 * Shows a web page inside an activity whose layout and controls are picked at runtime by the
 * SdkFlag in the launching intent, and lets that page call back through a JavaScript bridge.
 * onCreate reads the flag, the URL and the shared SdkFacade.gmCallback, inflates the matching
 * layout, wires the back and close controls and then calls initWebView. initWebView configures the
 * WebView, loads the URL, registers the bridge that can pop a booking dialog, and installs clients
 * that route links, pick images for file inputs and shorten the title. Image picking finishes in
 * onActivityResult, which answers the stored WebView callback.
 */
package cn.welmefen.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welmefen.common.callback.CallbackListener;
import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.common.util.CommonDialog;
import cn.welmefen.common.util.LogUtil;

public class WebActivity extends Activity {    
	private TextView titleView;
	private WebView webView;
	/**
	 * Kept after loading so that shouldOverrideUrlLoading can compare each link's host with the
	 * starting page's host.
	 */
	private String pageUrl;
	CallbackListener gmCallback;
	/**
	 * Built on the first booking and reused afterwards, so repeated bookings show the same dialog
	 * object.
	 */
	Dialog reserveDialog;
	SdkFlag sdkFlag;
	   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras: an SdkFlag under sdkFlag and the page URL under
		// gm_url.
		sdkFlag = (SdkFlag)getIntent().getExtras().get("sdkFlag");
		LogUtil.log("sdk flag is " + sdkFlag);
        // Copied from a static field, so SdkFacade.gmCallback must be set before this activity
        // starts; the bridge gets whatever value it holds at this moment.
        gmCallback = SdkFacade.gmCallback;
        pageUrl = getIntent().getStringExtra("gm_url");
        LogUtil.log(pageUrl);
        // Must run before setContentView below, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView img_close = null;
        Button btn_back = null;
        
        // Resource ids are looked up by name at runtime, so these layout and view names must exist
        // in the app's package exactly as written; JCPLAY reuses the fish_ layout and ids
        // unchanged.
        switch(sdkFlag) {
        case KKK:
        	setContentView(getResources().getIdentifier("kkk_common_webview_page","layout", getPackageName()));
        	btn_back = (Button) findViewById(getResources().getIdentifier("kkk_webview_back", "id", getPackageName()));
    		titleView = (TextView)findViewById(getResources().getIdentifier("kkk_webview_title","id", getPackageName()));
    		img_close = (ImageView) findViewById(getResources().getIdentifier("kkk_close","id", getPackageName()));
        	break;
        case FISH:
        	setContentView(getResources().getIdentifier("fish_common_webview_page", "layout", getPackageName()));
        	btn_back = (Button) findViewById(getResources().getIdentifier("fish_webview_back", "id", getPackageName()));
    		titleView = (TextView)findViewById(getResources().getIdentifier("fish_webview_title","id", getPackageName()));
    		img_close = (ImageView) findViewById(getResources().getIdentifier("fish_close","id", getPackageName()));
        	break;
        case JCPLAY:
        	setContentView(getResources().getIdentifier("fish_common_webview_page", "layout", getPackageName()));
        	btn_back = (Button) findViewById(getResources().getIdentifier("fish_webview_back", "id", getPackageName()));
    		titleView = (TextView)findViewById(getResources().getIdentifier("fish_webview_title","id", getPackageName()));
    		img_close = (ImageView) findViewById(getResources().getIdentifier("fish_close","id", getPackageName()));
        	break;
        default:
        	break;
        }
		// The back button steps through page history first, while the close icon below leaves at
		// once regardless of history.
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goBackOrExit();
			}
		});
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		// Runs after setContentView so that the webview id can be found in the inflated layout.
		initWebView(this);
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi", "JavascriptInterface" })
	private void initWebView(final Context context) {
		webView = (WebView) findViewById(getResources().getIdentifier("webview", "id", getPackageName()));
		webView.setVisibility(View.VISIBLE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setSavePassword(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The app's cache directory doubles as the WebView database location.
		String cacheDirPath = context.getCacheDir().getAbsolutePath();
		webView.getSettings().setDatabasePath(cacheDirPath);
		
		// Applies only above API 21, so API 21 itself keeps its default; NEVER_ALLOW stops an
		// https page from loading http resources.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
	            WebSettings webSettings = webView.getSettings();
	            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
	     }
		
		webView.loadUrl(pageUrl);
		
		// Pages reach this object as the global KKKINTESDK. It receives the shared callback and a
		// BookingCallback whose onBooked shows the success dialog.
		webView.addJavascriptInterface(new MyJavaScript(gmCallback,new BookingCallback() {

			@Override
			public void onBooked() {
				//弹出预约成功
				if(reserveDialog == null) {
					// The dialog's only action dismisses it and closes the activity, so confirming
					// a booking also leaves the web page.
					reserveDialog = CommonDialog.createDialog(WebActivity.this, null, "恭喜您预约成功", "您已成功预约新服，游戏开服后短信通知，请留意手机短信", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (reserveDialog != null)
								reserveDialog.dismiss();
							WebActivity.this.finish();
						}
					},"1",sdkFlag,"好的，我知道了");
				}
				reserveDialog.show();
			}}), "KKKINTESDK");

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                super.onPageStarted(view, url, favicon); 
                LogUtil.log("onPageStarted");
            }
            
            @Override
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view, url);
                LogUtil.log("onPageFinished");
            }
            
            // Returning false lets the WebView load the URL itself; returning true means this
            // method handled it by starting an intent, loading it manually, or dropping it.
            @Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				WebView.HitTestResult hitTestResult = view.getHitTestResult();
				// tel: links are handed to the system as a view intent instead of being loaded.
				if (url.startsWith("tel:")) {// 如果是调用电话的scheme 协议
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
				} else if (url.startsWith("http:")
						|| url.startsWith("https:")) {
					// Another site opens in the browser, so only the page's own site reaches the bridge.
					if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost())) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						return true;
					}
					// With no history or no hit-test result, the WebView loads the link itself.
					if (!view.canGoBack() || hitTestResult == null) {
						LogUtil.log("!view.canGoBack()");
						return false;
					} else {
						if (hitTestResult != null) {
							// A hit of UNKNOWN_TYPE, meaning the last touch was not on a
							// recognised element, is also left to the WebView.
							if (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
								return false;
							} else if (hitTestResult.getExtra() != null
									&& hitTestResult.getExtra().contains(
											"portal.example")) {
								return false;
							}
						}
						view.loadUrl(url);
					}
				}
				// Schemes other than tel, http and https also end here, so they are neither loaded
				// nor handed to another app.
				return true;

			}
        });
        
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
            }
            
            public boolean onShowFileChooser(
            		WebView webView, ValueCallback<Uri[]> filePathCallback,
            		WebChromeClient.FileChooserParams fileChooserParams) {
            	// Keeps the callback and opens an image chooser; returning true tells the WebView
            	// that the callback will be answered later in onActivityResult.
            	WebActivity.this.openFileChooser(filePathCallback);
    	        return true;
    	    }

    	    @Override
    	    public void onReceivedTitle(WebView view, String title) {
    	      super.onReceivedTitle(view, title);
    	        // Without a connection, the title shows a fixed error text instead of the page
    	        // title.
    	        if(!isNetworkConnected(view.getContext())){
    	        	titleView.setText("网络异常");
    	        }else {  
        	        if(titleView != null && !TextUtils.isEmpty(view.getTitle())){
        	        	LogUtil.log("webview title:"+view.getTitle());
        	        	String t = view.getTitle();
        	        	// Titles over 10 characters are cut to 10 plus "...", so a 14-character
        	        	// title is shown as 13 characters.
        	        	if(t.length() > 10) {
        	        		t = t.substring(0, 10);
        	        		t += "...";
        	        	}
        	        	titleView.setText(t);
        	        }
    	        }
        	      }
            
    	});
	}
	
	private void openFileChooser(ValueCallback<Uri[]> uploadMsg){
        // Only one chooser can be pending, since a new call replaces the stored callback; request
        // code 2 ties the result back to onActivityResult.
        mUploadMsg5 = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        WebActivity.this.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }
	
	private ValueCallback<Uri> mUploadMsg;
	private static final int FILECHOOSER_RESULTCODE = 1;
	private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
	private ValueCallback<Uri[]> mUploadMsg5;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		LogUtil.log("webview onActivityResult");
		// Nothing is delivered if the WebView was never set up.
		if(webView == null){
			return;
		}
        if(requestCode == FILECHOOSER_RESULTCODE) {
        	LogUtil.log("onActivityResult FILECHOOSER_RESULTCODE");
            if (null == mUploadMsg) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMsg.onReceiveValue(result);
            mUploadMsg = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
        	LogUtil.log("onActivityResult FILECHOOSER_RESULTCODE_FOR_ANDROID_5");
            if (null == mUploadMsg5) {
                return;
            }
            // The array callback is answered exactly once, with a one-element array on success and
            // an empty array on cancel or missing data, then cleared so that a later chooser
            // starts fresh.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (result != null) {
                mUploadMsg5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMsg5.onReceiveValue(new Uri[]{});
            }
            mUploadMsg5 = null;
        }
    }
	
	/**
	 * Back presses follow the same history-first rule as the on-screen back button.
	 */
	public void onBackPressed() {
		goBackOrExit();
	}

	private void goBackOrExit() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
	
	/**
	 * Counts a connecting network as connected; with no active network it returns false.
	 */
	public static boolean isNetworkConnected(Context context) {  
	    ConnectivityManager mConnectivityManager = (ConnectivityManager) context  
	            .getSystemService(Context.CONNECTIVITY_SERVICE);  
	    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
	    if (mNetworkInfo != null) {  
	        return mNetworkInfo.isConnectedOrConnecting();  
	    }  
	    return false;  
	} 
	/**
	 * Lets the JavaScript bridge report a completed booking without knowing about this activity's
	 * dialog.
	 */
	public interface BookingCallback {
		public void onBooked();
	}

}

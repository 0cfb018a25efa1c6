package cn.draritro.commonsdk;

import cn.welmefen.control.WebActivity;

/**
 * GM and bind-phone page: the KKK web page, opened with the extras "gm_url" and "sdkFlag".
 */
public class GmPageActivity extends WebActivity {
}

// Stand-in for the JCPLAY flavour's web page activity: the library's WebActivity (its JCPLAY branch), not the real class.
package cn.jcplay.common;

import cn.welmefen.control.WebActivity;

public class JCPlayWebActivity extends WebActivity {
}

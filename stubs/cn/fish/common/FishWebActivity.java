// Stand-in for the FISH flavour's web page activity: the library's WebActivity (its FISH branch), not the real class.
package cn.fish.common;

import cn.welmefen.control.WebActivity;

public class FishWebActivity extends WebActivity {
}

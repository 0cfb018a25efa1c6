// Stand-in for the channel 51 game-box operate SDK (login, pay, exit): not the real SDK.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
    String gameKey;

    public enum PopLogoStyle { POPLOGOSTYLE_ONE }

    public enum PopWinPosition { POS_LEFT }

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean debug) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setPopLogoStyle(PopLogoStyle style) { return this; }

        public Builder setPopWinPosition(PopWinPosition position) { return this; }

        public Builder setSupportExcess(boolean support) { return this; }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public OperateCenterConfig build() { return config; }
    }
}

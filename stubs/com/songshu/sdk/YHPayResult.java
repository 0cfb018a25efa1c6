// Stand-in for the channel 137 SDK: not the real SDK.
package com.songshu.sdk;

public class YHPayResult {
}

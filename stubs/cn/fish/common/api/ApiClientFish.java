// Stand-in for the FISH flavour's server client: the existing ApiClientKKK under the FISH flag, not the real class.
package cn.fish.common.api;

import android.content.Context;

import cn.draritro.commonsdk.api.ApiClientKKK;

public class ApiClientFish extends ApiClientKKK {

    private static ApiClientFish instance;

    public ApiClientFish(Context context) {
        super(context);
    }

    public static ApiClientFish getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClientFish(context);
        }
        return instance;
    }
}

// Stand-in for the JCPLAY flavour's server client: the existing ApiClientKKK under the JCPLAY flag, not the real class.
package cn.jcplay.common.api;

import android.content.Context;

import cn.draritro.commonsdk.api.ApiClientKKK;

public class ApiClientJCPlay extends ApiClientKKK {

    private static ApiClientJCPlay instance;

    public ApiClientJCPlay(Context context) {
        super(context);
    }

    public static ApiClientJCPlay getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClientJCPlay(context);
        }
        return instance;
    }
}

/*
 * Reports a startup stage, and its substep, as an analytics event and in the log.
 */
package com.velnelor.dameiren;

import android.app.Activity;
import android.util.Log;

import com.soldador.sdk.mta.MTAUtils;

import java.util.HashMap;
import java.util.Map;

public class StepUtils {

    public static void Step(Activity activity, int step) {
        Step(activity, step, 0);
    }

    public static void Step(Activity activity, int step, int substep) {
        Log.d("SoldaDorSDK", "step " + step + " substep " + substep);
        Map<String, String> params = new HashMap<>();
        params.put("step", String.valueOf(step));
        params.put("substep", String.valueOf(substep));
        MTAUtils.customizedEvent("step", params);
    }
}

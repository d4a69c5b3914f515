package com.evnoto.carremotekey.Utility;

import com.evnoto.carremotekey.Activity.Act_Frame;
import com.evnoto.carremotekey.Activity.RemoteApplication;

public class Glob {
    public static String appID = "com.evnoto.carremotekey";
    /**
     * The more-apps server's address; CallAPI joins each path onto it.
     */
    public static String serverUrl = Act_Frame.decrypt(RemoteApplication.encodedValueOne);
}

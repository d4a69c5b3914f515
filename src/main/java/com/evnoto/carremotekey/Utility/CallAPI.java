package com.evnoto.carremotekey.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CallAPI {

    public interface ResultCallBack {
        void onCancelled();

        void onFailure(int responseCode, String responseMsg);

        void onSuccess(int responseCode, String result);
    }

    /**
     * A blocking GET of serverUrl + url + params; run it off the UI thread.
     */
    public static void callGet(String params, String url, boolean useCaches, ResultCallBack callBack) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Glob.serverUrl + url + params).openConnection();
            connection.setUseCaches(useCaches);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                callBack.onFailure(code, connection.getResponseMessage());
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            callBack.onSuccess(code, body.toString("UTF-8"));
        } catch (IOException e) {
            callBack.onFailure(-1, e.getMessage());
        }
    }
}

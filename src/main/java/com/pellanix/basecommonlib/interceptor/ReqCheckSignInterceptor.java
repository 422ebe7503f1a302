package com.pellanix.basecommonlib.interceptor;

import com.pellanix.basecommonlib.utils.BmLogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks the server's verdict on the request signature: a request the server refuses as
 * unsigned or badly signed (HTTP 401/403) is logged with its path and the signing headers it had.
 */
public class ReqCheckSignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() == 401 || response.code() == 403) {
            BmLogUtils.eTag("ReqCheckSign", "sign refused " + response.code() + " " + request.url().encodedPath()
                    + " AccessId=" + request.header("AccessId")
                    + " Access-Timestamp=" + request.header("Access-Timestamp"));
        }
        return response;
    }
}

/*
 * Fetches temporary OSS credentials over HTTP each time the OSS SDK asks for a federation token.
 * The whole response body is read into memory and parsed as JSON, and four fields of its content
 * object become the token. Any failure along the way is wrapped in ClientException.
 */
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从应用服务器取 STS 临时凭证（get-upload-info 接口的 content 字段）
 */
public class STSGetter extends OSSFederationCredentialProvider {

    private final String stsServer;

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            // This is a plain GET with no timeouts set. A malformed address fails here and
            // surfaces as ClientException.
            HttpURLConnection conn = (HttpURLConnection) new URL(stsServer).openConnection();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                InputStream input = conn.getInputStream();
                try {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = input.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    input.close();
                }
            } finally {
                // Disconnect runs even when reading fails, and only after the stream has been
                // closed, since the body is already copied into out.
                conn.disconnect();
            }
            // getJSONObject and getString throw on a missing key. A response lacking content or
            // any of the four fields therefore fails and never yields a partial token.
            JSONObject content = new JSONObject(out.toString("utf-8")).getJSONObject("content");
            return new OSSFederationToken(content.getString("accessKeyId"), content.getString("accessKeySecret"),
                    content.getString("securityToken"), content.getString("expiration"));
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }
}

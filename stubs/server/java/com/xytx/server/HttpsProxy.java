// Stands in for the https hosts the app's code names (the OSS endpoint "https://oss-cn-shenzhen.aliyuncs.com"
// of the cloud archive upload): an HTTPS proxy on 127.0.0.1 that answers CONNECT, ends TLS with the
// self-signed certificate of /tls/standin-oss.p12 (made once with keytool; only a test that installs
// /tls/standin-oss-trust.p12, through trust, trusts it) and hands the plain request on to the stand-in server's routes.
package com.xytx.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class HttpsProxy {

    private static final char[] PASSWORD = "standin".toCharArray();
    private static ServerSocket listening;

    private static final HostnameVerifier JDK_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    private HttpsProxy() {
    }

    /**
     * The OSS client names the cloud's own hosts; for a test the given server becomes their HTTP proxy and this its
     * HTTPS proxy. The test trusts the stand-in's certificate and checks host names as Android's default verifier does;
     * it calls {@link #untrust} when it ends.
     */
    public static void trust(StandInServer server) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port(server)));
        try {
            System.setProperty("javax.net.ssl.trustStore", new File(HttpsProxy.class.getResource("/tls/standin-oss-trust.p12").toURI()).getPath());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    }

    /** Undoes {@link #trust}: no proxies, the JDK's trust store and host name verifier. */
    public static void untrust() {
        for (String k : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
                "javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword"}) {
            System.clearProperty(k);
        }
        HttpsURLConnection.setDefaultHostnameVerifier(JDK_VERIFIER);
    }

    /** The port of the proxy in front of the given server, started on first use. */
    public static synchronized int port(StandInServer server) {
        if (listening == null) {
            try {
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = HttpsProxy.class.getResourceAsStream("/tls/standin-oss.p12")) {
                    keys.load(in, PASSWORD);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, PASSWORD);
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                listening = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                daemon(() -> {
                    while (true) {
                        Socket client = listening.accept();
                        daemon(() -> tunnel(client, tls, server.port));
                    }
                });
            } catch (Exception e) {
                throw new IllegalStateException("stand-in https proxy cannot start", e);
            }
        }
        return listening.getLocalPort();
    }

    /** CONNECT host:443 → 200, then TLS on the same socket, piped both ways to the plain server. */
    private static void tunnel(Socket client, SSLContext tls, int port) throws IOException {
        try (Socket c = client) {
            String head = readHead(c.getInputStream());
            if (!head.startsWith("CONNECT ")) {
                c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            c.getOutputStream().flush();
            try (SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(c, null, c.getPort(), false);
                 Socket plain = new Socket(InetAddress.getLoopbackAddress(), port)) {
                s.setUseClientMode(false);
                daemon(() -> {
                    pipe(plain.getInputStream(), s.getOutputStream());
                    s.close();
                });
                pipe(s.getInputStream(), plain.getOutputStream());
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            byte[] h = head.toByteArray();
            int n = h.length;
            if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') break;
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    private interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // the peer went away
            }
        }, "stand-in-https-proxy");
        t.setDaemon(true);
        t.start();
    }
}

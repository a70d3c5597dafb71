/*
 * Supplies the SSLContext and X509TrustManager that RequestClient installs into OkHttp. The
 * constructor builds one trust manager and initializes a TLS context with it, and RequestClient
 * reads both through the getters rather than using this object as its socket factory. In debug
 * builds the manager accepts any server chain; otherwise it checks the chain against the
 * platform's default trust managers and logs the leaf certificate's subject and issuer. Client
 * certificates are not checked.
 */
package com.evsazo.lwblibrary.http;

import com.evsazo.lwblibrary.utils.LogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.glide.AppConfig;

/**
 * 调试模式下跳过 https 证书验证
 */

public class TrustAllSslSocketFactory extends SSLSocketFactory {

    /**
     * Created in a field initializer, which is why the constructor declares
     * NoSuchAlgorithmException.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");
    private TrustManager trustManager = null;

    /**
     * 构造方法
     */
    public TrustAllSslSocketFactory(KeyStore truststore)
            throws KeyManagementException, NoSuchAlgorithmException{
        super();
        trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType){

            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // The debug flag is read on each handshake, not once at construction.
                if(!AppConfig.getInstance().isDebug()) {
                    try {
                        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
                        // A null KeyStore makes the factory use the platform's default trusted
                        // CAs.
                        trustManagerFactory.init((KeyStore) null);

                        TrustManager trustManagers[] = trustManagerFactory.getTrustManagers();

                        // Each default manager throws CertificateException when it cannot validate
                        // the chain, and that exception propagates out and fails the handshake.
                        for (TrustManager trustManager : trustManagers) {
                            ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                        }
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (KeyStoreException e) {
                        e.printStackTrace();
                    }
                    // chain[0] is the server's own certificate; its names are only logged.
                    X509Certificate cert = chain[0];
                    String subject = cert.getSubjectDN().getName();
                    String issuer = cert.getIssuerDN().getName();
                    LogUtil.Companion.d("checkServerTrusted", "subject=" + subject + ", issuer=" + issuer);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Advertises no accepted issuers.
                return new X509Certificate[0];
            }

        };
        // Passing no key managers means no client certificate is offered, and a null SecureRandom
        // selects the default source.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public X509TrustManager getTrustManager() {
        return (X509TrustManager)trustManager;
    }



    @Override
    public Socket createSocket() throws IOException {
        // Delegates to the TLS context's own factory for an unconnected socket.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(String host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket through the context's factory.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }


    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }
}

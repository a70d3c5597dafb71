package httpclient;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** A TLS context trusting the certificates in the given key store, or the platform's CAs when it holds none. */
public class SslContextFactory {
    private final KeyStore keyStore;

    public SslContextFactory(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    public SSLContext getSslContext() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore == null || keyStore.size() == 0 ? null : keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }
}

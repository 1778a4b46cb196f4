/*
 * Checks TlsSocketFactory's layered createSocket against a local TLS server. A class-level setup
 * runs the JDK's keytool to make a self-signed localhost key pair. It loads the pair as the
 * server's key store and puts only its certificate into an in-memory trust store for the factory.
 * The test then wraps two plain sockets: one named localhost must complete a handshake, and one
 * named for another host must fail with an SSLException from createSocket. A background thread
 * accepts both connections meanwhile.
 */
package unnamed;

import static org.junit.Assert.assertThrows;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/** A TLS socket layered over an open connection trusts the given store and checks the server's host name. */
public class TlsSocketFactoryTest {

    /**
     * The same password is given to keytool as -storepass; it both loads the PKCS12 file and
     * unlocks its key.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static KeyStore keys;
    private static KeyStore trusted;

    /** A self-signed certificate for localhost, made with the JDK's keytool; the client trusts it alone. */
    @BeforeClass
    public static void makeCertificate() throws Exception {
        File dir = Files.createTempDirectory("tls").toFile();
        File keyFile = new File(dir, "server.p12");
        File certFile = new File(dir, "server.cer");
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        // The SAN entry dns:localhost is what lets the localhost name pass the host check, and two
        // days of validity cover the run.
        run(keytool, "-genkeypair", "-keyalg", "RSA", "-alias", "server", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", keyFile.getPath(), "-storepass", "changeit");
        run(keytool, "-exportcert", "-alias", "server", "-keystore", keyFile.getPath(), "-storepass", "changeit", "-file", certFile.getPath());
        keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            keys.load(in, PASSWORD);
        }
        // load(null, null) creates an empty store of the default type before the one certificate
        // is added.
        trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("server", keys.getCertificate("server"));
    }

    private static void run(String... command) throws Exception {
        // Merges stderr into stdout and drains it so the child cannot block on a full pipe before
        // waitFor; a nonzero exit fails with the command line as the message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command));
        }
    }

    @Test
    public void layeredSocketTrustsTheStoreAndRejectsAnotherHost() throws Exception {
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);
        // Port 0 picks a free port, the backlog of 2 covers both clients, and the socket is bound
        // to loopback.
        try (SSLServerSocket server = (SSLServerSocket) serverContext.getServerSocketFactory().createServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            Thread accepting = new Thread(() -> {
                // Accepts exactly two connections; reading one byte keeps each one open until its
                // client closes.
                for (int i = 0; i < 2; i++) {
                    try (SSLSocket client = (SSLSocket) server.accept()) {
                        client.startHandshake();
                        client.getInputStream().read();
                    } catch (Exception ignored) {
                        // the rejected client closes in the middle
                    }
                }
            });
            accepting.start();
            TlsSocketFactory factory = new TlsSocketFactory(trusted);

            // autoClose is true, so closing the TLS socket also closes the wrapped plain socket.
            SSLSocket socket = (SSLSocket) factory.createSocket(new Socket(server.getInetAddress(), server.getLocalPort()), "localhost", server.getLocalPort(), true);
            socket.startHandshake();
            socket.close();

            Socket plain = new Socket(server.getInetAddress(), server.getLocalPort());
            // The certificate names only localhost, so the exception is expected from createSocket
            // itself, before the test starts any handshake.
            assertThrows(SSLException.class, () -> factory.createSocket(plain, "example.org", server.getLocalPort(), true));
            plain.close();
            // The bounded wait keeps a stuck accept from hanging the test.
            accepting.join(10_000);
        }
    }
}

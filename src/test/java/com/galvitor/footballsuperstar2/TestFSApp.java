package com.galvitor.footballsuperstar2;

import com.galvitor.footballsuperstar2.Utils.FSDB;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import devserver.StandInServer;

/**
 * The application Robolectric runs in every test (it picks "Test" + the manifest's application
 * class). It gives the game a network as a device would have: the first start in a JVM starts the
 * stand-in server (stubs/test/devserver) on the files of stubs/server-files and routes every https URL
 * of a *.example host to it; any other host is refused, so no test reaches an outside server.
 */
public class TestFSApp extends FSApp {

    private static final String PORT_PROPERTY = "standin.port";

    @Override
    public void onCreate() {
        routeToStandIn();
        // Each test starts as a new process would: the save store cached by an earlier test in
        // this sandbox (with that test's saved career) is dropped.
        try {
            // Relies on FSDB's static field being named instance; a rename makes every test fail
            // here.
            Field instance = FSDB.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
    }

    /** Once per JVM (a system property, as each Robolectric sandbox loads its own classes). */
    private static synchronized void routeToStandIn() {
        // URL accepts a stream handler factory only once per JVM and throws on a second call.
        if (System.getProperty(PORT_PROPERTY) != null) {
            return;
        }
        try {
            int port = StandInServer.start(new File("stubs/server-files"));
            System.setProperty(PORT_PROPERTY, String.valueOf(port));
            // Returning null for other protocols keeps the JDK's own handlers for them.
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (!url.getHost().endsWith(".example")) {
                        throw new IOException("no outside host in tests: " + url.getHost());
                    }
                    // Keeps the path and query but drops the host; NO_PROXY keeps loopback traffic
                    // off any configured proxy.
                    return new URL("http", "127.0.0.1", port, url.getFile()).openConnection(Proxy.NO_PROXY);
                }
            });
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

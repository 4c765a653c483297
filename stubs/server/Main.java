/*
 * Stand-in for the app's backend (test support): command line of the stand-in server.
 *   java -cp <classes>:<gson> server.Main files [dir]   makes keystore, trust store and hosts file, then exits
 *   java -cp <classes>:<gson> server.Main         makes them if needed and serves until killed
 * Directory: -Dstub.server.dir (default target/stub-server); ports: -Dstub.https.port / -Dstub.http.port.
 */
package server;

public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("files")) {
            if (args.length > 1) {
                System.setProperty("stub.server.dir", args[1]);
            }
            Certs.makeFiles();
            System.out.println("keystore:   " + Certs.keyStore().getAbsolutePath());
            System.out.println("truststore: " + Certs.trustStore().getAbsolutePath());
            System.out.println("hosts:      " + Certs.hostsFile().getAbsolutePath());
            return;
        }
        StubServer.start();
        System.out.println("stub server listening on 127.0.0.1: https " + StubServer.httpsPort()
                + ", http " + StubServer.httpPort() + "; files in " + Certs.dir().getAbsolutePath());
        Thread.currentThread().join();
    }
}

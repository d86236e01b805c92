// Stand-in for the app's cloud API and device hub, for JUnit 4 tests and the launcher: starts
// the stand-in server once per JVM and gives every test a fresh store.
package standin;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;

import org.junit.rules.ExternalResource;

public class StandInRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        // Android's default hostname verifier checks the certificate's names; the JVM's refuses
        // every host. The app (WebSocketManager) asks for the platform's one.
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        StandInServer.start();
        StandInServer.reset();
    }

    /**
     * The last SMS code sent to this phone (what the user reads on their phone).
     */
    public String smsCode(String telephone) {
        return StandInServer.smsCode(telephone);
    }
}

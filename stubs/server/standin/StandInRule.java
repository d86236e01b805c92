// Stand-in for the app's cloud API and device hub, for JUnit 4 tests and the launcher: starts
// the stand-in server once per JVM and gives every test a fresh store.
package standin;

import org.junit.rules.ExternalResource;

public class StandInRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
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

/*
 * Runs a login with fixed student credentials before every test of its subclasses, after any
 * @Before methods of ServerTest, since JUnit runs superclass ones first.
 */
package testutil;

import org.junit.Before;

/** Base of the tests that run logged in as student01 (classes c1, c2) against the stand-in server. */
public abstract class StudentTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        Session.login("student01", "123456");
    }
}

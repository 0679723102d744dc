/*
 * Stand-in for the face-beauty render kit's prop: AR mask (outside code, not served; the app names
 * it Ea.a_2). A prop that holds its bundle.
 */
package Ea;

public final class a_2 extends Da.a_2 {

    public a_2(qa.a_2 bundle) {
        super(bundle);
    }
}

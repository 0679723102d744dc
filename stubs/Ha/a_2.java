/*
 * Stand-in for the face-beauty render kit's prop: face warp (outside code, not served; the app
 * names it Ha.a_2). A prop that holds its bundle.
 */
package Ha;

public final class a_2 extends Da.a_2 {

    public a_2(qa.a_2 bundle) {
        super(bundle);
    }
}

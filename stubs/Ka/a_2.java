/*
 * Stand-in for the face-beauty render kit's prop: background (portrait) segmentation (outside
 * code, not served; the app names it Ka.a_2). A prop that holds its bundle.
 */
package Ka;

public final class a_2 extends Da.a_2 {

    public a_2(qa.a_2 bundle) {
        super(bundle);
    }
}

/*
 * Stand-in for the face-beauty render kit's prop: human outline (outside code, not served; the app
 * names it Ja.a_2). A prop that holds its bundle with its line size, line gap and line colour.
 */
package Ja;

public final class a_2 extends Da.a_2 {

    public a_2(qa.a_2 bundle) {
        super(bundle);
    }

    /** Outline line size. */
    public void l(double size) {
        put("line_size", size);
    }

    /** Gap between body and outline. */
    public void k(double gap) {
        put("line_gap", gap);
    }

    /** Outline colour. */
    public void j(qa.c_2 color) {
        put("line_color", color);
    }
}

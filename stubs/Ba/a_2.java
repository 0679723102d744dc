/*
 * Stand-in for the face-beauty render kit's makeup model (outside code, not served; the app names
 * it Ba.a_2). It holds each makeup part's intensity, texture bundle, colour and blend type under
 * its parameter name, for the renderer to read. The stand-in renderer draws none of them. Setters
 * keep their kit names; each line says which parameter it is.
 */
package Ba;

import java.util.HashMap;
import java.util.Map;

/**
 * Every setter puts its argument into one map under the parameter name. A null argument removes
 * the entry, so getValue then gives null; only the bundle and colour setters can receive null,
 * since the int, double and boolean setters take primitives. Intensities and flags are kept as
 * given, with no range check. u() reads lip_type back as an int, giving 0 when it was never set;
 * its cast holds because only q0 writes that key, and q0 boxes its value as an Integer.
 */
public final class a_2 {
    private final qa.a_2 bundle;
    private final Map<String, Object> values = new HashMap<>();

    public a_2(qa.a_2 bundle) {
        this.bundle = bundle;
    }

    public qa.a_2 getBundle() {
        return bundle;
    }

    /** The value set under a parameter name, or null. */
    public Object getValue(String name) {
        return values.get(name);
    }

    private void set(String name, Object value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    /** Lip type (lip_type). */
    public int u() {
        Object type = values.get("lip_type");
        return type == null ? 0 : (Integer) type;
    }

    /** lip_type */
    public void q0(int value) {
        set("lip_type", value);
    }

    /** is_two_color */
    public void E(boolean value) {
        set("is_two_color", value);
    }

    /** makeup_lip_highlight_enable */
    public void n0(boolean value) {
        set("makeup_lip_highlight_enable", value);
    }

    /** makeup_lip_highlight_strength */
    public void o0(double value) {
        set("makeup_lip_highlight_strength", value);
    }

    /** brow_warp */
    public void D(boolean value) {
        set("brow_warp", value);
    }

    /** machine_level */
    public void r(boolean value) {
        set("machine_level", value);
    }

    /** brow_warp_type */
    public void C(int value) {
        set("brow_warp_type", value);
    }

    /** makeup_intensity */
    public void s(double value) {
        set("makeup_intensity", value);
    }

    /** makeup_intensity_lip */
    public void p0(double value) {
        set("makeup_intensity_lip", value);
    }

    /** makeup_intensity_eyeLiner */
    public void M(double value) {
        set("makeup_intensity_eyeLiner", value);
    }

    /** makeup_intensity_blusher */
    public void z(double value) {
        set("makeup_intensity_blusher", value);
    }

    /** makeup_intensity_pupil */
    public void t0(double value) {
        set("makeup_intensity_pupil", value);
    }

    /** makeup_intensity_eyeBrow */
    public void H(double value) {
        set("makeup_intensity_eyeBrow", value);
    }

    /** makeup_intensity_eye */
    public void Y(double value) {
        set("makeup_intensity_eye", value);
    }

    /** makeup_intensity_eyelash */
    public void K(double value) {
        set("makeup_intensity_eyelash", value);
    }

    /** makeup_intensity_foundation */
    public void f0(double value) {
        set("makeup_intensity_foundation", value);
    }

    /** makeup_intensity_highlight */
    public void g0(double value) {
        set("makeup_intensity_highlight", value);
    }

    /** makeup_intensity_shadow */
    public void x0(double value) {
        set("makeup_intensity_shadow", value);
    }

    /** tex_lip */
    public void j0(qa.a_2 value) {
        set("tex_lip", value);
    }

    /** tex_brow */
    public void F(qa.a_2 value) {
        set("tex_brow", value);
    }

    /** tex_eye */
    public void Q(qa.a_2 value) {
        set("tex_eye", value);
    }

    /** tex_eye2 */
    public void R(qa.a_2 value) {
        set("tex_eye2", value);
    }

    /** tex_eye3 */
    public void S(qa.a_2 value) {
        set("tex_eye3", value);
    }

    /** tex_eye4 */
    public void T(qa.a_2 value) {
        set("tex_eye4", value);
    }

    /** tex_pupil */
    public void r0(qa.a_2 value) {
        set("tex_pupil", value);
    }

    /** tex_eyeLash */
    public void I(qa.a_2 value) {
        set("tex_eyeLash", value);
    }

    /** tex_eyeLiner */
    public void N(qa.a_2 value) {
        set("tex_eyeLiner", value);
    }

    /** tex_blusher */
    public void v(qa.a_2 value) {
        set("tex_blusher", value);
    }

    /** tex_blusher2 */
    public void w(qa.a_2 value) {
        set("tex_blusher2", value);
    }

    /** tex_foundation */
    public void d0(qa.a_2 value) {
        set("tex_foundation", value);
    }

    /** tex_highlight */
    public void h0(qa.a_2 value) {
        set("tex_highlight", value);
    }

    /** tex_shadow */
    public void v0(qa.a_2 value) {
        set("tex_shadow", value);
    }

    /** makeup_lip_color */
    public void k0(qa.c_2 value) {
        set("makeup_lip_color", value);
    }

    /** makeup_lip_color_v2 */
    public void m0(qa.c_2 value) {
        set("makeup_lip_color_v2", value);
    }

    /** makeup_lip_color2 */
    public void l0(qa.c_2 value) {
        set("makeup_lip_color2", value);
    }

    /** makeup_eyeLiner_color */
    public void O(qa.c_2 value) {
        set("makeup_eyeLiner_color", value);
    }

    /** makeup_eyelash_color */
    public void J(qa.c_2 value) {
        set("makeup_eyelash_color", value);
    }

    /** makeup_blusher_color */
    public void x(qa.c_2 value) {
        set("makeup_blusher_color", value);
    }

    /** makeup_blusher_color2 */
    public void y(qa.c_2 value) {
        set("makeup_blusher_color2", value);
    }

    /** makeup_foundation_color */
    public void e0(qa.c_2 value) {
        set("makeup_foundation_color", value);
    }

    /** makeup_highlight_color */
    public void i0(qa.c_2 value) {
        set("makeup_highlight_color", value);
    }

    /** makeup_shadow_color */
    public void w0(qa.c_2 value) {
        set("makeup_shadow_color", value);
    }

    /** makeup_eyeBrow_color */
    public void G(qa.c_2 value) {
        set("makeup_eyeBrow_color", value);
    }

    /** makeup_pupil_color */
    public void s0(qa.c_2 value) {
        set("makeup_pupil_color", value);
    }

    /** makeup_eye_color */
    public void U(qa.c_2 value) {
        set("makeup_eye_color", value);
    }

    /** makeup_eye_color2 */
    public void V(qa.c_2 value) {
        set("makeup_eye_color2", value);
    }

    /** makeup_eye_color3 */
    public void W(qa.c_2 value) {
        set("makeup_eye_color3", value);
    }

    /** makeup_eye_color4 */
    public void X(qa.c_2 value) {
        set("makeup_eye_color4", value);
    }

    /** blend_type_tex_eye */
    public void Z(int value) {
        set("blend_type_tex_eye", value);
    }

    /** blend_type_tex_eye2 */
    public void a0(int value) {
        set("blend_type_tex_eye2", value);
    }

    /** blend_type_tex_eye3 */
    public void b0(int value) {
        set("blend_type_tex_eye3", value);
    }

    /** blend_type_tex_eye4 */
    public void c0(int value) {
        set("blend_type_tex_eye4", value);
    }

    /** blend_type_tex_eyeLash */
    public void L(int value) {
        set("blend_type_tex_eyeLash", value);
    }

    /** blend_type_tex_eyeLiner */
    public void P(int value) {
        set("blend_type_tex_eyeLiner", value);
    }

    /** blend_type_tex_blusher */
    public void A(int value) {
        set("blend_type_tex_blusher", value);
    }

    /** blend_type_tex_blusher2 */
    public void B(int value) {
        set("blend_type_tex_blusher2", value);
    }

    /** blend_type_tex_pupil */
    public void u0(int value) {
        set("blend_type_tex_pupil", value);
    }
}

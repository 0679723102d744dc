/*
 * Stand-in for the face-beauty render kit's face-beauty model (outside code, not served; the app
 * names it Aa.b_2). It holds the filter, the skin values and the 26 face-shape values under their
 * parameter names, the blur settings and the property modes, for the renderer to read. The
 * stand-in renderer draws none of them. Setters and getters keep their kit names; each line says
 * which parameter it is.
 */
package Aa;

import java.util.HashMap;
import java.util.Map;

/**
 * Each skin and face-shape setter writes its double into one map under the parameter name, and the
 * matching getter reads it back, so a value never set reads as 0.0. The filter name, filter
 * intensity, blur type and mask flag are held in plain fields instead. Property modes are kept in
 * a second map keyed by parameter, and a parameter with no mode gives null. No value is checked or
 * clamped, so a negative or very large number is kept as given, and a later set replaces the
 * earlier one.
 */
public final class b_2 {
    private final qa.a_2 bundle;
    private final Map<String, Double> values = new HashMap<>();
    private final Map<ra.f_2, ra.g_2> propertyModes = new HashMap<>();
    /** No filter until one is set. */
    private String filterName = "origin";
    private double filterIntensity;
    private int blurType;
    private boolean blurUseMask;

    public b_2(qa.a_2 bundle) {
        this.bundle = bundle;
    }

    public qa.a_2 getBundle() {
        return bundle;
    }

    private void set(String key, double value) {
        values.put(key, value);
    }

    private double get(String key) {
        Double value = values.get(key);
        return value == null ? 0.0 : value;
    }

    /** Sets the mode a parameter runs in. */
    public void l(ra.f_2 param, ra.g_2 mode) {
        propertyModes.put(param, mode);
    }

    public ra.g_2 getPropertyMode(ra.f_2 param) {
        return propertyModes.get(param);
    }

    /** Filter name. */
    public void x0(String name) {
        filterName = name;
    }

    public String J() {
        return filterName;
    }

    /** Filter intensity. */
    public void w0(double intensity) {
        filterIntensity = intensity;
    }

    public double I() {
        return filterIntensity;
    }

    /** Blur type. */
    public void a0(int type) {
        blurType = type;
    }

    public int n() {
        return blurType;
    }

    /** Whether blur uses the face mask. */
    public void n0(boolean enabled) {
        blurUseMask = enabled;
    }

    /** blur_intensity */
    public void Z(double value) {
        set("blur_intensity", value);
    }

    public double m() {
        return get("blur_intensity");
    }

    /** color_intensity */
    public void m0(double value) {
        set("color_intensity", value);
    }

    public double z() {
        return get("color_intensity");
    }

    /** red_intensity */
    public void F0(double value) {
        set("red_intensity", value);
    }

    public double T() {
        return get("red_intensity");
    }

    /** sharpen_intensity */
    public void I0(double value) {
        set("sharpen_intensity", value);
    }

    public double W() {
        return get("sharpen_intensity");
    }

    /** eye_bright_intensity */
    public void o0(double value) {
        set("eye_bright_intensity", value);
    }

    public double A() {
        return get("eye_bright_intensity");
    }

    /** tooth_intensity */
    public void K0(double value) {
        set("tooth_intensity", value);
    }

    public double Y() {
        return get("tooth_intensity");
    }

    /** remove_pouch_intensity */
    public void H0(double value) {
        set("remove_pouch_intensity", value);
    }

    public double V() {
        return get("remove_pouch_intensity");
    }

    /** remove_law_pattern_intensity */
    public void G0(double value) {
        set("remove_law_pattern_intensity", value);
    }

    public double U() {
        return get("remove_law_pattern_intensity");
    }

    /** cheek_thinning_intensity */
    public void j0(double value) {
        set("cheek_thinning_intensity", value);
    }

    public double w() {
        return get("cheek_thinning_intensity");
    }

    /** cheek_v_intensity */
    public void k0(double value) {
        set("cheek_v_intensity", value);
    }

    public double x() {
        return get("cheek_v_intensity");
    }

    /** cheek_narrow_intensity */
    public void g0(double value) {
        set("cheek_narrow_intensity", value);
    }

    public double t() {
        return get("cheek_narrow_intensity");
    }

    /** cheek_short_intensity */
    public void h0(double value) {
        set("cheek_short_intensity", value);
    }

    public double u() {
        return get("cheek_short_intensity");
    }

    /** cheek_small_intensity */
    public void i0(double value) {
        set("cheek_small_intensity", value);
    }

    public double v() {
        return get("cheek_small_intensity");
    }

    /** cheek_bones_intensity */
    public void f0(double value) {
        set("cheek_bones_intensity", value);
    }

    public double s() {
        return get("cheek_bones_intensity");
    }

    /** lower_jaw_intensity */
    public void B0(double value) {
        set("lower_jaw_intensity", value);
    }

    public double N() {
        return get("lower_jaw_intensity");
    }

    /** eye_enlarging_intensity */
    public void q0(double value) {
        set("eye_enlarging_intensity", value);
    }

    public double C() {
        return get("eye_enlarging_intensity");
    }

    /** eye_circle_intensity */
    public void p0(double value) {
        set("eye_circle_intensity", value);
    }

    public double B() {
        return get("eye_circle_intensity");
    }

    /** chin_intensity */
    public void l0(double value) {
        set("chin_intensity", value);
    }

    public double y() {
        return get("chin_intensity");
    }

    /** for_head_intensity */
    public void y0(double value) {
        set("for_head_intensity", value);
    }

    public double K() {
        return get("for_head_intensity");
    }

    /** nose_intensity */
    public void D0(double value) {
        set("nose_intensity", value);
    }

    public double R() {
        return get("nose_intensity");
    }

    /** mouth_intensity */
    public void C0(double value) {
        set("mouth_intensity", value);
    }

    public double Q() {
        return get("mouth_intensity");
    }

    /** canthus_intensity */
    public void e0(double value) {
        set("canthus_intensity", value);
    }

    public double r() {
        return get("canthus_intensity");
    }

    /** eye_space_intensity */
    public void u0(double value) {
        set("eye_space_intensity", value);
    }

    public double G() {
        return get("eye_space_intensity");
    }

    /** eye_rotate_intensity */
    public void t0(double value) {
        set("eye_rotate_intensity", value);
    }

    public double F() {
        return get("eye_rotate_intensity");
    }

    /** long_nose_intensity */
    public void A0(double value) {
        set("long_nose_intensity", value);
    }

    public double M() {
        return get("long_nose_intensity");
    }

    /** philtrum_intensity */
    public void E0(double value) {
        set("philtrum_intensity", value);
    }

    public double S() {
        return get("philtrum_intensity");
    }

    /** smile_intensity */
    public void J0(double value) {
        set("smile_intensity", value);
    }

    public double X() {
        return get("smile_intensity");
    }

    /** brow_height_intensity */
    public void b0(double value) {
        set("brow_height_intensity", value);
    }

    public double o() {
        return get("brow_height_intensity");
    }

    /** brow_space_intensity */
    public void c0(double value) {
        set("brow_space_intensity", value);
    }

    public double p() {
        return get("brow_space_intensity");
    }

    /** eye_lid_intensity */
    public void s0(double value) {
        set("eye_lid_intensity", value);
    }

    public double E() {
        return get("eye_lid_intensity");
    }

    /** eye_height_intensity */
    public void r0(double value) {
        set("eye_height_intensity", value);
    }

    public double D() {
        return get("eye_height_intensity");
    }

    /** brow_thick_intensity */
    public void d0(double value) {
        set("brow_thick_intensity", value);
    }

    public double q() {
        return get("brow_thick_intensity");
    }

    /** lip_thick_intensity */
    public void z0(double value) {
        set("lip_thick_intensity", value);
    }

    public double L() {
        return get("lip_thick_intensity");
    }

    /** face_three_intensity */
    public void v0(double value) {
        set("face_three_intensity", value);
    }

    public double H() {
        return get("face_three_intensity");
    }
}

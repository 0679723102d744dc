/*
 * Decodes an input stream through g_2.h, calls q and p on the result with fixed values and returns
 * it wrapped in u3.i_2. handlesSource accepts every stream, and the width, height and options
 * passed to decodeSvg do not affect the result.
 */
package sticker;

import K3.g_2;
import K3.j_2;

import java.io.IOException;
import java.io.InputStream;

import image.pipeline.i_2;
import image.pipeline.k_2;

import o3.y_2;

import pi.t_2;

public final class SvgDecoder implements k_2 {
    @Override
    public boolean a(Object source, i_2 options) {
        return handlesSource((InputStream) source, options);
    }

    @Override
    public y_2 b(Object source, int width, int height, i_2 options) throws IOException {
        return decodeSvg((InputStream) source, width, height, options);
    }

    public boolean handlesSource(InputStream source, i_2 options) {
        t_2.g(source, "source");
        t_2.g(options, "options");
        return true;
    }

    public y_2 decodeSvg(InputStream source, int width, int height, i_2 options) throws IOException {
        t_2.g(source, "source");
        t_2.g(options, "options");
        try {
            g_2 svg = g_2.h(source);
            svg.q(1.6843096E07F);
            svg.p(1.6843092E07F);
            return new u3.i_2(svg);
        } catch (j_2 e) {
            // The j_2 failure is rethrown as an IOException with the original as its cause, so
            // callers see only the declared checked type.
            throw new IOException("Cannot load SVG from stream", (Throwable) e);
        }
    }
}

/*
 * Wraps each incoming resource together with the stored Resources through
 * BitmapDrawableResource.wrap and returns that wrapper; the constructor passes Resources through
 * Checks.checkNotNull.
 */
package app.transcode;

import util.Checks;

import android.content.res.Resources;

import app.decode.BitmapDrawableResource;

import image.pipeline.Options;

import engine.Resource;

public class ResourcesTranscoder implements ResourceTranscoder {

    public final Resources resources;

    public ResourcesTranscoder(Resources resources) {
        this.resources = (Resources) Checks.checkNotNull(resources);
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        return BitmapDrawableResource.wrap(this.resources, resource);
    }

}

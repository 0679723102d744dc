package app.transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages {@link ResourceTranscoder}s that convert one type of resource to a different type of
 *   resource. [Resource1 -> Resource2]
 *   [ e.g. Bitmap -> BitmapDrawable, Resource -> ByteArray]
 */
public class TranscoderRegistry {

    /**
     * One registration. It matches when the requested source is a subtype of sourceClass and the
     * registered target is a subtype of the requested one.
     */
    public static final class TranscoderEntry {
        public final Class sourceClass;
        public final Class resourceClass;
        public final ResourceTranscoder transcoder;

        public TranscoderEntry(Class sourceClass, Class resourceClass,
                                                                       ResourceTranscoder transcoder) {

            this.sourceClass = sourceClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        /**
         * Example: a Bitmap -> BitmapDrawable entry matches a Bitmap -> Drawable request, since
         * BitmapDrawable is a Drawable.
         */
        public boolean matches(Class sourceClass, Class resourceClass) {
            return this.sourceClass.isAssignableFrom(sourceClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }

    /**
     * Entries are searched in registration order.
     */
    public final List<TranscoderEntry> transcoders  = new ArrayList<>();

    /**
     * Here resourceClass is the type converted from and sourceClass the type converted to, as the
     * call to matches shows.
     */
    public synchronized <Source, Target> ResourceTranscoder getTranscoder(
             Class<Source> resourceClass, Class<Target> sourceClass) {

        // transcoding to a class the resource already is uses the identity transcoder
        if (sourceClass.isAssignableFrom(resourceClass)) {
            return (ResourceTranscoder) UnitTranscoder.getInstance();
        }

        // The first match wins, so an earlier, broader registration hides later ones.
        for (TranscoderEntry entry: this.transcoders) {
            if (entry.matches(resourceClass, sourceClass)) {
                return entry.transcoder;
            }
        }

        // Throws rather than returning null when no entry matches.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + sourceClass );
    }

    /**
     * returns the list of registered classes that the {@code resourceClass} can be transcoded to.
     * @param resourceClass the input class, e.g. Bitmap.
     * @param transcodeClass the desired destination class, e.g Drawable
     * @return the list of registered classes that the resourceClass can be transcoded to
     */
    public synchronized <Source, Target> List<Class<Target>> getTranscodeClasses(
            Class<Source> resourceClass, Class<Target> transcodeClass) {
        List<Class<Target>> transcodeClasses = new ArrayList<>();

        // transcoding between the same class is a no-op transcoder.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }

        // Each registered target class is listed once, even when several entries share it.
        for (TranscoderEntry entry: this.transcoders) {
            if(entry.matches(resourceClass, transcodeClass)
                    && !transcodeClasses.contains((entry.resourceClass))) {
                transcodeClasses.add((Class<Target>) entry.resourceClass);
            }
        }

        return transcodeClasses;
    }

    /**
     * Registers a new TransCoder for the given classes
     * @param resourceClass the class to transcode from, e.g. Bitmap
     * @param transcodeClass the class to transcode to, e.g. BitmapDrawable
     * @param transcoder the transcoder to perform the conversion
     * @param <Source> the type of the class to transcode from, e.g. Bitmap
     * @param <Target> the type of the class to transcode to, e.g. BitmapDrawable
     */
    public synchronized <Source, Target> void register(
            Class<Source> resourceClass,
            Class<Target> transcodeClass,
            ResourceTranscoder transcoder) {
        // Duplicates are not rejected; a later entry for the same pair is never reached by
        // getTranscoder.
        this.transcoders.add(new TranscoderEntry(resourceClass, transcodeClass, transcoder));
    }
}

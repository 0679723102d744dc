/*
 * Holds fixed output sizes as shared static Size objects, returned by the getters of a single
 * INSTANCE; the export dialog uses them as map keys and list items.
 */
package app.export2;

import android.util.Size;

public final class ResolutionPresets {

   public static final ResolutionPresets INSTANCE = new ResolutionPresets();

   public static final Size VGA = new Size(640, 480);

   public static final Size HD720 = new Size(1280, 720);

   public static final Size FHD1080 = new Size(1920, 1080);

   public static final Size QHD1440 = new Size(2560, 1440);

   public static final Size UHD2160 = new Size(3840, 2160);

   public static final Size P240 = new Size(426, 240);

   public static final Size P360 = new Size(640, 360);

   /**
    * Has the same 640x480 dimensions as VGA but is a separate object; Size.equals compares width
    * and height, so the two are equal as map keys.
    */
   public static final Size P480 = new Size(640, 480);

   public final Size get240p() {
      return P240;
   }

   public final Size get360p() {
      return P360;
   }

   public final Size get480p() {
      return P480;
   }

   public final Size get1080p() {
      return FHD1080;
   }

   public final Size get1440p() {
      return QHD1440;
   }

   public final Size getVga() {
      return VGA;
   }

   public final Size get2160p() {
      return UHD2160;
   }

   public final Size get720p() {
      return HD720;
   }

}

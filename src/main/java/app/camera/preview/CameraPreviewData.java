/*
 * Holds one camera preview frame: the raw frame bytes, which camera produced it, its orientation
 * and its pixel size. All five fields are public and final, and the getters only return them.
 * equals compares the byte array by reference, while hashCode hashes its contents, so equal frames
 * still hash alike.
 */
package app.camera.preview;

import app.camera.device.CameraFacing;

import java.util.Arrays;
import java.util.Objects;

public final class CameraPreviewData {
   public final byte[] buffer;
   public final CameraFacing cameraFacing;
   public final int cameraOrientation;
   public final int height;
   public final int width;

   /**
    * The caller's array is stored as given, so later writes to it show through buffer. Width comes
    * before height here, unlike the field order.
    */
   public CameraPreviewData(byte[] buffer, CameraFacing cameraFacing, int cameraOrientation, int width, int height) {
      this.buffer = buffer;
      this.cameraFacing = cameraFacing;
      this.cameraOrientation = cameraOrientation;
      this.width = width;
      this.height = height;
   }

   public final byte[] getBuffer() {
      return this.buffer;
   }

   public final CameraFacing getCameraFacing() {
      return this.cameraFacing;
   }

   public final int getCameraOrientation() {
      return this.cameraOrientation;
   }

   public final int getHeight() {
      return this.height;
   }

   public final int getWidth() {
      return this.width;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean isPreviewData = other instanceof CameraPreviewData;
         boolean equal = false;
         if (isPreviewData) {
            CameraPreviewData that = (CameraPreviewData)other;
            // Objects.equals on two arrays falls back to array identity, so two frames whose bytes
            // match but sit in separate arrays are not equal.
            if (Objects.equals(this.buffer, that.buffer)
               && Objects.equals(this.cameraFacing, that.cameraFacing)
               && this.cameraOrientation == that.cameraOrientation
               && this.width == that.width
               && this.height == that.height) {
               equal = true;
            }
         }

         return equal;
      }
   }

   @Override
   public int hashCode() {
      byte[] bufferData = this.buffer;
      int facingHash = 0;
      int bufferHash;
      if (bufferData != null) {
         // Arrays.hashCode hashes the contents, so two fields that hold the same array always give
         // the same hash.
         bufferHash = Arrays.hashCode(bufferData);
      } else {
         bufferHash = 0;
      }

      CameraFacing facing = this.cameraFacing;
      if (facing != null) {
         facingHash = facing.hashCode();
      }

      // The fields are folded with the usual multiplier of 31, in declaration order; a null buffer
      // or facing adds 0 at its step.
      return (((bufferHash * 31 + facingHash) * 31 + Integer.hashCode(this.cameraOrientation)) * 31 + Integer.hashCode(this.width)) * 31
         + Integer.hashCode(this.height);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("FUCameraPreviewData(buffer=");
      // Arrays.toString writes every byte, so the string grows with the frame size; a null buffer
      // prints as "null".
      builder.append(Arrays.toString(this.buffer));
      builder.append(", cameraFacing=");
      builder.append(this.cameraFacing);
      builder.append(", cameraOrientation=");
      builder.append(this.cameraOrientation);
      builder.append(", width=");
      builder.append(this.width);
      builder.append(", height=");
      builder.append(this.height);
      builder.append(')');
      return builder.toString();
   }
}

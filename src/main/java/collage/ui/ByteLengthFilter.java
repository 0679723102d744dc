/*
 * Limits the weighted length of edited text to maxBytes, counting ASCII as 1 and every other char
 * as 2. filter measures the text as it would be after the edit. If it fits, returning null accepts
 * the edit unchanged. Otherwise it returns the longest prefix of the inserted text that fits, or
 * an empty string to drop the insertion entirely.
 */
package collage.ui;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

/**
 * 按长度限制输入：ASCII 字符计 1，其他字符计 2。
 */
public final class ByteLengthFilter implements InputFilter {
   public final int maxBytes;

   public ByteLengthFilter(int maxBytes) {
      this.maxBytes = maxBytes;
   }

   /**
    * Counts UTF-16 units, so a character stored as a surrogate pair counts 4.
    */
   public final int byteLength(CharSequence text) {
      int length = text.length();
      int index = 0;

      int total;
      for(total = 0; index < length; ++index) {
         char c = text.charAt(index);
         byte weight;
         if (this.isAscii(c)) {
            weight = 1;
         } else {
            weight = 2;
         }

         total += weight;
      }

      return total;
   }

   public final boolean isAscii(char c) {
      boolean ascii;
      if (c <= 127) {
         ascii = true;
      } else {
         ascii = false;
      }

      return ascii;
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(dest, "dest");
      int destLength = this.byteLength((CharSequence)dest);
      int replacedLength = this.byteLength(dest.subSequence(dstart, dend));
      int sourceLength = this.byteLength(source.subSequence(start, end));
      // Example with maxBytes 10: dest "abcdefgh" weighs 8, nothing is replaced, and pasting "中中"
      // adds 4 for 12. The loop then keeps the first "中" (8 + 2 = 10) and stops at the second.
      if (destLength - replacedLength + sourceLength <= this.maxBytes) {
         return null;
      } else {
         StringBuilder builder = new StringBuilder();

         int keptLength;
         for(keptLength = 0; start < end; ++start) {
            char c = source.charAt(start);
            byte weight;
            if (this.isAscii(c)) {
               weight = 1;
            } else {
               weight = 2;
            }

            if (destLength - replacedLength + keptLength + weight > this.maxBytes) {
               // Stops at the first char that does not fit, even if later ASCII chars would still
               // fit.
               break;
            }

            builder.append(c);
            keptLength += weight;
         }

         CharSequence result;
         // Returning "" drops the insertion, whereas null would accept the full source. The kept
         // text is a plain StringBuilder, so spans in source are not carried over.
         if (builder.length() == 0) {
            result = "";
         } else {
            result = (CharSequence)builder;
         }

         return result;
      }
   }
}

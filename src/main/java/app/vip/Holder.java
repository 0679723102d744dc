/*
 * Exposes one eagerly created shared instance and declares no other members.
 */
package app.vip;

public final class Holder {
   public static final Holder instance = new Holder();
}

/*
 * Holds two attribute id values as mutable public static int fields.
 */
package app.vip;

public abstract class AttrIds {
   public static int attr7f03000b = 2130903051;
   public static int attr7f03000c = 2130903052;
}

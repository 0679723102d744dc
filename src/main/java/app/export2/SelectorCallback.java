/*
 * Gives each list item a label, a selection test and a tap action.
 */
package app.export2;

public interface SelectorCallback<T> {
   boolean isSelected(T item);

   void onSelected(T item);

   String getLabel(T item);
}

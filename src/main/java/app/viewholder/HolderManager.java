/*
 * Contract for objects that initialize with a Context, look up Releasable holders by int, report
 * their size and items, and release everything.
 */
package app.viewholder;

import android.content.Context;

import java.util.List;

import component.Releasable;

public interface HolderManager {
    void releaseAll();
    void init(Context context);

    Releasable getHolder(int position);

    int size();

    List getItems();
}

/*
 * Keeps Releasable holders in a SparseArray keyed by int and returns null for absent keys. It
 * leaves init, size and getItems to subclasses.
 */
package app.viewholder;

import android.util.SparseArray;

import component.Releasable;

public abstract class SparseHolderAdapter implements HolderManager {
    public final SparseArray<Releasable> holders = new SparseArray<>();

    @Override
    public void releaseAll() {
        // Entries stay in the array after release.
        int count = holders.size();
        for (int i = 0; i < count; i++) {
            holders.valueAt(i).release();
        }
    }

    @Override
    public Releasable getHolder(int position) {
        return holders.get(position, null);
    }

    public final SparseArray<Releasable> getHolders() {
        return holders;
    }
}

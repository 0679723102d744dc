/*
 * Declares plain synchronous insert and file-name lookup for bundle records, plus a Flow from
 * getAll.
 */
package app.makeup.dao;

import entities.MakeupBundleEntity;

import kotlinx.coroutines.flow.Flow;

public interface MakeupCombBundleDao {
    void insert(MakeupBundleEntity bundle);

    Flow getAll();

    MakeupBundleEntity findByFileName(String fileName);
}

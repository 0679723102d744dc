/*
 * Callback through which ItemAdapter passes a tapped, non-null record.
 */
package app.adapter;

import app.media.MediaDetailRecord;

/**
 * 说明：对应item中的点击事件
 */
public interface ItemClickListener {
    void onItemClick(MediaDetailRecord item);
}

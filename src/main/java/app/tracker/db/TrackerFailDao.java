package app.tracker.db;

import com.evsazo.lwblibrary.db.table.TrackerFailBean;

import java.util.List;

/** The tracker's failed uploads (table tracker_fail), kept to be sent again later. */
public interface TrackerFailDao {
    void insert(TrackerFailBean item);

    List<TrackerFailBean> selectByUserId(int userId);

    void delete(String id);
}

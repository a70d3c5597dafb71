/*
 * Defines a Room row for the tracker_fail table, keyed by id, that can also travel through a
 * Parcel. writeToParcel and createFromParcel must keep the same field order: id, presence flag
 * with optional user id, url, json, event time. Changing one side without the other would misread
 * every later field.
 */
package com.evsazo.lwblibrary.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evsazo.lwblibrary.bean.UnProguard

@Entity(tableName = "tracker_fail")
data class TrackerFailBean(
    @PrimaryKey val id: String,
    var userId: Int?,
    var url: String,
    var json: String,
    var eventTime: Long
) : Parcelable, UnProguard {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // a 0/1 marker precedes the optional user id
        userId.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(url)
        out.writeString(json)
        out.writeLong(eventTime)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackerFailBean> {
        override fun createFromParcel(parcel: Parcel): TrackerFailBean {
            return parcel.run {
                // The !! calls throw if a string arrives as null, since the constructor requires
                // non-null id, url and json.
                TrackerFailBean(readString()!!,
                    readInt().let {
                        // A 0 flag yields null and skips the second read; any other flag reads the
                        // id, so flag 1 followed by 42 gives userId 42.
                        if (it == 0) null else readInt()
                    },
                    readString()!!,
                    readString()!!,
                    readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<TrackerFailBean?> {
            return arrayOfNulls(size)
        }
    }
}

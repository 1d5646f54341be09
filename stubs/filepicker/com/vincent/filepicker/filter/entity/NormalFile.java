// Stand-in for MultiTypeFilePicker's NormalFile (library not served here): a picked file, its path and size.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalFile implements Parcelable {

    /**
     * Only path and size exist; the library's NormalFile also carries a name and other base-file
     * fields.
     */
    private final String path;
    private final long size;

    public NormalFile(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeLong(size);
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in.readString(), in.readLong());
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}

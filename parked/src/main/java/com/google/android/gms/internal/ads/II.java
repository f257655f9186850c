/*
 * Rebuilds an HI from a parcel by reading tagged fields until the object's recorded end position
 * and then handing the collected values to the HI constructor. newArray supplies typed HI arrays
 * for the Parcelable machinery.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class II implements Parcelable.Creator {
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        byte[] bytes = null;
        int value = 0;
        // Field 1 holds an int, field 2 a byte array; other fields are skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which are compared against the
            // field ids.
            switch ((char) header) {
                case 1:
                    value = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    bytes = ParcelReader.readByteArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // A field absent from the parcel leaves bytes null or value 0.
        return new HI(bytes, value);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new HI[size];
    }
}

/*
 * A cardholder record that binds to XML, with every field an optional element of the same name and
 * extras ignored. It also travels between components as a Parcelable, and HPrefenceHelp reads it
 * back from saved XML. writeToParcel and createFromParcel must list the fields in the same order,
 * because a Parcel stores only the values in sequence.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Default(required = false)
public class PatCard implements Parcelable {
    public String PAT_ID;
    public String PAT_NAME;
    public String SEX;
    public String BIRTHDAY;
    public String GUARDIAN_NAME;
    public String GUARDIAN_SFZ_NO;
    public String MOBILE_NO;
    public String ADDRESS;
    public String SFZ_NO;
    public String CARD_EXISTS;

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so unset fields
        // survive the round trip.
        dest.writeString(PAT_ID);
        dest.writeString(PAT_NAME);
        dest.writeString(SEX);
        dest.writeString(BIRTHDAY);
        dest.writeString(GUARDIAN_NAME);
        dest.writeString(GUARDIAN_SFZ_NO);
        dest.writeString(MOBILE_NO);
        dest.writeString(ADDRESS);
        dest.writeString(SFZ_NO);
        dest.writeString(CARD_EXISTS);
    }

    public static final Creator<PatCard> CREATOR = new Creator<PatCard>() {
        @Override
        public PatCard createFromParcel(Parcel in) {
            // Reads the values back in exactly the write order, so a new field must go in at the
            // same position in both methods. Example: reading SEX before PAT_NAME would swap the
            // two values.
            PatCard item = new PatCard();
            item.PAT_ID = in.readString();
            item.PAT_NAME = in.readString();
            item.SEX = in.readString();
            item.BIRTHDAY = in.readString();
            item.GUARDIAN_NAME = in.readString();
            item.GUARDIAN_SFZ_NO = in.readString();
            item.MOBILE_NO = in.readString();
            item.ADDRESS = in.readString();
            item.SFZ_NO = in.readString();
            item.CARD_EXISTS = in.readString();
            return item;
        }

        @Override
        public PatCard[] newArray(int size) {
            // A new array holds only nulls, as Parcelable.Creator expects.
            return new PatCard[size];
        }
    };
}

/*
 * A record passed between Android components as a Parcelable, with no XML annotations. Fields are
 * written in declaration order and read back in the same order, so a new field must go in at
 * matching positions in writeToParcel and createFromParcel. Null strings round-trip as null.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayHisItem implements Parcelable {
    public String PAT_ID;
    public String PAY_ID;
    public String HOS_ID;
    public String HOS_SN;
    public String OPT_SN;
    public String PRE_NO;
    public String YLCARD_NO;
    public String JEALL;
    public String CASH_JE;
    public String IS_TZ;

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PAT_ID);
        dest.writeString(PAY_ID);
        dest.writeString(HOS_ID);
        dest.writeString(HOS_SN);
        dest.writeString(OPT_SN);
        dest.writeString(PRE_NO);
        dest.writeString(YLCARD_NO);
        dest.writeString(JEALL);
        dest.writeString(CASH_JE);
        dest.writeString(IS_TZ);
    }

    public static final Creator<PayHisItem> CREATOR = new Creator<PayHisItem>() {
        @Override
        public PayHisItem createFromParcel(Parcel in) {
            // Read order mirrors writeToParcel; for example, the seventh string read goes to
            // YLCARD_NO because YLCARD_NO is the seventh written.
            PayHisItem item = new PayHisItem();
            item.PAT_ID = in.readString();
            item.PAY_ID = in.readString();
            item.HOS_ID = in.readString();
            item.HOS_SN = in.readString();
            item.OPT_SN = in.readString();
            item.PRE_NO = in.readString();
            item.YLCARD_NO = in.readString();
            item.JEALL = in.readString();
            item.CASH_JE = in.readString();
            item.IS_TZ = in.readString();
            return item;
        }

        @Override
        public PayHisItem[] newArray(int size) {
            // A new array holds only nulls, as Parcelable.Creator expects.
            return new PayHisItem[size];
        }
    };
}

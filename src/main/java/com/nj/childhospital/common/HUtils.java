/*
 * Stateless helpers for the device id, null-to-empty mapping, input checks, ListView sizing and
 * opening the dialer.
 */
package com.nj.childhospital.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class HUtils {

    /**
     * Returns the Settings.Secure ANDROID_ID, or "" when it is null.
     */
    public static String getIMEI(Context context) {
        return setNullValue(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * The request builders use this so that no required XML element is written as null.
     */
    public static String setNullValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * 11位手机号，以1开头
     */
    public static boolean checkPhone(String phone) {
        // The whole string must match: "12345678901" passes; "22345678901" and the ten-digit
        // "1234567890" fail; null returns false.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 大于0的金额，最多两位小数
     */
    public static boolean checkNumberTwo(String number) {
        // Example: "12.5" and "0.01" pass; "0", "0.00", "1.234", ".5" and "1e3" fail. The regex
        // runs first, so parseDouble only sees strings it can parse.
        return number != null && number.matches("\\d+(\\.\\d{1,2})?") && Double.parseDouble(number) > 0;
    }

    /**
     * 按子项高度设置ListView高度（ListView在ScrollView中时）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: 3 rows of 40px with 2px dividers give 120 +
        // 2 * 2 = 124.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void startDial(Context context, String tel) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}

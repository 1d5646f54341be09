package com.privivan.retail.growmandi.growonline.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.DataTravelInterface;
import com.privivan.retail.growmandi.growmandi.view.MyBankAccount.MyBankAccActivity;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: alerts, profile/bank checks, image and date conversions
 * and the distance used to sort by nearest.
 */
public class Utils {

    /** Arrival date of a mandi rate as the mandi-rate service sends it, e.g. "2021-03-05 14:30:00". */
    static final String LATEST_RATE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Shows an alert with the title, the message and an OK button that closes it. The context must
     * be able to show a window (an Activity).
     */
    public static void showAlertDialog(String title, String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), null)
                .show();
    }

    /** An information alert that only needs OK; the screen stays as it is. */
    public static void showAlertDialogOk(String title, String message, Context context) {
        showAlertDialog(title, message, context);
    }

    /**
     * Asks for the bank details. "Proceed" opens MyBankAccActivity; both choices are reported to
     * dataTravelInterface as "Proceed" or "Do_letter".
     */
    public static void showAlertDialogToBank(String title, String message, final Context context,
                                             final DataTravelInterface dataTravelInterface) {
        // Not cancelable, so back or a tap outside cannot close it. Only the two buttons close it,
        // and each one reports to dataTravelInterface.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.proceed), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // These exact strings, including the "Do_letter" spelling, are what the
                        // receiver gets.
                        dataTravelInterface.dataTravel("Proceed", null);
                        context.startActivity(new Intent(context, MyBankAccActivity.class));
                    }
                })
                .setNegativeButton(context.getString(R.string.do_later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dataTravelInterface.dataTravel("Do_letter", null);
                    }
                })
                .show();
    }

    /**
     * Asks the user to complete the profile first. "Proceed" opens MyProfileActivityGrowMandi.
     */
    public static void showAlertDialogToProfile(String title, String message, final Context context) {
        // Not cancelable. "Do later" only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.proceed), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, MyProfileActivityGrowMandi.class));
                    }
                })
                .setNegativeButton(context.getString(R.string.do_later), null)
                .show();
    }

    /** The flag saved when the profile update succeeds, or from the user details after login. */
    public static boolean isProfileUpdated(Context context) {
        return Preferences.getBool(context, Preferences.KEY_MANDIUSER_ISPROFILEUPDATED);
    }

    /** The flag MyBankAccActivity saves once the bank details are stored. */
    public static boolean isBankDetailsUpdated(Context context) {
        return Preferences.getBool(context, Preferences.KEY_MANDIUSER_IS_BANK_DETAILS_UPDATED);
    }

    /** An empty or malformed address is invalid. */
    public static boolean isValidEmail(String email) {
        // The null check comes first because matcher(null) throws. An empty string does not match.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Saves the camera bitmap to the media store and returns its content Uri. */
    public static Uri getImageUri(Bitmap bitmap, Context context) {
        // Adds a new media store entry titled "Title" on every call. insertImage returns null when
        // it fails, and Uri.parse then throws.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /** File path of a media store image Uri. */
    public static String getPath(Uri uri, Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            // Without a cursor, the path part of the Uri is used as it is.
            return uri.getPath();
        }
        try {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column);
        } finally {
            // Closes the cursor even when getColumnIndexOrThrow throws because the column is
            // missing.
            cursor.close();
        }
    }

    /**
     * The image file at path as Base64 JPEG text, as the profile picture is uploaded; null when
     * the file cannot be decoded as an image.
     */
    public static String getImageDatadetail(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG for the bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, and the
        // returned text keeps them.
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Rewrites a date from inputFormat to outputFormat, e.g. "05-03-2021 02:30:00" with
     * "dd-MM-yyyy hh:mm:ss" and "dd MMM,yy hh:mm a" gives "05 Mar,21 02:30 AM". A date that does
     * not match inputFormat is returned unchanged.
     */
    public static String parseDateTimeChange(String date, String inputFormat, String outputFormat) {
        try {
            // date must not be null, because only ParseException is caught. Month names follow the
            // device language, for example "Mar" in English. Parsing is lenient, so "32-01-2021"
            // rolls over to 01-02-2021, and any text after a match is ignored.
            Date parsed = new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(outputFormat, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            // The caller receives the input untouched and cannot tell from the result that parsing
            // failed.
            return date;
        }
    }

    /**
     * Parses a mandi rate's arrival date ("yyyy-MM-dd HH:mm:ss"); null when it does not parse.
     */
    public static Date parseDateToddMMyyyyForLatestRateUpdated(String date) {
        try {
            // Locale.US keeps the digits and separators fixed whatever the device language is. The
            // caught NullPointerException makes a null date return null.
            return new SimpleDateFormat(LATEST_RATE_DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Hour of the day, 0-23; 0 for a null date. */
    public static int getHourOfDay(Date date) {
        return field(date, Calendar.HOUR_OF_DAY);
    }

    /** Minute of the hour, 0-59; 0 for a null date. */
    public static int getMinuteOfDay(Date date) {
        return field(date, Calendar.MINUTE);
    }

    private static int field(Date date, int field) {
        if (date == null) {
            return 0;
        }
        // Uses the device time zone, the same one the parse used, so "2021-03-05 14:30:00" gives
        // 14 and 30.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * Great-circle distance between two points in kilometres, rounded to one decimal, as shown
     * beside a product or mandi ("12.5 km").
     */
    public static double getDistanceFromLatLong(double lat1, double lon1, double lat2, double lon2) {
        // Mean Earth radius (haversine formula). One degree of latitude comes to about 111.2 km.
        final double earthRadiusKm = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // The atan2 form stays accurate for points very close together, where a is near 0.
        double km = earthRadiusKm * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // Rounds to tenths: 12.46 km becomes 124.6, which rounds to 125 and gives 12.5.
        return Math.round(km * 10) / 10.0;
    }
}

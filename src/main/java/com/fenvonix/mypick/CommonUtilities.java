package com.fenvonix.mypick;

import android.content.Context;
import android.content.Intent;

import com.fenvonix.mypick.aboutus.TabHostActivity;

/**
 * Constants and helpers shared by the push notification code.
 */
public final class CommonUtilities {

    // server registration url
     static final String SERVER_URL = "http://push-registry.example/mpapi/updateusergcm.php";
                                       

    // Google project id
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; 
    /**
     * Tag used on log messages.
     */
    static final String TAG = "vNotify_test";
    
    /**
     * These extra keys are read back by whatever receives DISPLAY_MESSAGE_ACTION, so renaming one
     * means changing the reader too.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.fenvonix.mypick.DISPLAY_MESSAGE";
    
    
    /**
     * Built once when this class is initialized, so it keeps the imei_Number value from that
     * moment; a null is appended as the text "null".
     */
    public static final String URL_IMAGE = URL.URL_IMAGE + "&imei="+ TabHostActivity.imei_Number;
    /**
     * Notifies UI to display a message.
     * 
     * @param context application's context.
     * @param message message to be displayed.
     * @param title title of the message.
     * @param id notification id.
     */
    static void displayMessage(Context context, String message, String title, String id) {
        // The id travels as a String extra, not an int, so readers must use getStringExtra.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, id);
        System.out.println("--------Notificaion idddd--//"+id);
        context.sendBroadcast(intent);
    }
}

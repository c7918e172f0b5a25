/*
 * Shows a custom toast inflated from toast_layout. The text comes from a string resource, centered
 * at 15 dp, on a green background for success or red otherwise, and the toast stretches across the
 * bottom of the screen.
 */
package com.obvaria.NeoInstagram.lib;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;

public class ToastHelper {

    /**
     * resId is a string resource id; a length of 1 gives a long toast, and any other value gives a
     * short one.
     */
    public static void showToast(int resId, int length, boolean isSuccess) {
        LayoutInflater inflater = (LayoutInflater) ApplicationLoader.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout_ attributes are not applied; the toast
        // gravity below sets its placement.
        View layout = inflater.inflate(R.layout.toast_layout, null);
        LinearLayout main = (LinearLayout)layout.findViewById(R.id.llToast);
        TextView message = (TextView) layout.findViewById(R.id.txtMessage);
        // getText throws Resources.NotFoundException for an unknown id.
        message.setText(ApplicationLoader.context.getResources().getText(resId));
        message.setGravity(Gravity.CENTER);
        message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        if(isSuccess)
            main.setBackgroundColor(ApplicationLoader.context.getResources().getColor(R.color.green));
        else
            main.setBackgroundColor(ApplicationLoader.context.getResources().getColor(R.color.red));

        // Built on the current activity; creating a Toast needs a Looper thread, so call this from
        // the main thread.
        Toast toast = new Toast(ApplicationLoader.currentActivity);
        toast.setView(layout);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        if(length == Toast.LENGTH_LONG)
            toast.setDuration(Toast.LENGTH_LONG);
        else
            toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}

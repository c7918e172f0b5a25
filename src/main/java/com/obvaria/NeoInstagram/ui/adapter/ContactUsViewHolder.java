/*
 * Fills a contact-message row from a MediaItem. It shows a one-based counter, the caption, the
 * thumbnail field as the date text, and a status label and colour chosen from the item's width
 * code. ContactUsAdapter builds one holder per inflated row and calls bind each time the row is
 * shown.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.MediaItem;

class ContactUsViewHolder {

    private TextView counter;
    private TextView title;
    private TextView date;
    private TextView status;

    public ContactUsViewHolder(View convertView) {
        // initialize references to views
        this.counter = (TextView) convertView.findViewById(R.id.txtCounter);
        this.title = (TextView) convertView.findViewById(R.id.txtTitle);
        this.date = (TextView) convertView.findViewById(R.id.txtDate);
        this.status = (TextView) convertView.findViewById(R.id.txtStatus);
    }

    /**
     * Binds the relevant data to each view of the ListItem
     * @param listItem - All of the data you want to show in the list.
     * @param position - The position in the list you need to show the data for.
     */
    public void bind(ArrayAdapter arrayadapter, MediaItem listItem, int position) {

        // One-based counter: position 0 shows "1" and position 9 shows "10".
        this.counter.setText(""+(position+1));
        this.title.setText(listItem.caption);
        this.date.setText(listItem.thumbnail);

        // width holds a status code. Codes 0 to 3 and 5 each pick their own string and colour.
        // Code 4 and any other value fall to default, which repeats the code-0 label and dark
        // grey. Every branch sets both the text and the colour, so a recycled row never keeps the
        // previous item's status.
        switch (listItem.width){
            case 0:
                status.setText(ApplicationLoader.context.getText(R.string.conus_status0));
                status.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.gray_dark));
                break;
            case 1:
                status.setText(ApplicationLoader.context.getText(R.string.conus_status1));
                status.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.orange_pressed));
                break;
            case 2:
                status.setText(ApplicationLoader.context.getText(R.string.conus_status2));
                status.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.green_dark));
                break;
            case 3:
                status.setText(ApplicationLoader.context.getText(R.string.conus_status3));
                status.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.vidolet_pressed));
                break;
            case 5:
                status.setText(ApplicationLoader.context.getText(R.string.conus_status5));
                status.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.red_normal));
                break;
            default:
                status.setText(ApplicationLoader.context.getText(R.string.conus_status0));
                status.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.gray_dark));
                break;

        }
    }

}

/*
 * On any message, creates an ImageLoadTask for StartNewActivity's selection, shows the career name
 * at selectedIndex in txtEng, and stores a NameReader for that index, which ReadNameClickListener
 * uses.
 */
package com.lanrotia.career;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.speech.reader.NameReader;

class TextUpdateHandler extends Handler {
    final PaintActivity activity;

    TextUpdateHandler(PaintActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        new ImageLoadTask(activity,
                StartNewActivity.getSelection());
        TextView nameText = (TextView) activity.findViewById(R.id.txtEng);
        // selectedIndex must be 0 to 98; from 51 on, the table holds null.
        nameText.setText(new CareerNames().names[StartNewActivity.selectedIndex]);

        activity.nameReader = new NameReader(PaintActivity.instance,
                StartNewActivity.selectedIndex);

    }
}

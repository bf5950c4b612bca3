/*
 * Shows a local camera track full-size inside a layout and draws it mirrored.
 */
package com.lanvizo.twiliovideo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.twilio.video.LocalVideoTrack;
import com.twilio.video.VideoView;

public class Preview extends ConstraintLayout {
    VideoView preview;
    public Preview(Context context) {
        super(context);
        preview = new VideoView(context);
        preview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.addViewInLayout(preview, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Makes the view a renderer of the given track so its frames draw here, then flips the image
     * horizontally, as a mirror shows it.
     */
    public void addRenderer(LocalVideoTrack cameraTrack) {
        cameraTrack.addRenderer(preview);
        preview.setMirror(true);
    }
}

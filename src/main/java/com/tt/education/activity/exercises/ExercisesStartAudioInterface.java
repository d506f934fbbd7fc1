package com.tt.education.activity.exercises;

import android.widget.ImageView;

public interface ExercisesStartAudioInterface {
    /**
     * Play the audio at the given address.
     */
    void audioOnClick(String url);

    /**
     * Play the audio and animate the given play icon.
     */
    void audioOnClick(String url, ImageView imageView);

    /**
     * An option or index was picked; its value arrives as a String.
     */
    void indexOnClick(String index);
}

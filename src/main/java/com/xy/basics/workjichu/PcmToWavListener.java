package com.xy.basics.workjichu;

/**
 * A screen that turns its recordings into WAV files and plays them back.
 */
public interface PcmToWavListener {
    // the WAV file is written
    void convertFinished(String wavPath);

    // the own recording has been played to the end (ParentJichuActivity.playPcm)
    void onAudioTrackCompletion();
}

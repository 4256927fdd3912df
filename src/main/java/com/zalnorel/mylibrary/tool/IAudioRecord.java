/*
 * Declares the start, stop, pause, resume and destroy calls of an audio recorder.
 */
package com.zalnorel.mylibrary.tool;

public interface IAudioRecord {

    void start();

    void stop();

    void pause();

    void resume();

    void destroy();
}

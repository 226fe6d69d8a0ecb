/*
 * Records microphone audio into an AMR-NB file and reports a rough loudness level while recording.
 * One MediaRecorder is held at a time: startRecording creates it only when none exists,
 * getAmplitudeLevel reads from it, and stopRecording releases it. A failed start or stop also
 * releases it and sets it back to null, so a later start can try again.
 */
package com.drarivel.schomemaster.chat;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * 录音工具类
 */
public class AudioRecorder
{
    private MediaRecorder recorder = null;
    private double baseLevel = 0;

    /**
     * 录音初始化,开始录音
     */
    public void startRecording(String filePath, String fileName)
    {
        // A second call while already recording is ignored, and the first output file keeps
        // recording.
        if (recorder == null)
        {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath + "/" + fileName);
            // The directory is created before prepare, which is the step that opens the output
            // file.
            FileUtils.createDirectory(filePath);
            try
            {
                recorder.prepare();
                recorder.start();//开始录制
                baseLevel = 0;
            }
            catch (IllegalStateException e)
            {
                System.out.print(e.getMessage());
                recorder.release();
                recorder = null;
            }catch (IOException e){
                System.out.print(e.getMessage());
                recorder.release();
                recorder = null;
            }
        }

    }

    /**
     * 停止录音
     */
    public void stopRecording()
    {
        try
        {
            if (recorder != null)
            {
                recorder.stop();
                recorder.release();
                recorder = null;
            }
        }
        catch (IllegalStateException ise)
        {
            ise.printStackTrace();
            recorder.release();
            recorder = null;

        }
        catch (Exception re)
        {
            re.printStackTrace();
            recorder.release();
            recorder = null;

        }
    }

    /**
     * 获取声音级别
     */
    public int getAmplitudeLevel()
    {
        int amplitudeLevel = 0;
        try
        {
            if (recorder != null)
            {
                int maxAmp = recorder.getMaxAmplitude();
                if (maxAmp > 1)
                {
                    amplitudeLevel = (int) (20.0 * Math.log10(maxAmp));
                }
                // The peak amplitude is turned into decibels and then shifted down by 50. For
                // example, a peak of 10000 gives 20 * 4 = 80 and then 30. A peak of 0 or 1 skips
                // the log and gives -50.
                amplitudeLevel -= 50;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return amplitudeLevel;
    }
}

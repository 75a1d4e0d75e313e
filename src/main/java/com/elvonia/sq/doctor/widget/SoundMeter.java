/*
 * Records the microphone into an AMR-NB file in the app's voice cache directory and reports
 * loudness while recording. start builds and starts a MediaRecorder. stop releases it and stores
 * the length in whole seconds, and getAmplitudeEMA smooths the level between polls.
 */
package com.elvonia.sq.doctor.widget;

import android.media.MediaRecorder;
import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;

import java.io.File;
import java.io.IOException;

public class SoundMeter
{
	private MediaRecorder mRecorder = null;
	private double mEMA = 0.0;
	private static final double EMA_FILTER = 0.6;
	/**
	 * The name comes from setFileName, which must be called before start; a null or empty name
	 * falls back to the current time in milliseconds.
	 */
	private String filePath;
	private String fileName = "";
	private File parent = new File(ElvoniaStorageUtils.getDiskCachePath_Voice(DoctorApplication.getApp()));
	private int seconds;
	private long startVoiceT, endVoiceT;

	public void start()
	{
		startVoiceT = System.currentTimeMillis();
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		// MediaRecorder needs source, format and encoder set in this order, and the output file
		// set before prepare.
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		
		if (!parent.exists())
		{
			parent.mkdirs();
		}
		
		if (!TextUtils.isEmpty(fileName))
		{
			filePath = parent.getAbsolutePath() + File.separator + fileName + ".amr";
		} else
		{
			filePath = parent.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".amr";
		}
		
		mRecorder.setOutputFile(filePath);
		// On failure the recorder is released and nulled. filePath stays set, so callers find no
		// file there and report the failed recording.
		try
		{
			mRecorder.prepare();
			mRecorder.start();
			mEMA = 0.0;
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
			discardFailedRecorder();
		} catch (RuntimeException e)
		{
			e.printStackTrace();
			discardFailedRecorder();
		} catch (IOException e)
		{
			e.printStackTrace();
			discardFailedRecorder();
		}
	}

	private void discardFailedRecorder()
	{
		mRecorder.release();
		mRecorder = null;
	}
	
	public void stop()
	{
		endVoiceT = System.currentTimeMillis();
		try
		{
			if (mRecorder != null)
			{
				mRecorder.stop();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (mRecorder != null)
			{
				mRecorder.release();
				mRecorder = null;
			}
		}
		// Integer division truncates, so 2999 ms gives 2 seconds.
		seconds = (int) ((endVoiceT - startVoiceT) / 1000);
	}

	public void pause()
	{
		if (mRecorder != null)
		{
			// Stops without releasing, so a later stop() still releases the recorder and catches
			// any exception a second stop throws.
			mRecorder.stop();
		}
	}
	
	public double getAmplitude() {
		if (mRecorder != null)
		{
			// getMaxAmplitude gives the peak since the previous call, scaled here; a peak of 5400
			// returns 2.0.
			return (mRecorder.getMaxAmplitude() / 2700.0);
		} else
		{
			return 0;
		}
		
	}
	
	public double getAmplitudeEMA() {
		double amp = getAmplitude();
		// Weights the new reading by 0.6 and the old value by 0.4. Starting from 0 with readings
		// of 1.0, it gives 0.6, then 0.84.
		mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}

	public String getFilePath()
	{
		return filePath;
	}

	public int getSeconds()
	{
		return seconds;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
}

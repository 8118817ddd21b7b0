/*
 * Holds one activation's state and routes its events to a single TAActivationCallback. Progress,
 * status, the tau02 value, the test authentication response and the challenge key answer are kept
 * per instance through getters and setters. The callback, the timer length and the three reached
 * flags are static, so every Enrollment and the static trigger methods share them. startTimer and
 * triggerOnActivationError take the same class lock, so an activation ends with either the timer
 * event or the error event, and never both.
 */
package com.alremex.bfi.wta.high.client;

import android.content.Context;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetChallengeKeyActionResponseObject;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The client of one activation (AsyncTaskActivation): its progress and status, the challenge key
 * answer kept to resume it, and the TAActivationCallback its events go to.
 */
public class Enrollment extends Client {

	/**
	 * Shared by every activation; each trigger method does nothing while this is null.
	 */
	public static TAActivationCallback activationCallback;
	/**
	 * Timer length in seconds: 30 schedules the expiry after 30 * 1000 = 30000 ms, and null or any
	 * value up to 0 starts no timer.
	 */
	public static Integer timerValue;
	/**
	 * Read by the timer task; while it is true the timer event is not sent.
	 */
	public static boolean isSuccessCallbackReached = false;
	/**
	 * Set under the class lock by triggerOnActivationError; once true, a later timer expiry stays
	 * silent.
	 */
	public static boolean isErrorCallbackReached = false;
	/**
	 * Set under the class lock when the timer event fires; once true, triggerOnActivationError no
	 * longer reports to the callback.
	 */
	public static boolean isTimerCallbackReached = false;

	private ReturnCodeSDK statusActivation;
	private int progress;
	private int tau02;
	private List<SEAClearData> responseTestAuthent;
	/**
	 * The challenge key answer, kept so the activation can be resumed.
	 */
	private GetChallengeKeyActionResponseObject getChallengeKeyActionResponseObject;

	public Enrollment(Wrapper wrapperSea, Context context) {
		super(wrapperSea, context);
	}

	/**
	 * Starts the activation timer: when it ends before a success or an error, the callback hears
	 * onActivationTimerReached.
	 */
	public static void startTimer() {
		if (timerValue == null || timerValue <= 0) {
			return;
		}
		// A daemon timer, so a pending expiry does not keep the process alive on its own.
		new Timer(true).schedule(new TimerTask() {
			@Override
			public void run() {
				// Locks on the same monitor as triggerOnActivationError, so the check of the flags
				// and the setting of isTimerCallbackReached happen as one step.
				synchronized (Enrollment.class) {
					if (!isSuccessCallbackReached && !isErrorCallbackReached && activationCallback != null) {
						isTimerCallbackReached = true;
						activationCallback.onActivationTimerReached();
					}
				}
			}
		}, timerValue * 1000L);
	}

	public static void triggerOnActivationSuccess(List<SdkDataResponse> sdkDataResponseList) {
		if (activationCallback != null) {
			activationCallback.onActivationSuccess(sdkDataResponseList);
		}
	}

	/**
	 * The error flag is set even when no callback is registered, which still blocks a later timer
	 * event.
	 */
	public static void triggerOnActivationError(String code, String label) {
		synchronized (Enrollment.class) {
			isErrorCallbackReached = true;
			if (activationCallback != null && !isTimerCallbackReached) {
				activationCallback.onActivationError(new SdkCommonResponse(code, label));
			}
		}
	}

	public static void triggerOnProgressUpdate(int percents) {
		if (activationCallback != null) {
			activationCallback.onProgressUpdate(percents);
		}
	}

	public static void triggerOnStatusUpdate(String status) {
		if (activationCallback != null) {
			activationCallback.onStatusUpdate(status);
		}
	}

	public ReturnCodeSDK getStatusActivation() {
		return statusActivation;
	}

	public void setStatusActivation(ReturnCodeSDK statusActivation) {
		this.statusActivation = statusActivation;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getTau02() {
		return tau02;
	}

	public void setTau02(int tau02) {
		this.tau02 = tau02;
	}

	public List<SEAClearData> getResponseTestAuthent() {
		return responseTestAuthent;
	}

	public void setResponseTestAuthent(List<SEAClearData> responseTestAuthent) {
		this.responseTestAuthent = responseTestAuthent;
	}

	public GetChallengeKeyActionResponseObject getGetChallengeKeyActionResponseObject() {
		return getChallengeKeyActionResponseObject;
	}

	public void setGetChallengeKeyActionResponseObject(GetChallengeKeyActionResponseObject getChallengeKeyActionResponseObject) {
		this.getChallengeKeyActionResponseObject = getChallengeKeyActionResponseObject;
	}
}

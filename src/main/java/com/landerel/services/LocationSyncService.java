/*
 * Publishes the stored play location over PubNub once a second while the service runs.
 * onStartCommand loads the session and the shared PubNub client, then schedules the single
 * updateTask on a Timer, first after one second and then every second. Each tick calls updateData,
 * which publishes on "CHAN00" plus the user id only while a user is logged in. onDestroy cancels
 * both the task and the timer.
 */
package com.landerel.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.landerel.pubnub.PubNubManager;
import com.landerel.utils.SessionManager;
import com.pubnub.api.Pubnub;

import java.util.Timer;
import java.util.TimerTask;

public class LocationSyncService extends Service {

	/** Publishes the current location every second */
	Pubnub mPubnub;
	public Timer timer;
	SessionManager sm;
	public TimerTask updateTask = new TimerTask() {
		@Override
		public void run() {
			updateData();
		}
	};

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public boolean stopService(final Intent name) {
		stopSelf();
		return super.stopService(name);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			updateTask.cancel();
			timer.cancel();

		} catch (Exception e) {
			e.printStackTrace();
		}
		stopSelf();
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags,
			final int startId) {
		
		sm = new SessionManager(getApplicationContext());
		mPubnub = PubNubManager.startPubnub();
		if (timer == null) timer = new Timer();
		try {
			// A second start command reuses the same updateTask, which a Timer rejects once it is
			// scheduled; the exception is caught and printed and the existing schedule keeps
			// running.
			timer.schedule(updateTask, 1000, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	public void updateData() {
		if(sm.isUserLoggedIn()) {
			String channelName = "CHAN00" + sm.getStringData("user_id");
			PubNubManager.broadcastLocation(mPubnub, channelName, PlayLocation.playlat, PlayLocation.playlog, 0.00, sm.getStringData("user_id"));
		}
	}

}

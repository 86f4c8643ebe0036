/*
 * Plays a looping background track from a raw resource, driven by start intents and handled on its
 * own background thread. onCreate starts a HandlerThread and binds a ServiceHandler to its looper.
 * Each onStartCommand wraps the intent in a Message and posts it there, so play and pause requests
 * run one at a time, in arrival order. The handler creates the shared MediaPlayer on the first
 * play request, then starts or pauses it by action. onDestroy stops the thread and releases the
 * player, and onBind returns null, so clients cannot bind.
 */
package com.pritania.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.silas.log.KLog;
import com.pritania.R;

public class BgmService extends Service {
    /**
     * Created on the handler thread on the first play action and reused afterwards; released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;

    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;

    /**
     * Matched with equals against the intent action in handleMessage; intents with any other
     * action do nothing.
     */
    public final static String ACTION_MUSIC_PLAY = "com.jack..action.ACTION_MUSIC_PLAY";
    public final static String ACTION_MUSIC_PAUSE = "com.jack..action.ACTION_MUSIC_PAUSE";

    private final class ServiceHandler extends Handler {

        private ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                Intent intent = (Intent) msg.obj;
                // A null intent, which the system can deliver when it restarts the service, is
                // skipped.
                if (intent != null && intent.getAction() != null){
                    KLog.e("mmm+进入了开启音乐服务中控");
                    if (ACTION_MUSIC_PLAY.equals(intent.getAction())) {
                        KLog.e("mmm+进入了开启音乐服务中控--开启音乐");
                        // Built once and set to loop, so the track repeats until paused; a later
                        // play on a paused player resumes it.
                        if (mediaPlayer == null) {
                            mediaPlayer = MediaPlayer.create(BgmService.this, R.raw.bg_music_ranking);
                            mediaPlayer.setLooping(true);
                        }
                        mediaPlayer.start();
                        //mmm播放音乐
                    } else if (ACTION_MUSIC_PAUSE.equals(intent.getAction())) {
                        //关闭音乐
                        KLog.e("mmm+进入了开启音乐服务中控--停止音乐");
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                        }
                    }
                }
            }catch (IllegalStateException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("BgmServiceHandlerThread");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        KLog.e("mmm+进入了开启音乐服务中控-创建服务");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.e("mmm+进入了开启音乐服务中控-onStartCommand");
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
        return  super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.e("mmm+进入了开启音乐服务中控-onDestroy");
        // Quitting drops any messages still queued, so pending play or pause requests are
        // discarded.
        mServiceLooper.quit();
        if (mediaPlayer != null){
            mediaPlayer.release();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        KLog.e("mmm+进入了开启音乐服务中控-onUnbind");
        return super.onUnbind(intent);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
